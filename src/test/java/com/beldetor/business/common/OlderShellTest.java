/*
 * Covers the older home shell: MainActivity's tab chosen through intent extras, the update push,
 * the two setting screens, clearing the cache, logout and password change. updatePage builds the
 * expected address of the bundled update page from the saved user's session id, so every test logs
 * in first.
 */
package com.beldetor.business.common;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.home.ChangePasswordActivity;
import com.beldetor.business.activity.home.LoginActivity;
import com.beldetor.business.activity.home.MainActivity;
import com.beldetor.business.activity.home.SettingActivity;
import com.beldetor.business.activity.home.WorkbenchActivity;
import com.beldetor.business.activity.setting.CWSettingActivity;
import com.beldetor.business.util.html.HtmlUtils;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.util.jpush.JPushMessage;
import com.beldetor.library.db.UserNameService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

public class OlderShellTest extends AppTestBase {

    static String updatePage() {
        return HtmlUtils.ASSETS_FILE + "Html/YDIntroduction/index.html?sessionid="
                + UserNameService.getCurrentUser(RuntimeEnvironment.getApplication()).getSessionId() + "&userid=1001";
    }

    private static MainActivity main(Intent extras) {
        // The class is set on the caller's intent so that its extras reach MainActivity. setup
        // runs the activity through to resumed.
        return Robolectric.buildActivity(MainActivity.class, extras.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    /**
     * Tab labels show the selected tab by text colour.
     */
    private static int color(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void mainShellShowsWorkbenchOnTheTabThePushChose() {
        logIn("zhangsan", "123456");
        // Tab index 2 marks the setting label red. The workbench activity is still embedded, and
        // tapping its tab then turns its label red.
        MainActivity shell = main(new Intent().putExtra(MainActivity.TAB_INDEX_KEY, 2));
        assertTrue(shell.getLocalActivityManager().getActivity("WorkbenchActivity") instanceof WorkbenchActivity);
        int red = shell.getResources().getColor(R.color.dark_red);
        assertEquals(red, color(shell, R.id.tvSetting));
        assertNotEquals(red, color(shell, R.id.tvWorkbench));
        shell.findViewById(R.id.layoutTabWorkbench).performClick();
        assertEquals(red, color(shell, R.id.tvWorkbench));
    }

    @Test
    public void updatePushOpensUpdatePageAboveWorkbench() {
        logIn("zhangsan", "123456");
        JPushMessage update = new JPushMessage();
        update.setFb(99);
        // A push message with fb set selects the workbench tab and opens the update page above it.
        MainActivity shell = main(new Intent().putExtra(MainActivity.JPUSH_MESSAGE_KEY, update));
        assertEquals(shell.getResources().getColor(R.color.dark_red), color(shell, R.id.tvWorkbench));
        CommonWebActivity page = follow(shell, CommonWebActivity.class);
        assertEquals(updatePage(), loaded(page));
    }

    @Test
    public void settingShowsUserAndOpensUpdatePageAndPasswordScreen() {
        logIn("zhangsan", "123456");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // The setting screen shows the saved user's display name.
        assertEquals("张三", text(setting, R.id.tvUserName));
        setting.findViewById(R.id.rlUpdate).performClick();
        assertEquals(updatePage(), follow(setting, CommonWebActivity.class).getIntent().getStringExtra("url"));
        setting.findViewById(R.id.rlChangePwd).performClick();
        follow(setting, ChangePasswordActivity.class);
    }

    @Test
    public void manualVersionCheckOpensUpdatePage() {
        logIn("zhangsan", "123456");
        CWSettingActivity setting = Robolectric.setupActivity(CWSettingActivity.class);
        setting.findViewById(R.id.llUpdate).performClick();
        assertEquals(updatePage(), follow(setting, CommonWebActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void clearingCacheKeepsUserAndExitLogsOut() {
        logIn("zhangsan", "123456");
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.findViewById(R.id.rlClearCache).performClick();
        // Clearing the cache shows a toast and keeps the saved user.
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
        assertNotNull(UserNameService.getCurrentUser(setting));
        setting.findViewById(R.id.tvExit).performClick();
        // Exit asks for confirmation first. settle lets the work posted after the confirmation run
        // before the checks below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(UserNameService.getCurrentUser(setting));
        // Logging out also sets the push alias to an empty string.
        assertEquals("", JPushInterface.getAlias());
        follow(setting, LoginActivity.class);
    }

    private static ChangePasswordActivity type(String old, String pwd, String confirm) {
        ChangePasswordActivity screen = Robolectric.setupActivity(ChangePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(old);
        ((EditText) screen.findViewById(R.id.etNewPassword)).setText(pwd);
        ((EditText) screen.findViewById(R.id.etConfirm)).setText(confirm);
        screen.findViewById(R.id.tvConfirm).performClick();
        return screen;
    }

    @Test
    public void passwordChangeIsCheckedAndKeptByServer() {
        logIn("lisi", "654321");
        // The local checks run in order: missing old password, new password shorter than 6
        // characters, then the two new entries not matching.
        type("", "abcdef", "abcdef");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        type("654321", "abc", "abc");
        assertEquals("密码不能小于6位", ShadowToast.getTextOfLatestToast());
        type("654321", "abcdef", "abcdeg");
        assertEquals("两次密码不相同，请重新输入", ShadowToast.getTextOfLatestToast());
        // A wrong old password is rejected by the server with a failure toast, and the screen
        // stays open.
        ChangePasswordActivity wrong = type("000000", "abcdef", "abcdef");
        waitFor(() -> "密码修改失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(wrong.isFinishing());
        ChangePasswordActivity done = type("654321", "abcdef", "abcdef");
        waitFor(done::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        // Logging in again with the new password shows that the server kept the change.
        UserNameService.logout(done);
        logIn("lisi", "abcdef");
    }
}
