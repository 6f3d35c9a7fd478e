/*
 * Drives the owner's enquiry list from login to a detail screen. It waits for three enquiries,
 * sorts by the third sort-bar entry and checks the order of the brand rows. It then opens the
 * filter entry, picks an option and commits, which leaves one enquiry, and taps that row to check
 * that the detail screen starts with the enquiry's number.
 */
package com.beldetor.business.price;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.beldetor.business.R;
import com.beldetor.business.activity.price.EnquiryDetailActivity;
import com.beldetor.business.activity.price.OwnerPriceActivity;

import org.junit.Test;

public class OwnerPriceTest extends PriceTestBase {

    @Test
    public void myBidsSortFilterAndOpenADetail() {
        OwnerPriceActivity screen = open(OwnerPriceActivity.class);
        ListView list = screen.findViewById(R.id.lvEnquiryList);
        // The list fills after the screen is set up, so the count is polled before the sort bar is
        // touched.
        waitFor(() -> list.getAdapter().getCount() == 3);
        sortBy(screen, 2);
        waitFor(() -> rows(list, R.id.tvBrand).equals("长风 C3 2018款 1.6L 手动风尚型,华山 H9 2019款 2.0T 两驱豪华型,安途 S3 2019款 1.5L 手动舒适型"));
        sortBy(screen, 3);
        // Row 1, option 4 of the filter panel; the committed choice must leave only the H9
        // enquiry, as the next wait expects.
        pick(screen, 1, 4);
        screen.findViewById(R.id.btnCommit).performClick();
        waitFor(() -> rows(list, R.id.tvBrand).equals("华山 H9 2019款 2.0T 两驱豪华型"));
        shadowOf(list).performItemClick(0);
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(EnquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3010", detail.getStringExtra("numberId"));
    }
}
