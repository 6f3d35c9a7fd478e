package com.beldetor.business;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.activity.home.LoginPicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;


public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginFormAfterTwoSeconds() {
        LoginPicActivity splash = Robolectric.setupActivity(LoginPicActivity.class);
        ShadowLooper.idleMainLooper(2000, java.util.concurrent.TimeUnit.MILLISECONDS);
        LoginActivity login = follow(splash, LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btnLogin).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.llUser).getVisibility());
    }
}
