/*
 * Tests the brand, series and model chooser. It covers rows loaded from the server or from stored
 * data, the result intent returned to the caller, the message for each missing level, and the
 * dialog for typing a model that is not listed. choose waits until enough rows are present before
 * tapping. The result code and intent are read through the activity's shadow.
 */
package com.beldetor.business.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.common.CarModelChooseActivity;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarSeries;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CarModelChooseTest extends AppTestBase {

    static ListView list(CarModelChooseActivity a, int id) {
        return a.findViewById(id);
    }

    /** Taps row {@code row} of a list once it has more than that many rows (the footer excluded). */
    static void choose(CarModelChooseActivity a, int id, int row) {
        ListView list = list(a, id);
        // The last adapter item is the footer, so for row 1 this waits for at least three items.
        waitFor(() -> list.getAdapter().getCount() - 1 > row);
        list.performItemClick(null, row, row);
    }

    @Test
    public void brandSeriesAndModelFromServerGoBackToCaller() {
        CarModelChooseActivity chooser = Robolectric.setupActivity(CarModelChooseActivity.class);
        // Choosing brand row 1 puts that brand's name in the series subtitle.
        choose(chooser, R.id.listViewBrand, 1);
        assertEquals("北辰", text(chooser, R.id.tvSeriesSubTitle));
        choose(chooser, R.id.listViewSeries, 0);
        choose(chooser, R.id.listViewModel, 0);
        // A full pick sets result code 100, puts the brand, series and model in the result intent,
        // and finishes the chooser.
        assertEquals(100, shadowOf(chooser).getResultCode());
        Intent result = shadowOf(chooser).getResultIntent();
        assertEquals("北辰", ((CarBrand) result.getSerializableExtra("carBrand")).getName());
        assertEquals(201, ((CarSeries) result.getSerializableExtra("carSeries")).getId());
        CarModel model = (CarModel) result.getSerializableExtra("carModel");
        assertEquals("2020款 1.8T 自动尊贵型", model.getName());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void storedBrandsAndSeriesAreShownWithoutWaiting() {
        // The init service runs after login, so brands and series are stored before any chooser
        // opens.
        StartupDataTest.runInitService(logIn("zhangsan", "123456"));
        CarModelChooseActivity first = Robolectric.setupActivity(CarModelChooseActivity.class);
        choose(first, R.id.listViewBrand, 1);
        choose(first, R.id.listViewSeries, 1);
        // The first chooser is used to load the models of series row 1, waiting until the model
        // list has more than one item.
        waitFor(() -> list(first, R.id.listViewModel).getAdapter().getCount() > 1);

        CarModelChooseActivity again = Robolectric.setupActivity(CarModelChooseActivity.class);
        // These counts are read right after setup, with no wait, so they must come from stored
        // data and not from a server reply.
        assertEquals(8, list(again, R.id.listViewBrand).getAdapter().getCount());
        list(again, R.id.listViewBrand).performItemClick(null, 1, 1);
        assertEquals(3, list(again, R.id.listViewSeries).getAdapter().getCount());
        list(again, R.id.listViewSeries).performItemClick(null, 1, 1);
        assertEquals(2, list(again, R.id.listViewModel).getAdapter().getCount());
    }

    @Test
    public void saveNamesTheMissingLevel() {
        CarModelChooseActivity chooser = Robolectric.setupActivity(CarModelChooseActivity.class);
        // Saving checks the levels in order (brand, then series, then model) and names the first
        // one missing in a toast.
        chooser.findViewById(R.id.tvTitleRight).performClick();
        assertEquals("你没有选择品牌", ShadowToast.getTextOfLatestToast());
        choose(chooser, R.id.listViewBrand, 0);
        chooser.findViewById(R.id.tvTitleRight).performClick();
        assertEquals("你没有选择车系", ShadowToast.getTextOfLatestToast());
        choose(chooser, R.id.listViewSeries, 0);
        chooser.findViewById(R.id.tvTitleRight).performClick();
        assertEquals("你没有选择册车型", ShadowToast.getTextOfLatestToast());
        // A failed save leaves the chooser open.
        assertFalse(chooser.isFinishing());
    }

    @Test
    public void otherModelIsTypedWithBrandAndSeriesFilledIn() {
        CarModelChooseActivity chooser = Robolectric.setupActivity(CarModelChooseActivity.class);
        choose(chooser, R.id.listViewBrand, 1);
        choose(chooser, R.id.listViewSeries, 0);
        ListView models = list(chooser, R.id.listViewModel);
        // The wait for more than two items makes sure row 2 exists. Tapping its name view opens
        // the dialog for typing another model.
        waitFor(() -> models.getAdapter().getCount() > 2);
        models.getAdapter().getView(2, null, models).findViewById(R.id.tvInfoName).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText brand = dialog.findViewById(R.id.etOtherBrand);
        // The brand field is filled with the brand's full name and disabled.
        assertEquals("北辰汽车", brand.getText().toString());
        assertFalse(brand.isEnabled());
        // Confirming with the model field empty shows a toast and sets no result. Filling in year
        // and model then succeeds.
        dialog.findViewById(R.id.tvDialogTrue).performClick();
        assertEquals("车型不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.etOtherYear)).setText("2022");
        ((EditText) dialog.findViewById(R.id.etOtherModel)).setText("2022款 特别版");
        dialog.findViewById(R.id.tvDialogTrue).performClick();
        assertEquals(100, shadowOf(chooser).getResultCode());
        // The typed result joins brand, series, year and model with tabs.
        assertEquals("北辰汽车\t北辰 X6\t2022\t2022款 特别版", shadowOf(chooser).getResultIntent().getStringExtra("otherModel"));
    }
}
