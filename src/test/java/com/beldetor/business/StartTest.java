/*
 * Checks that starting through loginForm ends on the login screen, with the login button and the
 * user field both visible.
 */
package com.beldetor.business;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.beldetor.business.activity.home.LoginActivity;

import org.junit.Test;


public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginFormAfterTwoSeconds() {
        LoginActivity login = loginForm();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.llUser).getVisibility());
    }
}
