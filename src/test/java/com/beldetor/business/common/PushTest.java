/*
 * Checks push handling. Login registers an alias and tags with the push SDK, and exit clears them.
 * A received message's "fb" code decides what the top screen opens. An opened notification starts
 * the tab host. Pushes are delivered by calling the receiver's onReceive directly with the same
 * extras the push service sets.
 */
package com.beldetor.business.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.beldetor.business.AppTestBase;
import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWMessageActivity;
import com.beldetor.business.activity.home.MainActivity;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.activity.setting.CWSettingActivity;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.util.jpush.PushMessageReceiver;
import com.beldetor.library.db.UserNameService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTestBase {

    /** Hands a push to the app's receiver as the push service does. */
    static void push(String action, String extras) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        new PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(action).putExtra(JPushInterface.EXTRA_MESSAGE, "新消息").putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // settle lets work posted by the receiver run before anything is checked.
        settle();
    }

    /**
     * Sends a message carrying the given fb code and returns what the given screen started, or
     * null when it started nothing.
     */
    private static Intent opened(Activity top, int fb) {
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"fb\":" + fb + "}");
        return shadowOf(top).getNextStartedActivity();
    }

    @Test
    public void loginSetsAliasAndTagsAndExitClearsThem() {
        logIn("lisi", "654321");
        // Alias and tags are waited for rather than checked at once. The alias must become "1002"
        // and the tags must include the user's name.
        waitFor(() -> "1002".equals(JPushInterface.getAlias()) && JPushInterface.getTags().contains("李四"));
        CWSettingActivity setting = Robolectric.setupActivity(CWSettingActivity.class);
        setting.findViewById(R.id.llExit).performClick();
        // Confirms the exit dialog. Afterwards the alias is empty, the tags are empty and no
        // current user is stored.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("", JPushInterface.getAlias());
        assertEquals(Collections.emptySet(), JPushInterface.getTags());
        assertNull(UserNameService.getCurrentUser(setting));

        logIn("zhangsan", "123456");
        waitFor(() -> "1001".equals(JPushInterface.getAlias()));
        assertTrue(JPushInterface.getTags().contains("张三"));
    }

    @Test
    public void receivedMessageOpensTheScreenItsCodeNames() {
        logIn("zhangsan", "123456");
        CWMessageActivity top = Robolectric.setupActivity(CWMessageActivity.class);
        // Codes 1 to 3 open the main screen on tab fb − 1. For example, fb 2 opens tab 1.
        for (int fb = 1; fb <= 3; fb++) {
            Intent main = opened(top, fb);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(fb - 1, main.getIntExtra(MainActivity.TAB_INDEX_KEY, -1));
        }
        // Code 99 opens the web screen on the same update page the other shell test expects.
        Intent update = opened(top, 99);
        assertEquals(CommonWebActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(OlderShellTest.updatePage(), update.getStringExtra("url"));
        // The codes on either side of both ranges open nothing.
        for (int fb : new int[]{0, 98, 100}) {
            assertNull(opened(top, fb));
        }
    }

    @Test
    public void onlyTheTopScreenActsAndMessagesWithoutCodeAreIgnored() {
        logIn("zhangsan", "123456");
        CWMessageActivity below = Robolectric.setupActivity(CWMessageActivity.class);
        CWSettingActivity top = Robolectric.setupActivity(CWSettingActivity.class);
        // Only the screen on top acts on the message. The one below starts nothing.
        assertNotNull(opened(top, 99));
        assertNull(shadowOf(below).getNextStartedActivity());
        // A message whose extras lack fb is ignored.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{}");
        assertNull(shadowOf(top).getNextStartedActivity());
    }

    @Test
    public void openedNotificationShowsTabHostAndMessageListWhenNoCode() {
        logIn("zhangsan", "123456");
        // An opened notification always starts the tab host. The tab host then opens the message
        // list only when the extras carry no fb code, and opens nothing when fb is 1.
        for (String extras : Arrays.asList("{}", "{\"fb\":1}")) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras);
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(TabHostActivity.class.getName(), start.getComponent().getClassName());
            Activity tabs = Robolectric.buildActivity(TabHostActivity.class, start).setup().get();
            Intent next = shadowOf(tabs).getNextStartedActivity();
            assertEquals(extras, "{}".equals(extras), next != null && CWMessageActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }
}
