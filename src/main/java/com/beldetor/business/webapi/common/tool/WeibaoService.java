/*
 * Declares the two history order list endpoints under api/Pay, one for logistics orders and one
 * for CBS orders, each taking its own request type and yielding a list through the callback.
 */
package com.beldetor.business.webapi.common.tool;

import com.beldetor.business.dto.common.weibao.HistoryRequest;
import com.beldetor.business.dto.common.weibao.LogisticsRequest;
import com.beldetor.business.entity.weibao.HistoryData;
import com.beldetor.business.entity.weibao.LogisticsData;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

/**
 * Both methods are void, so the List types in the BussinessCallBack arguments are the only
 * declared result types.
 */
public interface WeibaoService {
    /**
     * 物流历史订单列表
     * @param param
     * @param bussinessCallBack
     */
    @Api(value = "api/Pay/GetProductOrderAJWLHistoryList")
    public void getProductOrderAJWLHistoryList(LogisticsRequest param, BussinessCallBack<List<LogisticsData>> bussinessCallBack);

    /**
     * CBS历史订单列表
     * @param param
     * @param bussinessCallBack
     */
    @Api(value = "api/Pay/GetProductOrderCBSHistoryList")
    public void getProductOrderCBSHistoryList(HistoryRequest param, BussinessCallBack<List<HistoryData>> bussinessCallBack);
}
