/*
 * Tests for the buy-car screens. The buy-car tab is a web page that exposes the beldetor
 * JavaScript interface and takes its title from the page. A tapped car link opens
 * CWWebViewActivity, whose share button asks the page for car data through JavaScript and gets it
 * back through the JsToJava stub. The car list tests cover toggled sorting, filter picks committed
 * from a panel, and a speech search that reloads the list. Each list test waits for the 4 fixture
 * cars and calls quiet() before changing the list.
 */
package com.beldetor.business.price;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.buycar.CWBuyCarListActivity;
import com.beldetor.business.activity.price.BuyCarActivity;
import com.beldetor.business.activity.price.CWWebViewActivity;
import com.beldetor.business.util.js.JsToJava;
import com.beldetor.business.view.SearchEditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyCarTest extends PriceTestBase {

    @Test
    public void buyCarTabShowsThePageSharesAndOpensCarDetails() {
        BuyCarActivity tab = tab(R.id.layoutTabBuyCar);
        assertEquals("http://localhost:18089/web/Home/buycarlist?isApp=1", loaded(tab));
        // The page can call into the app only through the interface registered under this name.
        assertNotNull(shadowOf(web(tab)).getJavascriptInterface("beldetor"));
        title(tab, "买车列表");
        assertEquals(View.GONE, tab.findViewById(R.id.tvTitleRight).getVisibility());

        String detail = "http://localhost:18089/web/Home/buycardetail?cid=2001&isApp=1";
        // Simulates the page following a link to the car detail URL.
        tap(tab, detail);
        CWWebViewActivity page = follow(tab, CWWebViewActivity.class);
        assertEquals(detail, loaded(page));
        title(page, "车辆详情");
        JsToJava stub = (JsToJava) shadowOf(web(page)).getJavascriptInterface("stub");
        page.findViewById(R.id.tvTitleRight).performClick();
        // The share button evaluates appGetCarInfo() and then waits on its callback.
        assertEquals("appGetCarInfo();", shadowOf(web(page)).getLastEvaluatedJavascript());
        // The image is passed JSON-quoted, in the form a JavaScript string result takes.
        stub.jsCarImg("\"http://localhost:18089/img/car/2001.jpg\"");
        stub.jsCarInfo("北辰 X6 2018款");
        // Completing the callback ends the share flow; the test environment has no share service,
        // so the failure toast is shown.
        shadowOf(web(page)).getLastEvaluatedJavascriptCallback().onReceiveValue(null);
        assertEquals("分享失败：没有可用的分享服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void carListSortsFiltersAndReloadsOnSpeechSearch() {
        CWBuyCarListActivity screen = open(CWBuyCarListActivity.class);
        ListView list = screen.findViewById(R.id.lvList);
        waitFor(() -> list.getAdapter().getCount() == 4);
        quiet();
        sortBy(screen, 0);
        // Sorting by column 0 once gives ascending prices and the ascending arrow; sorting again
        // reverses both.
        waitFor(() -> rows(list, R.id.tvPrice).equals("5.6万,9.8万,13.2万,23.6万"));
        assertEquals(R.mipmap.icon_sort_asc, sortArrow(screen));
        sortBy(screen, 0);
        waitFor(() -> rows(list, R.id.tvPrice).equals("23.6万,13.2万,9.8万,5.6万"));
        assertEquals(R.mipmap.icon_sort_desc, sortArrow(screen));
        // Sorting by column 3 is used here to reach the filter panel before the picks are
        // committed.
        sortBy(screen, 3);
        pick(screen, 1, 4);
        screen.findViewById(R.id.btnCommit).performClick();
        waitFor(() -> rows(list, R.id.tvPrice).equals("23.6万,9.8万"));

        SearchEditText search = screen.findViewById(R.id.etSeach);
        Object shown = list.getAdapter().getItem(0);
        // Touches near the right edge of the search field, where the speech trigger opens a dialog
        // with a text field.
        search.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, search.getWidth() - 1, 1, 0));
        AlertDialog speech = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(speech).getView()).setText("北辰");
        speech.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The reloaded rows may match the earlier ones, so the reload is detected by the first
        // item no longer being the same object.
        waitFor(() -> list.getAdapter().getItem(0) != shown);
        assertEquals("北辰", search.getText().toString());
        // The speech text fills the search field, and the earlier filter still applies, so the
        // same two prices remain.
        assertEquals("23.6万,9.8万", rows(list, R.id.tvPrice));
    }

    @Test
    public void carListPriceAndMileageRangesAreSentInYuanAndKm() {
        CWBuyCarListActivity screen = open(CWBuyCarListActivity.class);
        ListView list = screen.findViewById(R.id.lvList);
        waitFor(() -> list.getAdapter().getCount() == 4);
        quiet();
        sortBy(screen, 3);
        pick(screen, 2, 4);
        screen.findViewById(R.id.btnCommit).performClick();
        // Committing this price pick leaves only the 13.2万 car.
        waitFor(() -> rows(list, R.id.tvPrice).equals("13.2万"));
        sortBy(screen, 3);
        pick(screen, 2, 0);
        pick(screen, 4, 2);
        screen.findViewById(R.id.btnCommit).performClick();
        // The second commit ends with two cars, showing the mileage choice sent in km and rendered
        // as 1.50 and 3.00 万公里.
        waitFor(() -> rows(list, R.id.tvIntro).equals("2021-05-10  |  1.50万公里,2020-01-18  |  3.00万公里"));
    }
}
