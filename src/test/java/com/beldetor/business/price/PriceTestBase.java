package com.beldetor.business.price;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.activity.price.TabHostActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** Logs in through the login screen, and drives the sort bar and filter panel of the price lists. */
abstract class PriceTestBase extends AppTestBase {

    /** Logs in as zhangsan and returns the tab host the login screen starts. */
    static TabHostActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUserID)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, TabHostActivity.class);
    }

    /** Logs in and switches to the tab behind this bottom-bar button. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T tab(int button) {
        TabHostActivity tabs = login();
        tabs.findViewById(button).performClick();
        settle();
        return (T) tabs.getCurrentActivity();
    }

    /** Logs in and starts a screen nothing opens, with the intent its callers would send. */
    static <T extends Activity> T open(Class<T> screen) {
        login();
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle();
        return activity;
    }

    /** Taps entry i of the sort bar (the tab row of the drop-down menu; 3 is 筛选). */
    static void sortBy(Activity a, int i) {
        GridView bar = (GridView) ((ViewGroup) a.findViewById(R.id.dropDownMenu)).getChildAt(0);
        bar.performItemClick(null, i, i);
    }

    /** Picks option {@code option} of criterion {@code criterion} in the filter panel. */
    static void pick(Activity a, int criterion, int option) {
        ((ListView) a.findViewById(R.id.lvSelectorHeader)).performItemClick(null, criterion, criterion);
        ((ListView) a.findViewById(R.id.lvSelectorContent)).performItemClick(null, option, option);
    }

    /** The text of view {@code id} in each row of the list, joined by commas. */
    static String rows(ListView list, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            s.append(i == 0 ? "" : ",").append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText());
        return s.toString();
    }
}
