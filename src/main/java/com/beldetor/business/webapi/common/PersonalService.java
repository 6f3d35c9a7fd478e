/*
 * Declares calls for a logged-in person merchant's own data: profile lookup, password and profile
 * changes, deposit total, deposit operation history and product order history. Each is bound to a
 * server path by @Api and answers through a typed BussinessCallBack. Changes report an Integer,
 * and the deposit total arrives as a String.
 */
package com.beldetor.business.webapi.common;

import com.beldetor.business.dto.common.treasure.BillRequest;
import com.beldetor.business.dto.common.treasure.DepositRequest;
import com.beldetor.business.dto.common.treasure.MyHistoryRequest;
import com.beldetor.business.dto.common.treasure.PersonRequest;
import com.beldetor.business.dto.common.treasure.UpdatePersonDataRequest;
import com.beldetor.business.dto.common.treasure.UpdatePwdRequest;
import com.beldetor.business.entity.treasure.BillData;
import com.beldetor.business.entity.treasure.MyHistoryData;
import com.beldetor.business.entity.treasure.PersonData;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

/**
 * getUserData and getPersonData share one path and request type, so the same response is read
 * either as the library's UserNameInfo or as the app's PersonData.
 */
public interface PersonalService {

    //1、获取指定用户的信息
    @Api("api/PersonMerchant/GetPersonById")
    void getUserData(PersonRequest params, BussinessCallBack<UserNameInfo> callBack);

    //1、获取指定用户的信息
    @Api("api/PersonMerchant/GetPersonById")
    void getPersonData(PersonRequest params, BussinessCallBack<PersonData> callBack);

    //1、修改密码。
    @Api("api/PersonMerchant/ModifyPassword")
    void updatePassword(UpdatePwdRequest params, BussinessCallBack<Integer> callBack);

    //1、修改个人信息。
    @Api("api/PersonMerchant/UpdatePersonMerchanByID")
    void updatePersonData(UpdatePersonDataRequest params, BussinessCallBack<Integer> callBack);

    //1、获取用户保证金总额
    @Api("api/Member/GetMemberDepositTotal")
    void getDepositTotal(DepositRequest params, BussinessCallBack<String> callBack);

    //1、获取保证金操作列表
    @Api("api/Member/GetMemberDepositOperaList")
    void getBillData(BillRequest params, BussinessCallBack<List<BillData>> callBack);

    //1、获取产品订单历史记录
    @Api("api/Pay/GetProductOrderHistoryList")
    void getProductOrderHistoryList(MyHistoryRequest params, BussinessCallBack<MyHistoryData> callBack);
}
