/*
 * Tests for the older price screens. In MyMessageActivity an opened enquiry is marked read after
 * the screen restarts. In MoreActivity the menu opens the user's bids, clears the cache and logs
 * out. WorkActivity shows its share button only on some page titles and asks before closing, and
 * CWUserCarAuctionActivity returns to the tabs on back. Each test logs in first, directly or
 * through a helper, and uses ShadowAlertDialog to confirm prompts.
 */
package com.beldetor.business.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.activity.price.CWUserCarAuctionActivity;
import com.beldetor.business.activity.price.EnquiryDetailActivity;
import com.beldetor.business.activity.price.MoreActivity;
import com.beldetor.business.activity.price.MyMessageActivity;
import com.beldetor.business.activity.price.OwnerPriceActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.activity.price.WorkActivity;
import com.beldetor.library.db.UserNameService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class OlderPriceScreensTest extends PriceTestBase {

    @Test
    public void myMessagesOpenTheEnquiryAndMarkItRead() {
        logIn("zhangsan", "123456");
        // The controller is kept so the screen's lifecycle can be driven later.
        ActivityController<MyMessageActivity> controller = Robolectric.buildActivity(MyMessageActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.lvMessageList);
        waitFor(() -> list.getAdapter().getCount() == 6);
        // The first of the 6 messages starts unread, so its new flag is visible.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.tvFlag).getVisibility());
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(EnquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Opening the first message starts the detail for enquiry 3001.
        assertEquals("3001", detail.getStringExtra("numberId"));
        settle();
        // Pausing, stopping and restarting makes the list reload, and the reloaded first row shows
        // the read marker.
        controller.pause().stop().restart();
        waitFor(() -> list.getAdapter().getView(0, null, list).findViewById(R.id.tvRead).getVisibility() == View.VISIBLE);
    }

    @Test
    public void moreMenuOpensMyBidsClearsCacheAndLogsOut() throws Exception {
        logIn("zhangsan", "123456");
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin"))) {
            // A 2048-byte file in the cache makes the cache size label nonzero before clearing.
            out.write(new byte[2048]);
        }
        MoreActivity more = open(MoreActivity.class);
        // The name label shows the logged-in account's display name.
        assertEquals("张三", text(more, R.id.tvName));
        more.findViewById(R.id.llOwnerPrice).performClick();
        assertEquals(OwnerPriceActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        String before = text(more, R.id.tvCacheCount);
        more.findViewById(R.id.llCache).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The clear runs after the dialog is confirmed, so the test waits for the size label to
        // change and then expects an empty cache directory.
        waitFor(() -> !before.equals(text(more, R.id.tvCacheCount)));
        assertEquals(0, more.getCacheDir().list().length);

        more.findViewById(R.id.llExit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(more::isFinishing);
        // Confirming logout finishes the screen, starts LoginActivity and removes the stored user.
        assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserNameService.getCurrentUser(more));
    }

    @Test
    public void workPageShowsTheSiteAndShares() {
        WorkActivity work = open(WorkActivity.class);
        WebView web = work.findViewById(R.id.webview);
        assertEquals("http://localhost:18089/web/", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "首页");
        // The share button stays hidden for the home page title and appears for the car detail
        // title.
        assertEquals(View.GONE, work.findViewById(R.id.tvTitleRight).getVisibility());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "车源详情");
        work.findViewById(R.id.tvTitleRight).performClick();
        assertEquals("分享失败：没有可用的分享服务", ShadowToast.getTextOfLatestToast());

        work.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        work.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // A full back press, down then up, only raises the exit dialog; the screen finishes after
        // the positive button.
        assertFalse(work.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(work.isFinishing());
    }

    @Test
    public void userCarAuctionPageGoesBackToTheTabs() {
        CWUserCarAuctionActivity page = open(CWUserCarAuctionActivity.class);
        assertEquals("http://localhost:18089/web/Home/auctionlist?isApp=1", loaded(page));
        title(page, "车拍列表");
        assertEquals("车拍列表", text(page, R.id.tvTitle));
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key finishes the page and starts TabHostActivity instead of only closing.
        assertTrue(page.isFinishing());
        assertEquals(TabHostActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
