/*
 * Robolectric tests for the login flow. They cover typed credentials, field validation, a wrong
 * password, automatic login with a stored user, a session that expires on the message screen, the
 * business-rules confirmation countdown and the register page. Each test drives real activities
 * through the AppTestBase helpers. It then checks the current user kept by UserNameService, the
 * state that links one step to the next. Where a step waits on a server answer, the test calls
 * waitFor before asserting on what that answer changed.
 */
package com.beldetor.business.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.customization.CWBusinessRulesActivity;
import com.beldetor.business.activity.home.CWMessageActivity;
import com.beldetor.business.activity.home.CWRegisterActivity;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.view.PullToRefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class LoginTest extends AppTestBase {

    /**
     * Reads the current user again on every call, so checks made after a background refresh see
     * the newest saved session and not an earlier object.
     */
    private static UserNameInfo stored() {
        return UserNameService.getCurrentUser(RuntimeEnvironment.getApplication());
    }

    @Test
    public void typedCredentialsOpenTabHostAndStoreUser() {
        LoginActivity login = submit(loginForm(), "zhangsan", "123456");
        assertEquals(View.GONE, login.findViewById(R.id.tvRegister).getVisibility());
        // Login completes asynchronously, so the test waits for the form to finish before
        // following the activity it started.
        waitFor(login::isFinishing);
        follow(login, TabHostActivity.class);
        // The first fixture account is merchant 1001, the same id WorkbenchTest expects at the end
        // of the logistics URL.
        assertEquals(1001, (int) stored().getPersonMerchantId());
        assertNotNull(stored().getSessionId());
    }

    @Test
    public void emptyFieldsAndWrongPasswordKeepTheForm() {
        // Each empty-field case uses a fresh form, and toastAfter also proves no activity was
        // started, so validation stops before any request is made.
        assertEquals("请输入用户名！", toastAfter(submit(loginForm(), "", "123456")));
        assertEquals("请输入密码！", toastAfter(submit(loginForm(), "zhangsan", "")));
        LoginActivity login = submit(loginForm(), "zhangsan", "000000");
        // The wrong-password toast arrives with the server answer, so it is awaited; afterwards
        // the form must still be open and no user stored.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(stored());
    }

    /**
     * Asserts that no activity was started, then returns the latest toast text for the caller to
     * compare.
     */
    private static String toastAfter(LoginActivity login) {
        assertNull(shadowOf(login).getNextStartedActivity());
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void storedUserSkipsFormAndRefreshesSession() {
        logIn("zhangsan", "123456");
        String old = stored().getSessionId();
        // With the server's sessions dropped, the next automatic login cannot reuse the stored
        // session id.
        server.forgetSessions();
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // A stored user makes LoginActivity finish immediately without showing the form.
        assertTrue(again.isFinishing());
        follow(again, TabHostActivity.class);
        // The session is refreshed after the tabs open, so the test waits until the stored id
        // differs from the old one.
        waitFor(() -> !old.equals(stored().getSessionId()));

        UserNameInfo removed = stored();
        // Points the stored user at merchant 9999, which the test server answers as an unknown
        // user.
        removed.setPersonMerchantId(9999);
        UserNameService.saveCurrUser(RuntimeEnvironment.getApplication(), removed);
        // Clears earlier dialogs so the null check below only sees dialogs from this launch.
        ShadowAlertDialog.reset();
        assertTrue(Robolectric.setupActivity(LoginActivity.class).isFinishing());
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown stored user gets only a toast, not a dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void expiredSessionBringsBackLoginFormForAnotherUser() {
        CWMessageActivity messages = open(logIn("zhangsan", "123456").getCurrentActivity(), R.id.llMyMessage, CWMessageActivity.class);
        settle();
        // Sessions are dropped after the first load, so the pull-to-refresh below is sent with a
        // stale session.
        server.forgetSessions();
        messages.onHeaderRefresh((PullToRefreshView) messages.findViewById(R.id.refreshView));
        // The expired-session answer logs the user out before the dialog is confirmed.
        waitFor(() -> !UserNameService.isLogined(messages));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(messages.isFinishing());
        LoginActivity login = follow(messages, LoginActivity.class);
        // With no stored user left, the login form is shown instead of being skipped.
        assertEquals(View.VISIBLE, login.findViewById(R.id.llUser).getVisibility());

        TabHostActivity tabs = logIn("lisi", "654321");
        // Tab index 2 is the auction tab, matching the order in TabHostTest.
        tabs.chooseTab(2);
        assertEquals("AuctionActivity", tabs.getTabHost().getCurrentTabTag());
    }

    @Test
    public void rulesConfirmIsEnabledAfterTenSecondsAndAnswersLogin() {
        CWBusinessRulesActivity rules = Robolectric.setupActivity(CWBusinessRulesActivity.class);
        View confirm = rules.findViewById(R.id.tvTitleRight);
        assertEquals("http://localhost:18089/web/Home/permitnoticePDN", loaded(rules));
        // After 9 seconds of main-looper time the confirm button is still disabled, and its label
        // carries a countdown in seconds.
        ShadowLooper.idleMainLooper(9000, TimeUnit.MILLISECONDS);
        assertFalse(confirm.isEnabled());
        assertTrue(text(rules, R.id.tvTitleRight), text(rules, R.id.tvTitleRight).matches("同意\\(\\d+s\\)"));
        // One more second, 10 in total, enables the button and drops the countdown from the label.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(confirm.isEnabled());
        assertEquals("同意", text(rules, R.id.tvTitleRight));
        confirm.performClick();
        // Confirming returns result code 100 with merchantConfirm set to true.
        assertEquals(100, shadowOf(rules).getResultCode());
        assertTrue(shadowOf(rules).getResultIntent().getBooleanExtra("merchantConfirm", false));

        // With the auction extra, the tap is made without advancing the clock. It is expected to
        // set ValueConst.merchant and finish the screen.
        rules = Robolectric.buildActivity(CWBusinessRulesActivity.class, new Intent().putExtra("auction", "auction")).setup().get();
        rules.findViewById(R.id.tvTitleRight).performClick();
        assertTrue(ValueConst.merchant && rules.isFinishing());
    }

    @Test
    public void registerPageLoadsUrlWithoutLoginCookies() {
        logIn("zhangsan", "123456");
        // Login leaves cookies behind, so they are removed first. The later null check then shows
        // the register page adds no login cookies for its URL.
        CookieManager.getInstance().removeAllCookies(null);
        String url = new WorkHtmlModel(RuntimeEnvironment.getApplication()).userRegisterZongBu();
        CWRegisterActivity page = Robolectric.buildActivity(CWRegisterActivity.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, loaded(page));
        assertNull(CookieManager.getInstance().getCookie(url));
    }
}
