/*
 * Exercises the price web service and the stored-login helpers directly, with no screen involved.
 * Each callback appends its result or error text to the shared replies list, so tests read replies
 * by index in the order the calls were made. userLogin waits until the list grows before
 * returning. The expired-session test adds a local broadcast receiver to the same list, so one
 * list shows the order of callbacks and broadcasts.
 */
package com.beldetor.business;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.beldetor.business.dto.common.price.MessageCountRequest;
import com.beldetor.business.dto.common.price.UserLoginRequest;
import com.beldetor.business.entity.price.MessageCount;
import com.beldetor.business.webapi.common.PriceService;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.lidroid.xutils.http.ResponseInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ServiceLayerTest extends AppTestBase {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final PriceService service = ServiceUtils.getService(ctx, PriceService.class);
    /**
     * Holds UserNameInfo results and "code message" strings together. Each call adds exactly one
     * entry, and the tests rely on that when they index by call order.
     */
    private final List<Object> replies = new ArrayList<>();

    /**
     * Sends a login in group 1 and waits for its reply. The reply lands at the index equal to the
     * earlier size: the second call in a test reads replies.get(1).
     */
    private void userLogin(String user, String password) {
        UserLoginRequest request = new UserLoginRequest();
        request.setLoginUserName(user);
        request.setUserPassword(password);
        request.setGroupId(1);
        // The size is taken before the call so that the wait cannot be met by a reply from an
        // earlier call.
        int before = replies.size();
        service.userLogin(request, new BussinessCallBack<UserNameInfo>() {
            @Override
            public void onSuccess(ResponseInfo<UserNameInfo> info) {
                replies.add(info.result);
            }

            @Override
            public void onBussinessException(int code, String message) {
                replies.add(code + " " + message);
            }
        });
        waitFor(() -> replies.size() > before);
    }

    @Test
    public void userLoginRepliesWithUserOrServerMessage() {
        userLogin("zhangsan", "123456");
        UserNameInfo user = (UserNameInfo) replies.get(0);
        assertEquals(1001, (int) user.getPersonMerchantId());
        assertEquals(1, user.getIsUnionAuction());
        assertNotNull(user.getSessionId());
        // The same user with a wrong password takes the business-exception path instead of
        // onSuccess.
        userLogin("zhangsan", "000000");
        assertEquals("-10003 用户名或密码错误", replies.get(1));
    }

    @Test
    public void expiredSessionSendsActionLoginInsteadOfError() {
        userLogin("zhangsan", "123456");
        UserNameService.saveCurrUser(ctx, (UserNameInfo) replies.remove(0));
        // After this, the session saved above is no longer known to the server.
        server.forgetSessions();
        LocalBroadcastManager.getInstance(ctx).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                replies.add(intent.getAction());
            }
        }, new IntentFilter("action_login"));
        MessageCountRequest request = new MessageCountRequest();
        request.setPersonMerchantID(1001);
        service.getMessageCount(request, new BussinessCallBack<MessageCount>() {
            @Override
            public void onSuccess(ResponseInfo<MessageCount> info) {
                replies.add(info.result);
            }

            @Override
            public void onBussinessException(int code, String message) {
                // Only the message is added, so its absence from the final list shows this
                // callback was not used.
                replies.add(message);
            }

            @Override
            public void onFinish() {
                replies.add("finish");
            }
        });
        waitFor(() -> replies.contains("action_login"));
        // The exact list shows that onSuccess and onBussinessException added nothing, and that
        // onFinish ran before the login broadcast arrived.
        assertEquals(Arrays.asList("finish", "action_login"), replies);
    }

    @Test
    public void loginStoreKeepsOnlyTheLastSavedUser() {
        userLogin("zhangsan", "123456");
        userLogin("lisi", "654321");
        UserNameService.saveCurrUser(ctx, (UserNameInfo) replies.get(0));
        assertEquals(1001, (int) UserNameService.getCurrUser(ctx).getPersonMerchantId());
        // Saving the second user replaces the first, with merchant id 1001 changing to 1002.
        UserNameService.saveCurrUser(ctx, (UserNameInfo) replies.get(1));
        assertEquals(1002, (int) UserNameService.getCurrUser(ctx).getPersonMerchantId());
        // Both getters return the same stored user.
        assertEquals(1002, (int) UserNameService.getCurrentUser(ctx).getPersonMerchantId());
        assertTrue(UserNameService.isLogined(ctx));
        // logout reports true. Afterwards isLogined is false and getCurrUser returns null.
        assertTrue(UserNameService.logout(ctx));
        assertFalse(UserNameService.isLogined(ctx));
        assertNull(UserNameService.getCurrUser(ctx));
    }
}
