/*
 * Checks the enquiry list's filter panel. After login and the start-up data load, options are
 * chosen with the base class's pick and range helpers. The screen's private SelectHelper is then
 * read by reflection to see how each choice becomes a label or a numeric range. The second test
 * covers a range with a missing end, a reversed range, and the no-limit option.
 */
package com.beldetor.business.common;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.price.EnquiryListActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.util.selector.SelectHelper;
import com.beldetor.business.util.selector.Selector;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class PickersTest extends AppTestBase {

    @Test
    public void filterPanelHandsChosenBrandTypeColourAndRangesToItsScreen() {
        TabHostActivity tabs = logIn("zhangsan", "123456");
        // The brand options come from the start-up data, so the service the tab host started must
        // run first.
        StartupDataTest.runInitService(tabs);
        EnquiryListActivity screen = tab(tabs, R.id.layoutTabEnquiry);
        ListView options = screen.findViewById(R.id.lvSelectorContent);
        ((ListView) screen.findViewById(R.id.lvSelectorHeader)).performItemClick(null, 0, 0);
        // Opening the first header lists 8 options and shows the side index bar.
        assertEquals(8, options.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.sideBar).getVisibility());
        pick(screen, 0, 5);
        pick(screen, 1, 4);
        pick(screen, 5, 5);
        pick(screen, 2, 2);
        range(screen, 3, "2", "6");

        SelectHelper helper = ReflectionHelpers.getField(screen, "selectHelper");
        List<Selector> s = helper.getSelectors();
        assertEquals("东岳", helper.computeNoEditedSelector(s.get(0)));
        // The type selector needs the car_model array to turn its choice into text.
        assertEquals("SUV", helper.computeNoEditedSelector(s.get(1), screen.getResources().getStringArray(R.array.car_model)));
        assertEquals("红色", helper.computeNoEditedSelector(s.get(5)));
        // Picking option 2 on the third selector gives the range 1 to 3.
        assertArrayEquals(new Float[]{1f, 3f}, helper.computeEditedSelector(s.get(2)));
        // A typed range from 2 to 6 is labelled with the unit and parsed back as 2 and 6.
        assertEquals("2-6万公里", s.get(3).getValue());
        assertArrayEquals(new Float[]{2f, 6f}, helper.computeEditedSelector(s.get(3)));
    }

    @Test
    public void openEndedAndReversedRangesAndNoLimit() {
        logIn("zhangsan", "123456");
        EnquiryListActivity screen = Robolectric.setupActivity(EnquiryListActivity.class);
        SelectHelper helper = ReflectionHelpers.getField(screen, "selectHelper");
        Selector age = helper.getSelectors().get(2);
        // An empty upper end gives an "and above" label and a null upper bound.
        range(screen, 2, "5", "");
        assertEquals("5年以上", age.getValue());
        assertArrayEquals(new Float[]{5f, null}, helper.computeEditedSelector(age));
        // An empty lower end is read as 0.
        range(screen, 2, "", "3");
        assertArrayEquals(new Float[]{0f, 3f}, helper.computeEditedSelector(age));
        // A reversed range, 8 then 3, is labelled like the open-ended range from 8. Only the label
        // is checked.
        range(screen, 2, "8", "3");
        assertEquals("8年以上", age.getValue());
        // Option 0 is no limit: both bounds become null and the typed "from" field is emptied.
        pick(screen, 2, 0);
        assertArrayEquals(new Float[]{null, null}, helper.computeEditedSelector(age));
        assertEquals("", ((EditText) screen.findViewById(R.id.etFrom)).getText().toString());
    }
}
