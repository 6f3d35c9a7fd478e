/*
 * Starts an Alipay payment for a prepared order string on a new thread and reports the outcome to
 * the caller's Handler. The result map from the SDK is wrapped in AliPayResult and sent as the
 * message object, with SDK_ALIPAY_FLAG as its what code so the handler can recognise it.
 */
package com.beldetor.library.util.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.beldetor.library.util.alipay.entity.AliPayResult;

import java.util.Map;

/**
 * 支付宝调用辅助类
 *
 */
public class AliPayHelper {

    /**
     * Value of Message.what for payment results; the receiving handler should compare against it.
     */
    public final static int SDK_ALIPAY_FLAG = 2017;

    private Context mContext;

    public AliPayHelper(Context context) {
        mContext = context;
    }

    public void alipayReq(final String orderInfo, final Handler mHandler) {
        // An empty order string returns without sending any message, so the handler is never
        // notified.
        if (TextUtils.isEmpty(orderInfo)) {
            Log.i("alipay", "config error");
            return;
        }

        // The stored context is cast to Activity inside this runnable, so a non-Activity context
        // fails on the worker thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask((Activity) mContext);

                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                AliPayResult payResult = new AliPayResult(result);

                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                Message msg = new Message();
                msg.what = SDK_ALIPAY_FLAG;
                // The whole AliPayResult is sent, leaving the handler to read the status and
                // result from it.
                msg.obj = payResult;
                // 回调，返回结果
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        // payV2 blocks until the payment flow ends, which is why it runs on its own thread rather
        // than the caller's.
        payThread.start();
    }
}
