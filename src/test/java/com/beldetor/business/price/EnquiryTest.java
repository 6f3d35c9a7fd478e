/*
 * Tests for the enquiry screens. The list is sorted and filtered through its panel, and a tapped
 * row opens EnquiryDetailActivity with its enquiry id. A bid is entered on the detail page,
 * confirmed and accepted, after which the bid row hides and stays hidden when the page is
 * reopened. Other cases show a passed deadline hiding the row and raising an alert. An empty
 * amount is stopped locally, while a zero amount goes through the confirm dialog and is rejected
 * by the server. Detail pages opened directly are built by the detail helper with the same extras
 * a list row sends.
 */
package com.beldetor.business.price;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.price.EnquiryDetailActivity;
import com.beldetor.business.activity.price.EnquiryListActivity;
import com.beldetor.business.util.html.HtmlUtils;
import com.beldetor.business.util.html.api.BeldetorJsApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class EnquiryTest extends PriceTestBase {

    @Test
    public void enquiryListSortsFiltersAndOpensADetail() {
        EnquiryListActivity screen = tab(R.id.layoutTabEnquiry);
        ListView list = screen.findViewById(R.id.lvEnquiryList);
        waitFor(() -> list.getAdapter().getCount() == 10);
        quiet();
        sortBy(screen, 3);
        pick(screen, 4, 5);
        screen.findViewById(R.id.btnCommit).performClick();
        // This filter pick narrows the 10 fixture enquiries to 6.
        waitFor(() -> list.getAdapter().getCount() == 6);
        sortBy(screen, 2);
        waitFor(() -> rows(list, R.id.tvBrand).startsWith("北辰 M7 2019款 2.0T 四驱版,安途 S5 2019款 2.0T 自动豪华型,"));
        // After the sort the top row is enquiry 3006, and that id is what the started intent
        // carries.
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3006", detail.getStringExtra("numberId"));
    }

    @Test
    public void enquiryListFiltersByColourAndMileage() {
        EnquiryListActivity screen = tab(R.id.layoutTabEnquiry);
        ListView list = screen.findViewById(R.id.lvEnquiryList);
        waitFor(() -> list.getAdapter().getCount() == 10);
        quiet();
        sortBy(screen, 3);
        pick(screen, 5, 2);
        pick(screen, 3, 3);
        screen.findViewById(R.id.btnCommit).performClick();
        // Committing the colour and mileage picks together leaves these three models.
        waitFor(() -> rows(list, R.id.tvBrand).equals("北辰 X6 2018款 1.8T 自动精英型,安途 S5 2020款 2.0T 自动旗舰型,安途 S5 2019款 2.0T 自动豪华型"));
    }

    @Test
    public void bidIsRecordedAndTheBidRowHides() {
        EnquiryListActivity screen = tab(R.id.layoutTabEnquiry);
        ListView list = screen.findViewById(R.id.lvEnquiryList);
        waitFor(() -> list.getAdapter().getCount() == 10);
        // In the unsorted list the first row is enquiry 3001.
        shadowOf(list).performItemClick(0);
        EnquiryDetailActivity detail = follow(screen, EnquiryDetailActivity.class);
        // The detail page loads the bundled CarInfoDetails asset with the enquiry id and the
        // merchant id 1001.
        assertEquals(HtmlUtils.ASSETS_FILE + "CarInfoDetails/CarInfoDetails.html?enquiryPriceId=3001&personMerchantId=1001", loaded(detail));
        assertBundled(detail);
        // The JavaScript API points at the test server's root.
        assertEquals("http://localhost:18089/", ((BeldetorJsApi) shadowOf(web(detail)).getJavascriptInterface("beldetor")).getHost());
        View row = detail.findViewById(R.id.llPrice);
        // The bid row becomes visible only after the page finishes loading.
        waitFor(() -> row.getVisibility() == View.VISIBLE);
        ((EditText) detail.findViewById(R.id.etPrice)).setText("60000");
        detail.findViewById(R.id.tvDetailBottom).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请确认是否提交", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The success dialog arrives with the server answer, and the row then hides.
        waitFor(() -> "出价成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        waitFor(() -> row.getVisibility() == View.GONE);
        // Reopening 3001 with three days left keeps the row hidden, so the bid was kept by the
        // server and not only in this screen.
        assertEquals(View.GONE, detail("3001", 3).findViewById(R.id.llPrice).getVisibility());
    }

    @Test
    public void bidChecksDeadlineAmountAndServerAnswer() {
        logIn("zhangsan", "123456");
        // A deadline two days in the past hides the bid row, and the bottom button raises the
        // expiry alert instead.
        EnquiryDetailActivity expired = detail("3010", -2);
        assertEquals(View.GONE, expired.findViewById(R.id.llPrice).getVisibility());
        expired.findViewById(R.id.tvDetailBottom).performClick();
        assertEquals("帮卖截止时间已过期！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        EnquiryDetailActivity open = detail("3003", 5);
        open.findViewById(R.id.tvDetailBottom).performClick();
        // An empty amount is stopped by a toast before any confirm dialog appears.
        assertEquals("请输入出价金额", ShadowToast.getTextOfLatestToast());
        ((EditText) open.findViewById(R.id.etPrice)).setText("0");
        open.findViewById(R.id.tvDetailBottom).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A zero amount passes the confirm dialog, and the rejection toast comes with the server
        // answer.
        waitFor(() -> "请输入正确的出价金额".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        // After the rejection the bid row stays visible so a new amount can be entered.
        assertEquals(View.VISIBLE, open.findViewById(R.id.llPrice).getVisibility());
    }

    /** Opens an enquiry's detail with the extras the list rows send. */
    private static EnquiryDetailActivity detail(String id, int daysLeft) {
        // LocalDate.toString gives ISO year-month-day, so the time extra reads as that date
        // followed by 18:00:00; a negative daysLeft gives a deadline already past.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EnquiryDetailActivity.class)
                .putExtra("numberId", id).putExtra("time", LocalDate.now().plusDays(daysLeft) + " 18:00:00");
        EnquiryDetailActivity detail = Robolectric.buildActivity(EnquiryDetailActivity.class, intent).setup().get();
        // Settles before returning so the page has finished loading when the caller starts
        // asserting.
        settle();
        return detail;
    }
}
