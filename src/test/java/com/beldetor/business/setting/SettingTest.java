/*
 * Exercises the "my" tab and the screens its rows open, each test starting from a fresh login with
 * one of two test accounts. The private helpers wrap the recurring steps: opening the tab with the
 * intent the tab host would send, typing into fields, clicking and reading the resulting toast,
 * counting list rows, reading or confirming the current alert, and turning number pickers so their
 * change listeners fire. The password test changes the password and then sets it back to the one
 * the other tests log in with, so its last steps must stay in place.
 */
package com.beldetor.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.auction.CWParticipateAuctionActivity;
import com.beldetor.business.activity.home.CWIntegralDetailActivity;
import com.beldetor.business.activity.home.CWMyAttentionActivity;
import com.beldetor.business.activity.home.CWMyIntegralActivity;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.activity.setting.CWBillActivity;
import com.beldetor.business.activity.setting.CWConsumptionHistoryActivity;
import com.beldetor.business.activity.setting.CWMyActivity;
import com.beldetor.business.activity.setting.CWPersonalDataActivity;
import com.beldetor.business.activity.setting.CWSettingActivity;
import com.beldetor.business.activity.setting.CWUpdatePasswordActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWLogisticsActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoHistoryActivity;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class SettingTest extends AppTestBase {

    /** Logs in, then opens the "my" tab with the intent TabHostActivity gives it. */
    private static ActivityController<CWMyActivity> openMy(String user, String password) {
        // The controller is returned rather than the activity, so a test can later drive pause,
        // stop and restart on the same tab; setup() has already run create, start and resume.
        return Robolectric.buildActivity(CWMyActivity.class, new Intent(logIn(user, password), CWMyActivity.class)).setup();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * The click's work is allowed to finish through settle before the toast is read, so toasts
     * shown from a posted task or a reply are caught too; ShadowToast keeps the latest toast
     * across clicks.
     */
    private static void toast(View button, String expected) {
        button.performClick();
        settle();
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /**
     * If the list has header or footer views, ListView wraps the adapter and the count includes
     * them.
     */
    private static int rows(Activity a, int list) {
        return ((ListView) a.findViewById(list)).getAdapter().getCount();
    }

    /**
     * Same count for the list inside a pager page; the fragment's view must already exist, so
     * callers poll after the pager has attached the page.
     */
    private static int rows(Fragment page) {
        return ((ListView) page.getView().findViewById(R.id.lvList)).getAdapter().getCount();
    }

    /**
     * Yields null when no dialog has been shown or the latest one is no longer showing, so a poll
     * on it waits for a visible alert with the expected message instead of matching one already
     * closed.
     */
    private static String alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? null : shadowOf(d).getMessage().toString();
    }

    /**
     * Settling after the tap lets the button's handler and any follow-up work, such as a request
     * or a closing screen, finish before the next step.
     */
    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /** Turns a picker as a finger would, so its listener runs. */
    private static void turn(NumberPicker picker, int value) {
        // NumberPicker.setValue does not notify OnValueChangeListener; the private
        // setValueInternal with notify set to true does, which is what makes the region dialog
        // react to a new province. Reflection is needed because the method is private.
        ReflectionHelpers.callInstanceMethod(picker, "setValueInternal",
                ClassParameter.from(int.class, value), ClassParameter.from(boolean.class, true));
    }

    @Test
    public void myPageShowsUserDepositAndOpensRows() {
        CWMyActivity my = openMy("zhangsan", "123456").get();
        assertEquals("张三", text(my, R.id.tvUserName));
        assertEquals("13800000001", text(my, R.id.tvTel));
        // The deposit is filled in after a request, so it is polled, while name and phone are read
        // at once.
        waitFor(() -> text(my, R.id.tvMargin).equals("3500元"));
        // Each tap on the deposit picture toggles between the masked text and the amount, so two
        // taps restore the original text.
        my.findViewById(R.id.llMarginPic).performClick();
        assertEquals("******", text(my, R.id.tvMargin));
        my.findViewById(R.id.llMarginPic).performClick();
        assertEquals("3500元", text(my, R.id.tvMargin));

        // rows and screens are parallel arrays: row i must start screen i, so a new row needs its
        // screen at the same index. getNextStartedActivity consumes each intent, so every pass
        // checks only the intent its own click started.
        int[] rows = {R.id.llPersonData, R.id.llMargin, R.id.llIntegral, R.id.llConsumption, R.id.llBidding, R.id.llFocus, R.id.llRegistration, R.id.llSetting};
        Class<?>[] screens = {CWPersonalDataActivity.class, CWBillActivity.class, CWMyIntegralActivity.class, CWConsumptionHistoryActivity.class,
                CWParticipateAuctionActivity.class, CWMyAttentionActivity.class, CommonWebActivity.class, CWSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            my.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void personalDataEditsAreKeptAndShown() {
        // The second account is used, and the controller is kept so the tab can be cycled through
        // its lifecycle later to show the saved profile.
        ActivityController<CWMyActivity> tab = openMy("lisi", "654321");
        CWMyActivity my = tab.get();
        CWPersonalDataActivity data = open(my, R.id.llPersonData, CWPersonalDataActivity.class);
        // The region text is province and city joined by a tab; waiting for it means the profile
        // has loaded before gender is read.
        waitFor(() -> text(data, R.id.tvRegion).equals("江苏省\t南京市"));
        assertEquals("女", text(data, R.id.tvGender));

        data.findViewById(R.id.tvRegion).performClick();
        AlertDialog region = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker province = region.findViewById(R.id.numberPickerHeader), city = region.findViewById(R.id.numberPickerSecond);
        // The city picker gets its values only when the city list for the selected province
        // arrives, so the wait covers both the list and the selected city.
        waitFor(() -> city.getDisplayedValues() != null && "南京市".equals(city.getDisplayedValues()[city.getValue()]));
        assertEquals("江苏省", province.getDisplayedValues()[province.getValue()]);
        // Turning the province to index 3 makes the city list reload; the wait on the last city
        // name shows the new list is in place before city index 1 is chosen. The later check
        // expects 广东省 and 深圳市 from these two turns.
        turn(province, 3);
        waitFor(() -> "深圳市".equals(city.getDisplayedValues()[city.getMaxValue()]));
        turn(city, 1);
        ok(region);
        data.findViewById(R.id.tvGender).performClick();
        AlertDialog gender = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) gender.findViewById(R.id.numberPicker)).setValue(0);
        ok(gender);
        type(data, R.id.etName, "李小四");
        type(data, R.id.etMobilePhone, "13900000009");
        // Saving closes the screen, and the success toast is read only once isFinishing is true.
        data.findViewById(R.id.tvTitleRight).performClick();
        waitFor(data::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Cycling the tab through pause, stop, restart, start and resume makes it run its restart
        // path; the test relies on that path to reload the profile so the new phone number
        // appears.
        tab.pause().stop().restart().start().resume();
        waitFor(() -> text(my, R.id.tvTel).equals("13900000009"));
        // The head picture follows the saved gender: after switching to 男 it is the man icon.
        assertEquals(R.mipmap.icon_head_pic_man, shadowOf(((ImageView) my.findViewById(R.id.ivPic)).getDrawable()).getCreatedFromResId());
        CWPersonalDataActivity again = open(my, R.id.llPersonData, CWPersonalDataActivity.class);
        waitFor(() -> text(again, R.id.tvRegion).equals("广东省\t深圳市"));
        assertEquals("男", text(again, R.id.tvGender));
        assertEquals("李小四", text(again, R.id.etName));
        // Only the phone is changed before the second save; region, gender and name stay as edited
        // above.
        type(again, R.id.etMobilePhone, "13900000002");
        again.findViewById(R.id.tvTitleRight).performClick();
        waitFor(again::isFinishing);
    }

    @Test
    public void personalDataChecksFields() {
        CWPersonalDataActivity data = open(openMy("zhangsan", "123456").get(), R.id.llPersonData, CWPersonalDataActivity.class);
        // Waiting for the loaded name means each later check fails only on the field that step
        // changed.
        waitFor(() -> !text(data, R.id.etName).isEmpty());
        View save = data.findViewById(R.id.tvTitleRight);
        // The checks come in order: empty name, then a five-digit landline, then a ten-digit
        // mobile starting with 2. Each step first fixes the previous field so that the next
        // message is the one shown.
        type(data, R.id.etName, "");
        toast(save, "联系人姓名不能为空");
        type(data, R.id.etName, "张三");
        type(data, R.id.etTel, "12345");
        toast(save, "联系电话格式不对");
        type(data, R.id.etTel, "020-80000001");
        type(data, R.id.etMobilePhone, "2380000000");
        toast(save, "手机号码格式不对");
    }

    @Test
    public void billPagesByTen() {
        CWBillActivity bill = open(openMy("zhangsan", "123456").get(), R.id.llMargin, CWBillActivity.class);
        // The first page holds ten rows and one footer refresh brings the total to 13. A further
        // refresh finds nothing new, and its toast is checked without waiting, so it is shown
        // during the call.
        waitFor(() -> rows(bill, R.id.lvBill) == 10);
        // The footer handler is called directly with a null view.
        bill.onFooterRefresh(null);
        waitFor(() -> rows(bill, R.id.lvBill) == 13);
        bill.onFooterRefresh(null);
        assertEquals("没有更多......", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pointsBalanceAndUnpaidTopUps() {
        // The second account holds 20 points; the same figure is checked at the end to show that
        // the failed payments added none.
        CWMyActivity my = openMy("lisi", "654321").get();
        CWMyIntegralActivity points = open(my, R.id.llIntegral, CWMyIntegralActivity.class);
        waitFor(() -> text(points, R.id.tvIntegral).equals("20分"));
        View pay = points.findViewById(R.id.tvPay);
        // An empty amount and an out-of-range amount each give their own toast.
        toast(pay, "请输入充值金额");
        type(points, R.id.etPrice, "99999999999");
        toast(pay, "请输入正确的充值金额");

        // Tapping the fifty tile sets the sum shown to 50 before paying.
        points.findViewById(R.id.ivFifty).performClick();
        assertEquals("50", text(points, R.id.tvSum));
        pay.performClick();
        settle();
        // WeChat's cancel answer is passed straight to the entry activity's onResp; the points
        // screen then shows the WeChat failure alert, which is dismissed before the Alipay
        // attempt.
        PayResp unpaid = new PayResp();
        unpaid.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.setupActivity(WXPayEntryActivity.class).onResp(unpaid);
        waitFor(() -> "亲，微信支付失败".equals(alert()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // After switching to Alipay, the payment ends in the Alipay failure alert, and a freshly
        // opened points screen still shows 20 points.
        points.findViewById(R.id.llZhiFuBao).performClick();
        pay.performClick();
        waitFor(() -> "亲，支付宝支付失败".equals(alert()));
        CWMyIntegralActivity again = open(my, R.id.llIntegral, CWMyIntegralActivity.class);
        waitFor(() -> text(again, R.id.tvIntegral).equals("20分"));
    }

    @Test
    public void pointsDetailShowsRechargeAndConsumptionPages() {
        CWMyIntegralActivity points = open(openMy("zhangsan", "123456").get(), R.id.llIntegral, CWMyIntegralActivity.class);
        CWIntegralDetailActivity detail = open(points, R.id.tvDetail, CWIntegralDetailActivity.class);
        // Page 0 is taken as the recharge records with three rows and page 1 as consumption with
        // at least eight; their rows load separately, so each count is polled.
        List<Fragment> pages = detail.getSupportFragmentManager().getFragments();
        waitFor(() -> rows(pages.get(0)) == 3);
        waitFor(() -> rows(pages.get(1)) >= 8);
        ListView records = pages.get(0).getView().findViewById(R.id.lvList);
        // One row view is reused across positions 1, 0 and 1, as ListView recycling would: row 1
        // shows the top-up block, row 0 shows the refund block with top-up hidden, and on
        // returning to row 1 the refund block is hidden again. This checks that every bind resets
        // both blocks.
        View row = records.getAdapter().getView(1, null, records);
        assertEquals(View.VISIBLE, row.findViewById(R.id.llTopUp).getVisibility());
        records.getAdapter().getView(0, row, records);
        assertEquals(View.VISIBLE, row.findViewById(R.id.llRefund).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.llTopUp).getVisibility());
        records.getAdapter().getView(1, row, records);
        assertEquals(View.GONE, row.findViewById(R.id.llRefund).getVisibility());
        // The right title button switches the pager to page 1.
        detail.findViewById(R.id.rbTitleRight).performClick();
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void consumptionHistoryShowsTotalsAndOpensProducts() {
        CWConsumptionHistoryActivity history = open(openMy("zhangsan", "123456").get(), R.id.llConsumption, CWConsumptionHistoryActivity.class);
        // The totals are only checked to be digits, since their values depend on the account's
        // data.
        waitFor(() -> rows(history, R.id.lvList) == 2);
        assertTrue(text(history, R.id.tvTotalAmount).matches("\\d+") && text(history, R.id.tvOrderNum).matches("\\d+"));
        ListView list = history.findViewById(R.id.lvList);
        String[] names = {"维保查询", "物流运输"};
        Class<?>[] screens = {CWWeibaoHistoryActivity.class, CWLogisticsActivity.class};
        // Row i must show names[i] and open screens[i]; performItemClick passes the row view to
        // the item click listener as a real tap would.
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], text(row, R.id.tvName));
            list.performItemClick(row, i, i);
            assertEquals(screens[i].getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void settingsRowsAndLogOut() {
        CWSettingActivity settings = open(openMy("zhangsan", "123456").get(), R.id.llSetting, CWSettingActivity.class);
        open(settings, R.id.llPassword, CWUpdatePasswordActivity.class);
        settings.findViewById(R.id.llRemind).performClick();
        // The reminder row opens the system app-details page for the app's package, given as a
        // package: URI.
        Intent system = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, system.getAction());
        assertEquals("package:com.beldetor.business.pangda", system.getDataString());
        // Robolectric's package manager resolves nothing by default, so a mail app is registered
        // for SENDTO mailto: intents, giving the feedback row's intent a handler to resolve.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = mail.activityInfo.name = "mail";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        settings.findViewById(R.id.llFeedback).performClick();
        assertEquals(Intent.ACTION_SENDTO, shadowOf(settings).getNextStartedActivity().getAction());
        assertBundled(open(settings, R.id.llUpdate, CommonWebActivity.class));
        // Clearing the cache is checked only through its toast.
        toast(settings.findViewById(R.id.llCache), "缓存已清空");

        // Logging out asks for confirmation first; after OK the login screen starts, and it is
        // checked to be open with its login button visible.
        settings.findViewById(R.id.llExit).performClick();
        ok(ShadowAlertDialog.getLatestAlertDialog());
        LoginActivity login = follow(settings, LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordChangeIsCheckedAndKeptByServer() {
        CWSettingActivity settings = open(openMy("zhangsan", "123456").get(), R.id.llSetting, CWSettingActivity.class);
        CWUpdatePasswordActivity pwd = open(settings, R.id.llPassword, CWUpdatePasswordActivity.class);
        View confirm = pwd.findViewById(R.id.tvConfirm);
        // The new and confirm fields are valid, so only the wrong old password can fail; the toast
        // is polled because it follows a reply from the server.
        type(pwd, R.id.etPassword, "000000");
        type(pwd, R.id.etNewPassword, "abcdef");
        type(pwd, R.id.etConfirm, "abcdef");
        confirm.performClick();
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // With the correct old password the change succeeds and the screen closes.
        type(pwd, R.id.etPassword, "123456");
        confirm.performClick();
        waitFor(pwd::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());

        // Sets the password back to the one every other test logs in with; without this, later
        // logins with the first account would fail.
        CWUpdatePasswordActivity back = open(settings, R.id.llPassword, CWUpdatePasswordActivity.class);
        type(back, R.id.etPassword, "abcdef");
        type(back, R.id.etNewPassword, "123456");
        type(back, R.id.etConfirm, "123456");
        back.findViewById(R.id.tvConfirm).performClick();
        waitFor(back::isFinishing);
    }

    @Test
    public void passwordFieldChecks() {
        // No login is made: each case here ends in a toast before anything is sent.
        CWUpdatePasswordActivity pwd = Robolectric.setupActivity(CWUpdatePasswordActivity.class);
        View confirm = pwd.findViewById(R.id.tvConfirm);
        toast(confirm, "请输入原密码");
        type(pwd, R.id.etPassword, "123456");
        type(pwd, R.id.etNewPassword, "abc");
        toast(confirm, "密码不能小于6位");
        // The padded value is expected to fail the length check as well, so spaces around the text
        // do not count toward six characters.
        type(pwd, R.id.etNewPassword, "  abc  ");
        toast(confirm, "密码不能小于6位");
        type(pwd, R.id.etNewPassword, "abcdef");
        // The confirmation differs from the new password only in its last character, which is
        // enough to give the mismatch message.
        type(pwd, R.id.etConfirm, "abcdeg");
        toast(confirm, "两次密码不相同，请重新输入");
    }
}
