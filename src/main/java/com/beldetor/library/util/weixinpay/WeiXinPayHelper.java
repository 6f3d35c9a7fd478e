package com.beldetor.library.util.weixinpay;

import android.content.Context;

import com.beldetor.library.util.weixinpay.dto.WeiXinPayReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付调用辅助类
 */
public class WeiXinPayHelper {

    private IWXAPI api;

    public WeiXinPayHelper(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    /**
     * Returns false when WeChat could not be called (not installed, or the request was refused).
     * The result comes back later through WXPayEntryActivity.
     */
    public boolean payReq(WeiXinPayReq weiXinPayReq) {
        PayReq req = new PayReq();
        req.appId = weiXinPayReq.getAppId();
        req.partnerId = weiXinPayReq.getPartnerId();
        req.prepayId = weiXinPayReq.getPrepayId();
        req.packageValue = weiXinPayReq.getPackageValue();
        req.nonceStr = weiXinPayReq.getNonceStr();
        req.timeStamp = weiXinPayReq.getTimeStamp();
        req.sign = weiXinPayReq.getSign();
        return api.sendReq(req);
    }
}
