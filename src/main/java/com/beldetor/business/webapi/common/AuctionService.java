/*
 * Declares auction-related remote calls, each mapped to a server path by its @Api annotation. A
 * call takes a request object and a BussinessCallBack whose type parameter gives the expected
 * result. The calls cover bidding car lists, past-auction cars, session lists, cars joined to an
 * auction, and creating or updating a person merchant's follow record. Create and update both
 * report an Integer.
 */
package com.beldetor.business.webapi.common;

import com.beldetor.business.dto.common.auction.AuctionCarListByIDRequest;
import com.beldetor.business.dto.common.auction.AuctionCarListRequest;
import com.beldetor.business.dto.common.auction.AuctionHisoryRequest;
import com.beldetor.business.dto.common.auction.AuctionSessionRequest;
import com.beldetor.business.dto.common.auction.PersonMerchantConCernCreateRequest;
import com.beldetor.business.dto.common.auction.PersonMerchantConCernUpdateRequest;
import com.beldetor.business.entity.auction.AuctionCarListData;
import com.beldetor.business.entity.auction.AuctionHistoryData;
import com.beldetor.business.entity.auction.AuctionSessionData;
import com.beldetor.business.entity.auction.PersonMerchantConCernModel;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

/**
 * Every method returns void, so results can only reach the caller through the callback argument;
 * getNonalliedAuctionSessionList takes neither a request nor a callback.
 */
public interface AuctionService {

    //1、获取竞价车辆列表
    @Api("api/Auction/AuctionCarList")
    void getAuctionCarList(AuctionCarListRequest params, BussinessCallBack<List<AuctionCarListData>> callBack);

    //1、获取过拍车辆列表
    @Api("api/Auction/GetAuctionHistoryCarList")
    void getAuctionHistoryCarList(AuctionHisoryRequest params, BussinessCallBack<List<AuctionHistoryData>> callBack);

    //1、获取场次列表
    @Api("api/BeldeTorAuction/GetAuctionSessionList")
    void getAuctionSessionList(AuctionSessionRequest params, BussinessCallBack<List<AuctionSessionData>> callBack);


    //1、获取参拍车辆信息
    @Api("api/Auction/GetJoinAuctionCarList")
    void getJoinAuctionCarList(AuctionCarListByIDRequest params, BussinessCallBack<List<PersonMerchantConCernModel>> callBack);

    //1、获取非联合车拍场次集合
    @Api("api/Auction/GetAuctionSessionList")
    void getNonalliedAuctionSessionList();

    //1、创建个人商户关注
    @Api("api/PublicData/CreatePersonMerchantConCern")
    void createPersonMerchantConCern(PersonMerchantConCernCreateRequest params, BussinessCallBack<Integer> callBack);

    //1、更新个人商户关注
    @Api("api/PublicData/UpdatePersonMerchantConCern")
    void updatePersonMerchantConCern(PersonMerchantConCernUpdateRequest params, BussinessCallBack<Integer> callBack);

}
