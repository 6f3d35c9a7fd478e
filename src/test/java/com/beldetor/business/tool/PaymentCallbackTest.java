/*
 * Checks the payment helpers directly, without a screen flow. It covers how WeChat's answer
 * reaching the entry activity becomes a local broadcast, what the Alipay helper posts to its
 * handler here, and that the WeChat helper will not pay when WeChat is absent.
 */
package com.beldetor.business.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.beldetor.business.R;
import com.beldetor.library.util.alipay.AliPayHelper;
import com.beldetor.library.util.alipay.entity.AliPayResult;
import com.beldetor.library.util.weixinpay.WeiXinPayHelper;
import com.beldetor.library.util.weixinpay.dto.WeiXinPayReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class PaymentCallbackTest extends ToolTest {

    /** What WXPayEntryActivity broadcasts for WeChat's answer, or null. */
    static Boolean broadcastFor(BaseResp resp) {
        // Collects the extra of every broadcast on the callback action and returns only the first,
        // or null if none came. Receivers from earlier calls stay registered, but each writes to
        // its own list, so only this call's answers are returned. weixinSends idles the main
        // looper, which is what delivers the local broadcast before the list is read.
        List<Boolean> results = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the extra counts as false.
                results.add(intent.getBooleanExtra("key_wx_pay_result", false));
            }
        }, new IntentFilter("code_wx_pay_callback"));
        weixinSends(resp);
        return results.isEmpty() ? null : results.get(0);
    }

    @Test
    public void weixinPayAnswerIsBroadcastAsPaidOrNot() {
        PayResp paid = new PayResp();
        // A fresh PayResp has errCode 0, which is WeChat's success code, so it is broadcast as
        // paid. A cancel is broadcast as unpaid, and a login answer is not a payment, so nothing
        // is broadcast for it.
        assertEquals(true, broadcastFor(paid));
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertEquals(false, broadcastFor(cancelled));
        assertNull(broadcastFor(new SendAuth.Resp()));
    }

    @Test
    public void alipayStandInAnswersUnpaid() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<Message> got = new ArrayList<>();
        new AliPayHelper(activity).alipayReq("out_trade_no=WB0001&sign=standin", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The message is copied because Android recycles the original once handleMessage
                // returns.
                got.add(Message.obtain(msg));
            }
        });
        waitFor(() -> !got.isEmpty());
        // The helper answers on the given handler with SDK_ALIPAY_FLAG and a result that is not
        // paid.
        assertEquals(AliPayHelper.SDK_ALIPAY_FLAG, got.get(0).what);
        assertFalse(((AliPayResult) got.get(0).obj).isHasPaid());
    }

    @Test
    public void weixinCannotBeCalledWithoutWeixin() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The app has no WeChat app to call, so payReq returns false.
        assertFalse(new WeiXinPayHelper(activity, activity.getString(R.string.weixin_app_id)).payReq(new WeiXinPayReq()));
    }
}
