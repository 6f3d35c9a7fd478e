package com.beldetor.business.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.home.WorkbenchActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.backstage.InitService;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.wxapi.WXPayEntryActivity;
import com.beldetor.library.db.Databases;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Shared steps of the tool tests: the way in from the launcher, dialogs and toasts. */
public abstract class ToolTest extends AppTestBase {

    /** Lets replies still on their way (e.g. the second VIN lookup the keyboard's OK starts) land in this test. */
    @After
    public void drain() {
        settle();
    }

    /** Launcher, login form, tab host (with the start-up service it starts), then the workbench tab. */
    static WorkbenchActivity workbench(String user, String password) {
        TabHostActivity tabs = logIn(user, password);
        Robolectric.buildService(InitService.class, shadowOf((Activity) tabs).getNextStartedService()).create();
        waitFor(() -> Databases.create(tabs).findFirst(CarBrand.class) != null);
        WorkbenchActivity workbench = (WorkbenchActivity) tabs.getLocalActivityManager().getActivity("WorkbenchActivity");
        assertNotNull(workbench);
        return workbench;
    }

    /** Taps the tool at this place of the workbench's grid and opens the screen it starts. */
    static <T extends Activity> T tool(WorkbenchActivity workbench, int position, Class<T> expected) {
        ((GridView) workbench.findViewById(R.id.gridViewTools)).performItemClick(null, position, 0);
        return follow(workbench, expected);
    }

    /** WeChat's answer, sent as WeChat sends it: to <package>.wxapi.WXPayEntryActivity. */
    static void weixinSends(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent sent = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXPayEntryActivity.class, sent).setup();
        ShadowLooper.idleMainLooper();
    }

    static void weixinPayAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        weixinSends(resp);
    }

    /** The list of a screen, once its first rows have come. */
    static ListView list(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.lvList);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** The list on the shown page of a screen's pager, once its first rows have come. */
    static ListView page(Activity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        assertEquals(index, pager.getCurrentItem());
        ListView list = (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.lvList);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    /** Waits for the alert, then taps its OK button. */
    static void ok(String message) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the view and returns the toast it shows (null for none). */
    static String toastAfter(View view) {
        ShadowToast.reset();
        view.performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
