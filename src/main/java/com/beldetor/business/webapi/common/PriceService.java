/*
 * Declares the calls for the enquiry-and-bidding screens and their surroundings. These cover car
 * detail, enquiry lists, the caller's own enquiries, placing a bid, home carousel pictures, the
 * notice text, login and relogin, push messages with counts and read status, followed cars, union
 * auctions and auction provinces. Each method is bound to a server path by @Api and answers
 * through a typed BussinessCallBack. Bid creation and marking a message as read both report an
 * Integer.
 */
package com.beldetor.business.webapi.common;

import com.beldetor.business.dto.common.AttentionRequest;
import com.beldetor.business.dto.common.GetProvinceByAuctionItemV1Request;
import com.beldetor.business.dto.common.IndexPicRequest;
import com.beldetor.business.dto.common.MessageRequest;
import com.beldetor.business.dto.common.price.CarPriceDetailRequest;
import com.beldetor.business.dto.common.price.EnquiryListRequest;
import com.beldetor.business.dto.common.price.MessageCountRequest;
import com.beldetor.business.dto.common.price.MyMessageRequest;
import com.beldetor.business.dto.common.price.OwnerPriceRequest;
import com.beldetor.business.dto.common.price.PriceCreateRequest;
import com.beldetor.business.dto.common.price.ReadMessageRequest;
import com.beldetor.business.dto.common.price.ReloginRequest;
import com.beldetor.business.dto.common.price.UserLoginRequest;
import com.beldetor.business.entity.MessageData;
import com.beldetor.business.entity.ModelPublicProvince;
import com.beldetor.business.entity.common.Announcement;
import com.beldetor.business.entity.common.AuctionData;
import com.beldetor.business.entity.common.IndexPicList;
import com.beldetor.business.entity.price.CarPriceDetail;
import com.beldetor.business.entity.price.EnquiryList;
import com.beldetor.business.entity.price.MessageCount;
import com.beldetor.business.entity.price.MyMessageList;
import com.beldetor.business.entity.price.OwnerPriceList;
import com.beldetor.business.entity.treasure.AttentionData;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

public interface PriceService {
    //获取询价车辆详情
    @Api("api/EnquiryPrice/GetCarDetail")
    void getCarPriceDetail(CarPriceDetailRequest params, BussinessCallBack<CarPriceDetail> callBack);

    //2、获取询价车辆列表
    @Api("api/Task/GetEnquiryPriceList")
    void getEnquiryList(EnquiryListRequest params, BussinessCallBack<List<EnquiryList>> callBack);

    //获取首页轮播图列表
    @Api("api/PublicData/GetIndexCarouselFigureAppList")
    void getIndexPicList(IndexPicRequest params, BussinessCallBack<List<IndexPicList>> callBack);

    //3、获取我的询价列表
    @Api("api/Task/GetMyEnquiryPriceList")
    void getOwnerPriceList(OwnerPriceRequest params, BussinessCallBack<List<OwnerPriceList>> callBack);

    //4、获取GH询价车辆列表
    @Api("api/Task/GetGHEnquiryPriceList")
    void getEnquiryData(EnquiryListRequest params, BussinessCallBack<List<EnquiryList>> callBack);

    //5、出价。
    @Api("api/Task/BidPriceCreate")
    void getPriceCreate(PriceCreateRequest params, BussinessCallBack<Integer> callBack);

    //6、获取公告内容。
    @Api("http://api.service.example/api/WebConfig/GetNoticeContent")
    void getNoticeContent(BussinessCallBack<Announcement> callBack);

    //1、个人登录验证接口
    @Api("api/PersonMerchant/GetPersonByPhoneAndPass")
    void loginUserName(UserLoginRequest params, BussinessCallBack<UserNameInfo> callBack);

    //1、重新登录
    @Api("api/PersonMerchant/Relogin")
    void relogin(ReloginRequest params, BussinessCallBack<UserNameInfo> callBack);

    //1、个人登录验证接口
    @Api("api/PersonMerchant/GetPersonByPhoneAndPass2")
    void userLogin(UserLoginRequest params, BussinessCallBack<UserNameInfo> callBack);

    //1、消息列表Service
    @Api("api/JPush/GetPushMessageListAPPV1")
    void getMessageData(MessageRequest params, BussinessCallBack<List<MessageData>> callBack);

    //1、获取我的消息
    @Api("api/JPush/GetPushMessageListAPP")
    void getMyMessageList(MyMessageRequest params, BussinessCallBack<List<MyMessageList>> callBack);

    //1、获取消息数量
    @Api("api/JPush/GetPersonMessageCount")
    void getMessageCount(MessageCountRequest params, BussinessCallBack<MessageCount> callBack);

    //1、设置已读
    @Api("api/JPush/ChangeMessageReadStatus")
    void getChangeMessageRead(ReadMessageRequest params, BussinessCallBack<Integer> callBack);

    //1、获取关注车辆
    @Api("api/PublicData/GetPersonMerchantConCernModelList")
    void getPersonMerchantConCernModelList(AttentionRequest params, BussinessCallBack<List<AttentionData>> callBack);

    //1、获取联合车拍列表
    @Api("api/PublicData/GetGroupUnionAuctionList")
    void getAuctionData(BussinessCallBack<List<AuctionData>> callBack);

    //1、获取拍卖省份
    @Api("api/PublicData/GetProvinceByAuctionItemV1")
    void getProvinceByAuctionItemV1(GetProvinceByAuctionItemV1Request params, BussinessCallBack<List<ModelPublicProvince>> callBack);
}
