/*
 * Tests for the workbench tab. Banners come from the server, or from built-in images after the
 * server's sessions have been dropped. Each tool in the grid opens its expected screen, and the
 * logistics tool gets the merchant id. The message and sale/buy-car shortcuts either start the
 * message screen or switch tabs inside the same TabHost.
 */
package com.beldetor.business.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWMessageActivity;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.activity.home.WorkbenchActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.library.view.SlideShowView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WorkbenchTest extends AppTestBase {

    /**
     * Waits until the slideshow has an adapter and child views, asserts three banners in either
     * source, and returns the first image view.
     */
    private static ImageView firstBanner(TabHostActivity tabs) {
        SlideShowView banners = tabs.getCurrentActivity().findViewById(R.id.slideViewBanners);
        waitFor(() -> banners.getAdapter() != null && banners.getChildCount() > 0);
        assertEquals(3, banners.getAdapter().getCount());
        return (ImageView) banners.getChildAt(0);
    }

    @Test
    public void bannersComeFromServerOrBuiltIn() {
        // Banners loaded from the server carry their image URL as the view tag.
        assertEquals("http://localhost:18089/web/banner/1", firstBanner(logIn("zhangsan", "123456")).getTag());

        LoginActivity login = submit(loginForm(), "lisi", "654321");
        waitFor(login::isFinishing);
        // Sessions are dropped after login and before the workbench is followed. The test expects
        // its banners to fall back to the built-in set.
        server.forgetSessions();
        ImageView builtIn = firstBanner(follow(login, TabHostActivity.class));
        assertNull(builtIn.getTag());
        // Built-in banners have no tag and are created from the banner1 mipmap.
        assertEquals(R.mipmap.banner1, shadowOf(builtIn.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void toolsOpenTheirScreens() {
        WorkbenchActivity bench = (WorkbenchActivity) logIn("zhangsan", "123456").getCurrentActivity();
        GridView grid = bench.findViewById(R.id.gridViewTools);
        List<String> opened = new ArrayList<>();
        Intent logistics = null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Position and id are both the loop index; getNextStartedActivity consumes the intent,
            // so each pass sees only the screen its own click started.
            grid.performItemClick(null, i, i);
            Intent next = shadowOf(bench).getNextStartedActivity();
            // Keeps only the simple class name by stripping everything up to the last dot.
            opened.add(next.getComponent().getClassName().replaceAll(".*\\.", ""));
            if (i == 1) logistics = next;
        }
        assertEquals(Arrays.asList("CommonWebActivity", "CWOrderLogisticsActivity", "CommonWebActivity", "CommonWebActivity",
                "CommonWebActivity", "CommonWebActivity", "CommonWebActivity", "CommonWebActivity", "CWWeibaoQueryActivity"), opened);
        // The logistics URL ends with the logged-in merchant id, 1001 for the first fixture
        // account.
        assertTrue(logistics.getStringExtra("url").endsWith("userid=1001"));
        assertTrue(logistics.getBooleanExtra("isAnJiForm", false));
    }

    @Test
    public void shortcutsOpenMessagesAndSwitchTabs() {
        TabHostActivity tabs = logIn("zhangsan", "123456");
        WorkbenchActivity bench = (WorkbenchActivity) tabs.getCurrentActivity();
        // Waiting for the badge value 5 ensures the workbench has loaded before the shortcuts are
        // tapped.
        waitFor(() -> "5".equals(text(bench.findViewById(R.id.llMyMessage).getRootView(), R.id.tvNumberCount)));
        bench.findViewById(R.id.llMyMessage).performClick();
        follow(bench, CWMessageActivity.class);
        bench.findViewById(R.id.llSale).performClick();
        // The sale shortcut switches the existing TabHost to tab 2 instead of starting an
        // activity; buy car switches it to tab 1.
        assertEquals(2, tabs.getTabHost().getCurrentTab());
        bench.findViewById(R.id.llBuyCar).performClick();
        assertEquals(1, tabs.getTabHost().getCurrentTab());
    }
}
