/*
 * Receives WeChat SDK responses through the Umeng callback activity. For responses of type 5 it
 * closes itself and passes success or failure on to the app as a local broadcast. Requests are
 * left unhandled.
 */
package com.beldetor.business.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调activity
 */
public class WXPayEntryActivity extends WXCallbackActivity {

	public static final String KEY_WX_PAY_RESULT = "key_wx_pay_result";
	public static final String CODE_WX_PAY_CALLBACK = "code_wx_pay_callback";

	private LocalBroadcastManager localBroadcastManager;
    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    

    @Override
    public void onResp(BaseResp resp) {
    	
    	 // 5: 微信支付回调
    	 if(resp.getType()== 5){
             if (localBroadcastManager == null) {
                 // Created on the first pay response and reused for later ones in this instance.
                 localBroadcastManager = LocalBroadcastManager
                         .getInstance(this);
             }

             this.finish();
             // Receivers must register with LocalBroadcastManager for CODE_WX_PAY_CALLBACK. The
             // extra is true only when errCode is 0, so any cancel or error code arrives as false.
             localBroadcastManager.sendBroadcast(new Intent(CODE_WX_PAY_CALLBACK).putExtra(KEY_WX_PAY_RESULT, resp.errCode == 0));

         }
    }


    // 必须实现
    @Override
    public void onReq(BaseReq req) {
    }
}
