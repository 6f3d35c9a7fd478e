package com.beldetor.business.webapi.common.anjiwuliu;

import com.beldetor.business.dto.common.anjiwuliu.AJWLPayForAliPayRequest;
import com.beldetor.business.dto.common.anjiwuliu.AJWLPayForWxPayRequest;
import com.beldetor.business.entity.anjiwuliu.AJWLCreateOrderPay;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

/**
 * 安吉物流
 * 
 */
public interface PayService {
    
    /**
     * 支付宝支付
     * @param bussinessCallBack
     */
    @Api(value = "api/Pay/AJWLPayForAliPay")
    public void ajwlPayForAliPay(AJWLPayForAliPayRequest requestBean, BussinessCallBack<AJWLCreateOrderPay> bussinessCallBack);

    /**
     * 获取微信支付首页param
     * @param bussinessCallBack
     */
    @Api(value = "api/Pay/AJWLPayForWxPay")
    public void ajwlPayForWxPay(AJWLPayForWxPayRequest requestBean, BussinessCallBack<AJWLCreateOrderPay> bussinessCallBack);

    /**
     * 积分支付
     */
    @Api(value = "api/Pay/AJWLPayForPoint")
    void ajwlPayForPoint(AJWLPayForAliPayRequest paramRequest, BussinessCallBack<AJWLCreateOrderPay> bussinessCallBack);

}
