/*
 * Tests for the message list. The list loads ten notices per page, and a total-count banner shows
 * and then hides. A footer refresh appends the rest and then reports that there is no more, and a
 * header refresh returns to the first page. The second test covers the empty state and the
 * network-error state, each of which retries when tapped.
 */
package com.beldetor.business.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class MessageTest extends AppTestBase {

    /**
     * Logs in and opens the message screen through the workbench shortcut.
     */
    private static CWMessageActivity open(String user, String password) {
        return open(logIn(user, password).getCurrentActivity(), R.id.llMyMessage, CWMessageActivity.class);
    }

    @Test
    public void pagesByTenAndShowsNewNoticeBanner() {
        CWMessageActivity messages = open("zhangsan", "123456");
        ListView list = messages.findViewById(R.id.lvData);
        // The fixture holds 12 notices, so the first page stops at 10 while the banner reports all
        // 12.
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("您共有12条新的通知", text(list.getRootView(), R.id.tvTotalCount));
        // The banner hides once 1.5 seconds of main-looper time have passed.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, list.getRootView().findViewById(R.id.tvTotalCount).getVisibility());
        assertEquals("9.9万元", text(list.getAdapter().getView(1, null, list), R.id.tvDealPrice));
        messages.onFooterRefresh(null);
        // The second page adds the remaining 2, for 12 in total.
        waitFor(() -> list.getAdapter().getCount() == 12);
        messages.onFooterRefresh(null);
        // A further footer refresh is checked at once without waiting, because the no-more toast
        // is expected straight away.
        assertEquals("没有更多......", ShadowToast.getTextOfLatestToast());
        messages.onHeaderRefresh(null);
        // A header refresh reloads from the first page, so the count drops back to 10.
        waitFor(() -> list.getAdapter().getCount() == 10);
    }

    @Test
    public void emptyAndErrorStatesRetryOnTap() {
        // The third fixture account has no messages, so the list reaches the empty state.
        CWMessageActivity messages = open("wangwu", "111111");
        View refresh = messages.findViewById(R.id.refreshView);
        ViewGroup parent = (ViewGroup) refresh.getParent();
        // The state box is located by position, as the sibling right after refreshView with its
        // status text as second child, so reordering that layout breaks the lookup.
        ViewGroup box = (ViewGroup) parent.getChildAt(parent.indexOfChild(refresh) + 1);
        TextView state = (TextView) box.getChildAt(1);
        waitFor(() -> "暂无数据".contentEquals(state.getText()));
        ConnectivityManager network = (ConnectivityManager) messages.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the refresh fail with the not-connected toast and the
        // tap-to-retry text.
        shadowOf(network).setActiveNetworkInfo(null);
        messages.onHeaderRefresh(null);
        settle();
        assertEquals("网络未连接错误", ShadowToast.getTextOfLatestToast());
        assertEquals("加载失败，点击重试", state.getText().toString());
        shadowOf(network).setActiveNetworkInfo(online);
        // Once the network is restored, tapping the box retries the load and reaches the empty
        // state again.
        box.performClick();
        waitFor(() -> "暂无数据".contentEquals(state.getText()));
    }
}
