/*
 * Tests for the main tab screen. The first checks that the five bottom-bar buttons are visible and
 * that each opens its expected activity, in bar order. The second checks the unread badge on the
 * workbench button and that a back press asks before the screen closes.
 */
package com.beldetor.business.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.price.TabHostActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabHostTest extends AppTestBase {

    @Test
    public void bottomBarSwitchesFiveTabs() {
        TabHostActivity tabs = logIn("zhangsan", "123456");
        List<String> shown = new ArrayList<>();
        // The id order here must match the class names in the expected list below.
        for (int id : new int[]{R.id.layoutTabWorkbench, R.id.layoutTabBuyCar, R.id.layoutTabAuction, R.id.layoutTabEnquiry, R.id.layoutTabMore}) {
            assertTrue(tabs.findViewById(id).isShown());
            shown.add(tab(tabs, id).getClass().getSimpleName());
        }
        assertEquals(Arrays.asList("WorkbenchActivity", "BuyCarActivity", "CWAuctionSessionListActivity",
                "EnquiryListActivity", "CWMyActivity"), shown);
    }

    @Test
    public void badgeShowsUnreadCountAndBackAsksBeforeExit() {
        TabHostActivity tabs = logIn("zhangsan", "123456");
        View bar = tabs.findViewById(R.id.layoutTabWorkbench);
        // The badge appears only after the unread count loads; the fixture account has 5 unread,
        // the same count WorkbenchTest waits for.
        waitFor(() -> bar.findViewById(R.id.tvNumberCount).isShown());
        assertEquals("5", text(bar, R.id.tvNumberCount));
        // A back press only raises the exit dialog; the activity stays open until the positive
        // button is clicked.
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲，你确定要退出吗？", shadowOf(ask).getMessage());
        assertFalse(tabs.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(tabs.isFinishing());
    }
}
