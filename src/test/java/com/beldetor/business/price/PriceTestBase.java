package com.beldetor.business.price;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Logs in as zhangsan, and drives the sort bar of the price lists. */
abstract class PriceTestBase extends AppTestBase {

    /** Logs in and switches to the tab behind this bottom-bar button. */
    static <T extends Activity> T tab(int button) {
        T screen = tab(logIn("zhangsan", "123456"), button);
        settle();
        return screen;
    }

    /** Logs in and starts a screen nothing opens, with the intent its callers would send. */
    static <T extends Activity> T open(Class<T> screen) {
        logIn("zhangsan", "123456");
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /** Taps entry i of the sort bar (the tab row of the drop-down menu; 3 is 筛选). */
    static void sortBy(Activity a, int i) {
        GridView bar = (GridView) ((ViewGroup) a.findViewById(R.id.dropDownMenu)).getChildAt(0);
        bar.performItemClick(null, i, i);
    }

    /** The arrow that the sort bar's first entry shows. */
    static int sortArrow(Activity a) {
        GridView bar = (GridView) ((ViewGroup) a.findViewById(R.id.dropDownMenu)).getChildAt(0);
        ImageView arrow = bar.getAdapter().getView(0, null, bar).findViewById(R.id.ivSortLogo);
        return shadowOf(arrow.getDrawable()).getCreatedFromResId();
    }
}
