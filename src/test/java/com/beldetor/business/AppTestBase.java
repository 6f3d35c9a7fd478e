package com.beldetor.business;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.activity.home.LoginPicActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.util.html.HtmlUtils;
import com.beldetor.library.db.UserNameService;
import com.lidroid.xutils.HttpUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import standin.BackendServer;

/** Runs the app under Robolectric against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start();
    }

    /** Each test class starts from the data file again. */
    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /**
     * Robolectric gives each test a fresh application but keeps static fields: clear the process-wide
     * state the app keeps in them (the broadcast manager bound to the first app, the start-up helper bound
     * to an earlier database, the cached current user).
     */
    @Before
    public void freshProcessState() {
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        ValueConst.commonInfoHelper = null;
        UserNameService.userNameInfo = null;
    }

    /** Idles the main looper until the condition holds (HTTP replies arrive on it). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Idles until no HTTP call is still in flight, and lands their replies: a screen that loads twice on
     * opening (onCreate, then onResume) could otherwise answer a later filter with a stale list.
     */
    protected static void quiet() {
        waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(HttpUtils.class.getName()))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending HTTP replies land. */
    protected static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException ignored) { }
        }
    }

    /** Starts the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", expected " + expected.getName());
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** The login form the launcher opens after its 2 s splash. */
    protected static LoginActivity loginForm() {
        LoginPicActivity splash = Robolectric.setupActivity(LoginPicActivity.class);
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        return follow(splash, LoginActivity.class);
    }

    /** Types the credentials into the form and taps its login button. */
    protected static LoginActivity submit(LoginActivity form, String user, String password) {
        ((EditText) form.findViewById(R.id.etUserID)).setText(user);
        ((EditText) form.findViewById(R.id.etPassword)).setText(password);
        form.findViewById(R.id.btnLogin).performClick();
        return form;
    }

    /** Logs in from the launcher and returns the tab host the login starts. */
    protected static TabHostActivity logIn(String user, String password) {
        LoginActivity login = submit(loginForm(), user, password);
        waitFor(login::isFinishing);
        return follow(login, TabHostActivity.class);
    }

    /** Taps this bottom-bar button and returns the screen of its tab. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T tab(TabHostActivity tabs, int bottomBarId) {
        tabs.findViewById(bottomBarId).performClick();
        return (T) tabs.getCurrentActivity();
    }

    /** Taps view {@code id} and starts the screen it opens. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        from.findViewById(id).performClick();
        return follow(from, screen);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of view {@code id} in each row of the list, joined by commas. */
    protected static String rows(ListView list, int id) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            s.append(i == 0 ? "" : ",").append(text(list.getAdapter().getView(i, null, list), id));
        return s.toString();
    }

    /** Picks option {@code option} of criterion {@code criterion} in the filter panel. */
    protected static void pick(Activity a, int criterion, int option) {
        ((ListView) a.findViewById(R.id.lvSelectorHeader)).performItemClick(null, criterion, criterion);
        ((ListView) a.findViewById(R.id.lvSelectorContent)).performItemClick(null, option, option);
    }

    /** Types a range into ranged criterion {@code criterion} of the filter panel. */
    protected static void range(Activity a, int criterion, String from, String to) {
        ((ListView) a.findViewById(R.id.lvSelectorHeader)).performItemClick(null, criterion, criterion);
        ((EditText) a.findViewById(R.id.etFrom)).setText(from);
        EditText et = a.findViewById(R.id.etTo);
        et.setText(to);
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    protected static WebView web(Activity a) {
        return a.findViewById(R.id.webviewDetail);
    }

    protected static String loaded(Activity a) {
        return shadowOf(web(a)).getLastLoadedUrl();
    }

    /** Lets the page's client handle a link as the WebView would; true when the app took it. */
    protected static boolean tap(Activity a, String url) {
        return shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), url);
    }

    /** Fails unless the screen loaded a page that the app's assets hold. */
    protected static void assertBundled(Activity a) {
        String url = loaded(a);
        assertTrue(url, url.startsWith(HtmlUtils.ASSETS_FILE));
        try (InputStream page = a.getAssets().open(url.substring("file:///android_asset/".length()).split("\\?")[0])) {
            assertTrue(page.read() > 0);
        } catch (IOException e) {
            throw new AssertionError(url + " is not in the app's assets", e);
        }
    }

    protected static void title(Activity a, String title) {
        shadowOf(web(a)).getWebChromeClient().onReceivedTitle(web(a), title);
    }
}
