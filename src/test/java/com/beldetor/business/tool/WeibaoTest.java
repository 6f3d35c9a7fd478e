/*
 * Covers the weibao tool at position 8 of the workbench grid: resolving a VIN typed on the
 * screen's own keyboard, creating an order, and paying it by points, WeChat or Alipay. It also
 * covers the record, history and report screens reached from there, and the recycling of rows in
 * the history adapter. confirmation() opens the payment screen directly with the extras the query
 * screen sends, while recordRow and history() find a record row and open the history. Two accounts
 * are used: the first has enough points for a 30-point query and the second has only 20.
 */
package com.beldetor.business.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.beldetor.business.R;
import com.beldetor.business.activity.tool.weibao.CWPaymentConfirmationActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoDetailsActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoHistoryActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoQueryActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoQueryRecordsActivity;
import com.beldetor.business.activity.tool.weibao.CWWeibaoScreeningActivity;
import com.beldetor.business.adapter.common.weibao.WeibaoHistoryAdapter;
import com.beldetor.business.entity.pay.PayMentOrderPageList;
import com.beldetor.business.entity.weibao.HistoryData;
import com.beldetor.business.view.SearchEditText;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class WeibaoTest extends ToolTest {

    static CWWeibaoQueryActivity query(String user, String password) {
        CWWeibaoQueryActivity query = tool(workbench(user, password), 8, CWWeibaoQueryActivity.class);
        // The points label ends in 分 once the account's points have loaded, and the query steps
        // wait for it.
        waitFor(() -> text(query, R.id.tvWeibaoIntegral).endsWith("分"));
        return query;
    }

    /** Types on the screen's own letters/digits keyboard, then its OK key. */
    static void type(CWWeibaoQueryActivity query, String vin) {
        ((EditText) query.findViewById(R.id.etVin)).setText("");
        // The field is cleared first, so every call types on an empty field. The keyboard's
        // listener is fetched by reflection because KeyboardView's getter is protected; each
        // character is sent as its own key code, and KEYCODE_DONE acts as the OK key that starts
        // the lookup.
        KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(query.findViewById(R.id.keyboardView), "getOnKeyboardActionListener");
        for (char c : vin.toCharArray()) keys.onKey(c, null);
        keys.onKey(Keyboard.KEYCODE_DONE, null);
    }

    /** A valid VIN resolved and its order created: the confirmation screen it opens. */
    static CWPaymentConfirmationActivity order(CWWeibaoQueryActivity query, String vin) {
        type(query, vin);
        // The query button is tapped only after the success toast; the refusal test shows that an
        // unresolved VIN is turned away.
        waitForToast("解析成功");
        query.findViewById(R.id.btnQueryCheck).performClick();
        // Creating the order is a request, so the wait is for the next screen to start; peek
        // leaves the intent in place for follow to take.
        waitFor(() -> shadowOf(query).peekNextStartedActivity() != null);
        return follow(query, CWPaymentConfirmationActivity.class);
    }

    /**
     * The screen is ready once its points text is filled.
     */
    static CWPaymentConfirmationActivity confirmation(String orderNo, int brandId, String vin) {
        Intent intent = new Intent().putExtra("brandId", brandId).putExtra("vin", vin).putExtra("orderNo", orderNo);
        CWPaymentConfirmationActivity pay = Robolectric.buildActivity(CWPaymentConfirmationActivity.class, intent).setup().get();
        waitFor(() -> !text(pay, R.id.tvPoints).isEmpty());
        return pay;
    }

    @Test
    public void queryResolvesVinAndCreatesOrder() {
        CWWeibaoQueryActivity query = query("zhangsan", "123456");
        // Before any VIN, the button shows the 30-point price.
        assertEquals("30积分立即查询", text(query, R.id.btnQueryCheck));
        CWPaymentConfirmationActivity pay = order(query, "LSVAB2180E2100001");
        waitFor(() -> query.findViewById(R.id.tvBrandName).getVisibility() == View.VISIBLE);
        assertEquals("北辰", text(query, R.id.tvBrandName));
        Intent sent = pay.getIntent();
        // Brand id 2 and the brand name come from the VIN lookup; order numbers start with WB, and
        // isVinForm is set for a query made from a VIN.
        assertEquals(2, sent.getIntExtra("brandId", 0));
        assertEquals("LSVAB2180E2100001", sent.getStringExtra("vin"));
        assertTrue(sent.getStringExtra("orderNo").startsWith("WB"));
        assertTrue(sent.getBooleanExtra("isVinForm", false));
        assertEquals("本次查询VIN码：LSVAB2180E2100001", text(pay, R.id.tvVinCode));
        assertEquals("北辰", text(pay, R.id.tvBrandName));
    }

    @Test
    public void queryRefusesUnresolvedVinsAndAsksForEngineNumber() {
        CWWeibaoQueryActivity query = query("zhangsan", "123456");
        View button = query.findViewById(R.id.btnQueryCheck);
        // Three refusals: empty, 16 characters (one short of 17), and a 17-character VIN the
        // lookup does not resolve. The VIN is the assertion message, so a failure names its case,
        // and settle lets each lookup finish before the tap.
        for (String vin : new String[]{"", "LSVAB2180E210000", "LSVAB2180E2100009"}) {
            type(query, vin);
            settle();
            assertEquals(vin, "请输入正确的vin码", toastAfter(button));
        }
        // This VIN needs an engine number: the engine field appears, and once the lookup succeeds,
        // tapping query with that field empty gives its own toast.
        type(query, "LFV3A24G9D3000002");
        assertEquals(View.VISIBLE, query.findViewById(R.id.layoutFadongji).getVisibility());
        waitForToast("解析成功");
        assertEquals("亲，发动机号不能为空哦~", toastAfter(button));
    }

    @Test
    public void payingByPointsSettlesOrderAndRecordShowsResult() {
        CWPaymentConfirmationActivity pay = order(query("zhangsan", "123456"), "LSVAB2180E2100001");
        String orderNo = pay.getIntent().getStringExtra("orderNo");
        // With enough points, the balance box becomes checked once the points have loaded. Paying
        // then confirms and succeeds, sets RESULT_OK and opens the records screen, where the new
        // order's row reads 查看结果.
        waitFor(() -> ((CheckBox) pay.findViewById(R.id.checkboxBalancePay)).isChecked());
        pay.findViewById(R.id.btnPaymentCommit).performClick();
        ok("亲，你确认支付吗？");
        ok("支付成功");
        assertTrue(pay.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        CWWeibaoQueryRecordsActivity records = follow(pay, CWWeibaoQueryRecordsActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lvRecordsList);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals("查看结果", text(recordRow(list, orderNo), R.id.tvOrderStatus));
    }

    @Test
    public void weixinAndAlipayEndInFailure() {
        workbench("zhangsan", "123456");
        // Only the login is needed; order WB0002 with brand 5 is opened directly.
        CWPaymentConfirmationActivity pay = confirmation("WB0002", 5, "LFV3A24G9D3000002");
        pay.findViewById(R.id.checkboxWeixin).performClick();
        // Checking WeChat unchecks the balance box, so only one way of paying is selected at a
        // time.
        assertFalse(((CheckBox) pay.findViewById(R.id.checkboxBalancePay)).isChecked());
        pay.findViewById(R.id.btnPaymentCommit).performClick();
        ok("亲，你确认支付吗？");
        // WeChat cannot be called here, so its toast comes first, and the cancel answer then gives
        // the failure alert. After Alipay fails as well, the screen stays open for another try.
        waitForToast("亲，调用微信支付失败~请重试");
        weixinPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
        ok("亲，微信支付失败");
        pay.findViewById(R.id.checkboxAlipay).performClick();
        pay.findViewById(R.id.btnPaymentCommit).performClick();
        ok("亲，你确认支付吗？");
        ok("亲，支付宝支付失败");
        assertFalse(pay.isFinishing());
    }

    @Test
    public void insufficientPointsDisableBalance() {
        workbench("lisi", "654321");
        CWPaymentConfirmationActivity pay = confirmation("WB0012", 5, "LFV3A24G9D3000002");
        // The second account's 20 points are below the 30 needed, so the points line adds 余额不足,
        // the balance box is neither checked nor enabled, and Alipay is selected instead.
        assertEquals("20\t余额不足", text(pay, R.id.tvPoints));
        CheckBox balance = (CheckBox) pay.findViewById(R.id.checkboxBalancePay);
        assertFalse(balance.isChecked() || balance.isEnabled());
        assertTrue(((CheckBox) pay.findViewById(R.id.checkboxAlipay)).isChecked());
    }

    @Test
    public void confirmationWithoutOrderClosesAfterAlert() {
        workbench("zhangsan", "123456");
        // Without an orderNo extra the screen shows an alert and closes after OK.
        CWPaymentConfirmationActivity pay = Robolectric.buildActivity(CWPaymentConfirmationActivity.class,
                new Intent().putExtra("brandId", 2).putExtra("vin", "LSVAB2180E2100001")).setup().get();
        ok("亲，查询条件不足，请返回~");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void recordsOpenReportOrPayment() {
        workbench("zhangsan", "123456");
        CWWeibaoQueryRecordsActivity records = Robolectric.setupActivity(CWWeibaoQueryRecordsActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lvRecordsList);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // WB0003 is a paid order and WB0001 an unpaid one. The status text decides the target: the
        // report screen receives the order as out_trade_no and the payment screen receives it as
        // orderNo.
        View paid = recordRow(list, "WB0003"), unpaid = recordRow(list, "WB0001");
        paid.findViewById(R.id.tvOrderStatus).performClick();
        assertEquals("WB0003", follow(records, CWWeibaoDetailsActivity.class).getIntent().getStringExtra("out_trade_no"));
        assertEquals("去支付", text(unpaid, R.id.tvOrderStatus));
        unpaid.findViewById(R.id.tvOrderStatus).performClick();
        assertEquals("WB0001", follow(records, CWPaymentConfirmationActivity.class).getIntent().getStringExtra("orderNo"));
    }

    @Test
    public void historyPagesByStatusAndSearches() {
        CWWeibaoHistoryActivity history = history();
        // The pay button switches the pager to page 1, where every row has order status 0901.
        history.findViewById(R.id.rbPay).performClick();
        ListView unpaid = page(history, 1);
        for (int i = 0; i < unpaid.getAdapter().getCount(); i++)
            assertEquals("0901", ((HistoryData) unpaid.getAdapter().getItem(i)).getOrderStatus());
        SearchEditText search = (SearchEditText) history.findViewById(R.id.etSeach);
        // Searching part of a VIN opens a screening screen with newStatus "1", whose only match is
        // WB0002.
        search.setText("E2000002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CWWeibaoScreeningActivity found = follow(history, CWWeibaoScreeningActivity.class);
        assertEquals("1", found.getIntent().getStringExtra("newStatus"));
        ListView rows = list(found);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("WB0002", ((HistoryData) rows.getAdapter().getItem(0)).getLocalOrderNo());
    }

    @Test
    public void reportShowsServerUrl() {
        CWWeibaoHistoryActivity history = history();
        ListView all = page(history, 0);
        // Finds the first order whose status code is 1104; the loop has no bound, so the data must
        // contain such an order or the index runs past the adapter.
        int i = 0;
        while (!"1104".equals(((HistoryData) all.getAdapter().getItem(i)).getOrderStatusCode())) i++;
        View row = all.getAdapter().getView(i, null, all);
        assertEquals("查看报告", text(row, R.id.tvStatus));
        row.findViewById(R.id.tvStatus).performClick();
        CWWeibaoDetailsActivity report = follow(history, CWWeibaoDetailsActivity.class);
        // getView returns the Android WebView inside the report's web view; Robolectric records
        // the last URL loaded into it.
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) report.findViewById(R.id.webviewDetail)).getView();
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The expected URL is the local test server's report path followed by the row's order
        // number.
        assertEquals("http://localhost:18089/web/report/" + ((HistoryData) all.getAdapter().getItem(i)).getLocalOrderNo(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void reportWithoutOrderOrUrlCloses() {
        workbench("zhangsan", "123456");
        // With no extras the screen shows a parameter error and closes. With an order but no
        // report address (WB0005) it shows a different alert and closes too.
        CWWeibaoDetailsActivity report = Robolectric.setupActivity(CWWeibaoDetailsActivity.class);
        ok("参数错误！");
        assertTrue(report.isFinishing());
        CWWeibaoDetailsActivity pending = Robolectric.buildActivity(CWWeibaoDetailsActivity.class,
                new Intent().putExtra("out_trade_no", "WB0005")).setup().get();
        ok("报告地址失效！");
        assertTrue(pending.isFinishing());
    }

    @Test
    public void reusedHistoryRowKeepsNoOtherOrdersAction() {
        // A bare activity and a detached ListView let the adapter be driven without the history
        // screen.
        Activity history = Robolectric.setupActivity(Activity.class);
        ListView parent = new ListView(history);
        WeibaoHistoryAdapter adapter = new WeibaoHistoryAdapter(history, R.layout.item_weibao_history, JSON.parseArray(
                "[{localOrderNo:'A',orderStatus:'0901'},{localOrderNo:'B',orderStatus:'0904'},{localOrderNo:'C',orderStatus:'0902',orderStatusCode:'1105'}]", HistoryData.class));
        // Each row is first bound as order A (status 0901) and then rebound for another order, as
        // ListView recycling does. Order B (0904) must not keep A's tap action, so tapping its
        // status starts nothing. Order C (0902 with code 1105) must hide the status view even
        // though A showed it.
        View refunded = adapter.getView(1, adapter.getView(0, null, parent), parent);
        refunded.findViewById(R.id.tvStatus).performClick();
        assertNull(shadowOf(history).getNextStartedActivity());
        View failed = adapter.getView(2, adapter.getView(0, null, parent), parent);
        assertEquals(View.GONE, failed.findViewById(R.id.tvStatus).getVisibility());
    }

    static CWWeibaoHistoryActivity history() {
        // Opens the history through the query screen's right title button, so it also logs in with
        // the first account.
        CWWeibaoQueryActivity query = query("zhangsan", "123456");
        query.findViewById(R.id.tvTitleRight).performClick();
        return follow(query, CWWeibaoHistoryActivity.class);
    }

    /**
     * Builds a fresh row view for the matching order rather than using one on screen, so its
     * listeners are the ones getView binds; an order that is not listed fails with its number in
     * the message.
     */
    static View recordRow(ListView list, String orderNo) {
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (orderNo.equals(((PayMentOrderPageList) list.getAdapter().getItem(i)).getLocalOrderNo()))
                return list.getAdapter().getView(i, null, list);
        throw new AssertionError(orderNo + " not listed");
    }
}
