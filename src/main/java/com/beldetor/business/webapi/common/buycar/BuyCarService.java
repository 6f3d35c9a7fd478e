/*
 * Declares the endpoint that lists cars on sale: one void method bound by @Api to a relative path,
 * taking a CarRecommendRequest and a callback typed with a CarRecommend list.
 */
package com.beldetor.business.webapi.common.buycar;

import com.beldetor.business.dto.common.buycar.CarRecommendRequest;
import com.beldetor.business.entity.buycar.CarRecommend;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

public interface BuyCarService {
    /**
     * 在卖车辆
     * @param param
     * @param bussinessCallBack
     */
    @Api(value = "api/CarMange/GetCarMobileList")
    public void getBuyCarList(CarRecommendRequest param, BussinessCallBack<List<CarRecommend>> bussinessCallBack);
}
