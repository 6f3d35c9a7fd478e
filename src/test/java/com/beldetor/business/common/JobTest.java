package com.beldetor.business.common;

import android.widget.EditText;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.home.LoginActivity;

import org.robolectric.Robolectric;

/** Base of the common-job tests: logs in through the real login form. */
public abstract class JobTest extends AppTestBase {

    /** Logs in; the returned form has started the tab host. */
    static LoginActivity login(String user, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etUserID)).setText(user);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        waitFor(login::isFinishing);
        return login;
    }
}
