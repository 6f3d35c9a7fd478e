/*
 * Declares payment and account endpoints as void methods, each bound by @Api to a relative path
 * and paired with a BussinessCallBack typed with the entity it yields. The Alipay order-parameter
 * call and the Alipay point-recharge call both yield CBSQueryByAliPay. The WeChat order-string
 * call and the WeChat point-recharge call both yield WXUnifiedOrderResult.
 * OrderResultByOrderNoRequest serves two calls that yield different entities: Alipay parameters
 * and the order result check. Eight paths sit under api/Pay. The engine-number VIN lookup uses
 * api/CBS and takes no request, and the point consume and recharge statistics use api/Member.
 */
package com.beldetor.business.webapi.common.pay;

import com.beldetor.business.dto.common.pay.AliPayPointTrechargeCreateOrderRequest;
import com.beldetor.business.dto.common.pay.MemberShipRequest;
import com.beldetor.business.dto.common.pay.OrderResultByOrderNoRequest;
import com.beldetor.business.dto.common.pay.PaymentOrderPageListRequest;
import com.beldetor.business.dto.common.pay.PointConsumeAndRechargeRequest;
import com.beldetor.business.dto.common.pay.WXCreateOrderRequest;
import com.beldetor.business.dto.common.pay.WXPointTrechargeCreateOrderRequest;
import com.beldetor.business.dto.common.pay.WXUnionOrderStrByOrderNoRequest;
import com.beldetor.business.entity.common.CheckVINData;
import com.beldetor.business.entity.pay.CBSMaintainceInquery;
import com.beldetor.business.entity.pay.CBSQueryByAliPay;
import com.beldetor.business.entity.pay.MemberShip;
import com.beldetor.business.entity.pay.PayMentOrderPageList;
import com.beldetor.business.entity.pay.PointConsumeAndRecharge;
import com.beldetor.business.entity.pay.WXCreatePayOrderAPPData;
import com.beldetor.business.entity.pay.WXUnifiedOrderResult;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

public interface PayService {

    /**
     * 秒结获取支付宝需要结算参数
     * @param bussinessCallBack
     */
    @Api(value = "api/Pay/GetAliPayparmsByOrderNo")
    public void getAliPayparmsByOrderNo(OrderResultByOrderNoRequest requestBean, BussinessCallBack<CBSQueryByAliPay> bussinessCallBack);

    /** 支付宝积分充值创建订单*/
    @Api(value = "api/Pay/AliPayPointTrechargeUnifiedOrderAPP")
    public void aliPayPointTrechargeCreateOrder(AliPayPointTrechargeCreateOrderRequest param, BussinessCallBack<CBSQueryByAliPay> bussinessCallBack);;

    /**
     * 获取微信支付首页param
     * @param bussinessCallBack
     */
    @Api(value = "api/Pay/CreateOrder")
    public void createOrder(WXCreateOrderRequest param, BussinessCallBack<WXCreatePayOrderAPPData> bussinessCallBack);

    /**
     * 秒结获取微信支付需要结算参数
     * @param bussinessCallBack
     */
    @Api(value = "api/Pay/GetUnionOrderStrByOrderNo")
    public void getUnionOrderStrByOrderNo(WXUnionOrderStrByOrderNoRequest requestBean, BussinessCallBack<WXUnifiedOrderResult> bussinessCallBack);

    /**
     * 查询支付订单列表
     * @param requestParam
     * @param bussinessCallBack
     */
    @Api(value = "api/Pay/GetPayMentOrderPageListAPP")
    public void getPaymentOrderPageList(PaymentOrderPageListRequest requestParam, BussinessCallBack<List<PayMentOrderPageList>> bussinessCallBack);

    /**获得会员信息*/
    @Api("api/Pay/GetMemberShipByMemberShipID")
    public void getMemberShipByMemberShipID(MemberShipRequest memberShipRequest, BussinessCallBack<MemberShip> bussinessCallBack);

    /**
     * 校验根据订单号查询结果
     * @param bussinessCallBack
     */
    @Api(value = "api/Pay/GetOrderResultByOrderNo")
    public void getOrderResultByOrderNo(OrderResultByOrderNoRequest requestBean, BussinessCallBack<CBSMaintainceInquery> bussinessCallBack);

    /**决策：检索需要填写发动机号的VIN码*/
    @Api(value = "api/CBS/GetCBSRequiredEngineNo_Vin")
    public void getCBSRequiredEngineNo(BussinessCallBack<CheckVINData> bussinessCallBack);
    
    /**决策：统计一定时间内查询订单和充值信息*/
    @Api(value = "api/Member/GetPointConsumeAndRecharge")
    public void getPointConsumeAndRecharge(PointConsumeAndRechargeRequest param, BussinessCallBack<List<PointConsumeAndRecharge>> bussinessCallBack);

    /** 微信积分充值创建订单*/
    @Api(value = "api/Pay/PointTrechargeCreateOrder")
    public void pointTrechargeCreateOrder(WXPointTrechargeCreateOrderRequest param, BussinessCallBack<WXUnifiedOrderResult> bussinessCallBack);;

}
