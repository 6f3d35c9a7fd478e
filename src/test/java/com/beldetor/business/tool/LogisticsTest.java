/*
 * Tests the logistics tool at position 1 of the workbench grid, whose H5 page drives the app
 * through custom-scheme links. One test follows links for recharge and for three payment types,
 * checks that each ends in the expected chain of alerts and toasts, and checks that the last one
 * closes the page and opens the order list. The other opens the order list from a link, searches
 * it, and checks that the back button starts the H5 page again with its query URL.
 */
package com.beldetor.business.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWMyIntegralActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWLogisticsActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWOrderLogisticsActivity;
import com.beldetor.business.activity.tool.anjiwuliu.CWScreeningActivity;
import com.beldetor.business.entity.weibao.LogisticsData;
import com.beldetor.business.view.SearchEditText;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LogisticsTest extends ToolTest {

    static CWOrderLogisticsActivity logistics() {
        return tool(workbench("zhangsan", "123456"), 1, CWOrderLogisticsActivity.class);
    }

    /** A link tapped in the page's H5. */
    static void link(CWOrderLogisticsActivity page, String url) {
        // tap must report the link as handled; a false result fails the test here.
        assertTrue(tap(page, url));
    }

    @Test
    public void logisticsPagePaysAndKeepsItsWeixinResultAfterRecharge() {
        CWOrderLogisticsActivity page = logistics();
        // The loaded URL carries the user id and ends in a dt parameter, so only the prefix is
        // compared.
        assertTrue(loaded(page).startsWith("http://common.vendor.example/ajwl/2.3/Html/AjwlQuery.html?userid=1001&dt="));
        link(page, "beldetor://go?page=recharge");
        Intent recharge = shadowOf(page).getNextStartedActivity();
        assertEquals(CWMyIntegralActivity.class.getName(), recharge.getComponent().getClassName());
        // The started recharge screen is built with the intent the page sent and torn down at
        // once; the page's later links must still work afterwards.
        Robolectric.buildActivity(CWMyIntegralActivity.class, recharge).setup().destroy();
        // Types 1, 2 and 3 are followed in turn: the first cannot call WeChat, so its toast comes
        // first, and a cancel answer then gives the WeChat failure alert; the second ends in the
        // Alipay failure alert; the third succeeds, finishes the page and starts the order list.
        link(page, "beldetor://go?component=pay#type=1&localorderno=WL0001");
        ok("亲，你确认支付吗？");
        waitForToast("亲，调用微信支付失败~请重试");
        weixinPayAnswer(BaseResp.ErrCode.ERR_USER_CANCEL);
        ok("亲，微信支付失败");
        link(page, "beldetor://go?component=pay#type=2&localorderno=WL0001");
        ok("亲，你确认支付吗？");
        ok("亲，支付宝支付失败");
        link(page, "beldetor://go?component=pay#type=3&localorderno=WL0001");
        ok("亲，你确认支付吗？");
        ok("支付成功");
        assertTrue(page.isFinishing());
        follow(page, CWLogisticsActivity.class);
    }

    @Test
    public void orderListFiltersAndLeadsBackToPage() {
        CWOrderLogisticsActivity page = logistics();
        link(page, "beldetor://go?page=anjilogisticslist");
        assertTrue(page.isFinishing());
        CWLogisticsActivity orders = follow(page, CWLogisticsActivity.class);
        // The first pager page of the order list holds three orders.
        assertEquals(3, page(orders, 0).getAdapter().getCount());
        SearchEditText search = (SearchEditText) orders.findViewById(R.id.etSeach);
        // Searching 南京 opens a screening screen that lists only order WL0001.
        search.setText("南京");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CWScreeningActivity found = follow(orders, CWScreeningActivity.class);
        ListView rows = list(found);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("WL0001", ((LogisticsData) rows.getAdapter().getItem(0)).getLocalOrderNo());
        // Back from the order list starts the H5 page again, with its query URL in the url extra
        // and no dt parameter.
        orders.findViewById(R.id.ivTitleBack).performClick();
        assertEquals("http://common.logistics.example/ajwl/2.3/Html/AjwlQuery.html?userid=1001",
                follow(orders, CWOrderLogisticsActivity.class).getIntent().getStringExtra("url"));
    }
}
