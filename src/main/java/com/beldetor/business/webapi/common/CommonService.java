/*
 * Declares the shared lookup calls used across the app, each bound to a server path by its @Api
 * annotation and answered through a typed BussinessCallBack. They fetch car reference data,
 * address data, organisation data and auction lists. The car reference data covers brands, series,
 * models, colours, types, sub-brands and purpose classes. The address data covers provinces,
 * cities, areas and streets, plus a combined province-and-city list. The organisation data covers
 * departments, regions and subsidiaries. Two further calls upload a file and resolve a VIN.
 */
package com.beldetor.business.webapi.common;

import com.beldetor.business.dto.common.AreaIdRequest;
import com.beldetor.business.dto.common.BrandRequest;
import com.beldetor.business.dto.common.CarSeriesRequest;
import com.beldetor.business.dto.common.CityIdRequest;
import com.beldetor.business.dto.common.FileUploadRequest;
import com.beldetor.business.dto.common.GetSubIdRequest;
import com.beldetor.business.dto.common.ProvinceIdRequest;
import com.beldetor.business.dto.common.RegionSubRequest;
import com.beldetor.business.dto.common.UserIdRequest;
import com.beldetor.business.entity.common.Address;
import com.beldetor.business.entity.common.AuctionData;
import com.beldetor.business.entity.common.BrandUnit;
import com.beldetor.business.entity.common.CarBrandGroup;
import com.beldetor.business.entity.common.CarColor;
import com.beldetor.business.entity.common.CarModelGroup;
import com.beldetor.business.entity.common.CarRegion;
import com.beldetor.business.entity.common.CarRegionSub;
import com.beldetor.business.entity.common.CarSeriesGroup;
import com.beldetor.business.entity.common.CarType;
import com.beldetor.business.entity.common.Department;
import com.beldetor.business.entity.common.ProvinceGroup;
import com.beldetor.business.entity.common.PurposeClass;
import com.beldetor.business.entity.common.SubIdList;
import com.beldetor.business.entity.common.VinCodeInfo;
import com.beldetor.business.entity.common.VinCodeRequest;
import com.beldetor.library.service.Api;
import com.beldetor.library.service.BussinessCallBack;

import java.util.List;

/**
 * The brand, series and model calls form a chain, as do the province, city, area and street calls.
 * Each step after the first takes a request type named after the level above, so a caller needs
 * the earlier result before it can ask for the next. Calls with no request parameter fetch fixed
 * lists. uploadFile reports a String and vincodeResolve a VinCodeInfo. getAuctionData uses the
 * same path as the same-named call in PriceService.
 */
public interface CommonService {

    //1、获取车辆品牌集合
    @Api("api/PublicCarData/GetListFirstCharValues")
    void getCarBrands(BussinessCallBack<List<CarBrandGroup>> callBack);


    //2、获取品牌下车系集合
    @Api("api/PublicCarData/GetCarSeriesByBrandIDAndCatalogIDMobile")
    void getCarSeries(BrandRequest params, BussinessCallBack<List<CarSeriesGroup>> callBack);

    //3、获取车系下车款集合
    @Api("api/PublicCarData/GetCarModelBySeriesIDAndYearMobile")
    void getCarModels(CarSeriesRequest params, BussinessCallBack<List<CarModelGroup>> callBack);

    //4、获取车辆颜色集合
    @Api("api/PublicCarData/GetCarColor")
    void getCarColors(BussinessCallBack<List<CarColor>> callBack);

    //5、获取车辆类型集合
    @Api("api/PublicCarData/GetCarType")
    void getCarTypes(BussinessCallBack<List<CarType>> callBack);

    //6、获取品牌集合
    @Api("api/PublicData/GetSubBrandList")
    void getBrandUnits(BussinessCallBack<List<BrandUnit>> callBack);

    //8、获取目的等级
    @Api("api/PublicData/GetPClassList")
    void getPurposeLevel(BussinessCallBack<List<PurposeClass>> callBack);

    //11、文件上传
    @Api("api/File/Upload")
    void uploadFile(FileUploadRequest params, BussinessCallBack<String> callBack);

    //12、解析车架号
    @Api("api/ResolveVIN/ResolveVIN")
    void vincodeResolve(VinCodeRequest params, BussinessCallBack<VinCodeInfo> callBack);


    //13、地址省份
    @Api("api/PublicData/GetProvince")
    void getProvinces(BussinessCallBack<List<Address>> callBack);

    //选择市
    @Api("api/PublicData/GetCityByPID")
    void getCitys(ProvinceIdRequest params, BussinessCallBack<List<Address>> callBack);

    //选择区
    @Api("api/PublicData/GetAreaByCID")
    void getAreas(CityIdRequest params, BussinessCallBack<List<Address>> callBack);

    //选择街道
    @Api("api/PublicData/GetStreetByAreaId")
    void getStreets(AreaIdRequest params, BussinessCallBack<List<Address>> callBack);

    //获取部门列表
    @Api("api/PublicData/GetDepartmentList")
    void getDepartments(BussinessCallBack<List<Department>> callBack);

    //根据用户和区域获取子公司
    @Api("api/Subsidiary/GetByUserAndRegion")
    void getSubIdList(GetSubIdRequest params, BussinessCallBack<List<SubIdList>> callBack);

    //获取用户的区域列表
    @Api("api/PublicData/GetRegionListByUser")
    void getCarRegions(UserIdRequest params, BussinessCallBack<List<CarRegion>> callBack);

    //根据用户和区域获取子公司
    @Api("api/PublicData/GetSubsidiaryByUserAndRegion")
    void getCarRegionSubs(RegionSubRequest params, BussinessCallBack<List<CarRegionSub>> callBack);

    //获取联合车拍列表
    @Api("api/PublicData/GetGroupUnionAuctionList")
    void getAuctionData(BussinessCallBack<List<AuctionData>> callBack);

    //获取省份和城市列表
    @Api("api/PublicData/GetProvinceAndCityList")
    void getProvinceAndCityList(BussinessCallBack<List<ProvinceGroup>> callBack);

}
