/*
 * Keeps local database copies of car catalogue data, vehicle regions, the address tree and several
 * lookup lists, fetched through CommonService and stored through an xUtils DbUtils. When a
 * getter's useDb flag is true, it first queries its stored table and, if Utils.listIsValid accepts
 * the rows, reports them at once. Otherwise it calls the server (getRegionSubs does so only with a
 * logged-in user). On success it deletes the matching stored rows, saves the new ones and reports
 * the server's response. Business errors and HTTP failures report null to the optional
 * CommonCallback, and caught storage errors are only printed. initData starts three fetches with
 * no callback, so only the rows they store matter.
 */
package com.beldetor.business.util.help;

import android.content.Context;

import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.dto.common.AreaIdRequest;
import com.beldetor.business.dto.common.BrandRequest;
import com.beldetor.business.dto.common.CarSeriesRequest;
import com.beldetor.business.dto.common.CityIdRequest;
import com.beldetor.business.dto.common.GetSubIdRequest;
import com.beldetor.business.dto.common.ProvinceIdRequest;
import com.beldetor.business.dto.common.RegionSubRequest;
import com.beldetor.business.dto.common.UserIdRequest;
import com.beldetor.business.entity.common.Address;
import com.beldetor.business.entity.common.AuctionData;
import com.beldetor.business.entity.common.BrandUnit;
import com.beldetor.business.entity.common.CarBrand;
import com.beldetor.business.entity.common.CarBrandGroup;
import com.beldetor.business.entity.common.CarColor;
import com.beldetor.business.entity.common.CarModel;
import com.beldetor.business.entity.common.CarModelGroup;
import com.beldetor.business.entity.common.CarRegion;
import com.beldetor.business.entity.common.CarRegionSub;
import com.beldetor.business.entity.common.CarSeries;
import com.beldetor.business.entity.common.CarSeriesGroup;
import com.beldetor.business.entity.common.CarType;
import com.beldetor.business.entity.common.Citys;
import com.beldetor.business.entity.common.Department;
import com.beldetor.business.entity.common.ProvinceGroup;
import com.beldetor.business.entity.common.PurposeClass;
import com.beldetor.business.entity.common.SubIdList;
import com.beldetor.business.webapi.common.CommonService;
import com.beldetor.library.db.Databases;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用信息辅助类类
 */
public class CommonInfoHelper {
    /**
     * Used to build the service and database handles and, in getRegionSubs, to look up the current
     * user and show a toast.
     */
    private Context context;
    /**
     * Remote API proxy from ServiceUtils; every network request in this helper goes through it
     * with a BussinessCallBack.
     */
    private CommonService commonService;
    /**
     * The one database handle for every table this helper reads and rewrites; all deletes and
     * saves in the callbacks go through it.
     */
    private DbUtils dbUtils;

    /**
     * Creates the service proxy and the database handle from the given context; no request is sent
     * until a getter or initData is called.
     */
    public CommonInfoHelper(Context context) {
        this.context = context;
        commonService = ServiceUtils.getService(this.context, CommonService.class);
        dbUtils = Databases.create(context);
    }

    /**
     * 获取车型品牌
     */
    public void getCarBrands(final CommonCallback<List<CarBrandGroup>> dataCallBack) {
        // Always goes to the server, with no stored-read path. A non-empty reply replaces the
        // stored CarBrand rows with the values of its groups, flattened into one table.
        commonService.getCarBrands(new BussinessCallBack<List<CarBrandGroup>>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                // Business errors report null without calling the base handler, unlike onFailure
                // below.
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }

            @Override
            public void onSuccess(ResponseInfo<List<CarBrandGroup>> responseInfo) {
                try {
                    // A result that Utils.listIsValid rejects skips the delete, so the previously
                    // stored brands stay in place.
                    if (Utils.listIsValid(responseInfo.result)) {
                        // Every stored brand is deleted before any group is saved, so brands
                        // missing from the new reply do not linger.
                        dbUtils.deleteAll(CarBrand.class);
                        for (CarBrandGroup group : responseInfo.result) {
                            // Null groups are skipped; each remaining group contributes its values
                            // list to the save.
                            if (group != null)
                                dbUtils.saveAll(group.getValues());
                        }
                    }
                } catch (Exception e) {
                    // A storage error is only printed; the callback below still receives the
                    // server response, so the caller cannot tell whether the rows were saved.
                    e.printStackTrace();
                }

                // Reached after the try block whether or not saving succeeded; the callback gets
                // the server's ResponseInfo, not the stored rows.
                if (dataCallBack != null)
                    dataCallBack.report(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                // The base BussinessCallBack handling runs first, then the caller is told with
                // null.
                super.onFailure(error, msg);
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }
        });
    }

    /**
     * 获取车系
     */
    public void getCarSeries(final int brandId, final CommonCallback<List<CarSeriesGroup>> dataCallBack) {
        // The int brand id is turned into a decimal string for the request, for example 27 becomes
        // "27"; the same int is used below for the delete and for tagging the groups.
        commonService.getCarSeries(new BrandRequest("" + brandId), new BussinessCallBack<List<CarSeriesGroup>>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }

            @Override
            public void onSuccess(ResponseInfo<List<CarSeriesGroup>> responseInfo) {
                try {
                    // Nothing is deleted for an empty reply, so the previously stored series for
                    // this brand remain.
                    if (Utils.listIsValid(responseInfo.result)) {
                        // Only the series of this brand are cleared, so series stored for other
                        // brands survive; for brandId 27, rows with brandId 27 go and the rest
                        // stay.
                        dbUtils.delete(CarSeries.class, WhereBuilder.b("brandId", " = ", brandId));

                        for (CarSeriesGroup group : responseInfo.result) {
                            if (group != null) {
                                // The group is stamped with the requested brand id before its
                                // values are saved; the delete above selects rows by that same
                                // brandId column.
                                group.setBrandId(brandId);
                                dbUtils.saveAll(group.getValues());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dataCallBack != null)
                    dataCallBack.report(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }
        });
    }

    /**
     * 获取车型信息
     */
    public void getCarModels(final int seriesId, final CommonCallback<List<CarModelGroup>> dataCallBack) {
        // Same flow as getCarSeries but keyed by series id: there is no stored read, and a
        // non-empty reply replaces only the CarModel rows of that series.
        commonService.getCarModels(new CarSeriesRequest("" + seriesId), new BussinessCallBack<List<CarModelGroup>>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }

            @Override
            public void onSuccess(ResponseInfo<List<CarModelGroup>> responseInfo) {
                try {
                    if (Utils.listIsValid(responseInfo.result)) {
                        dbUtils.delete(CarModel.class, WhereBuilder.b("seriesId", " = ", seriesId));

                        for (CarModelGroup group : responseInfo.result) {
                            if (group != null) {
                                // seriesId is set on each group before saving, matching the
                                // seriesId column used by the delete above.
                                group.setSeriesId(seriesId);
                                dbUtils.saveAll(group.getValues());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dataCallBack != null)
                    dataCallBack.report(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }
        });
    }

    /**
     * 获取车辆所属区域
     */
    public void getRegions(final UserIdRequest req, final CommonCallback<List<CarRegion>> dataCallBack) {
        // Convenience form that consults the stored regions first.
        getRegions(true, req, dataCallBack);
    }

    /**
     * 获取车辆所属区域
     */
    public void getRegions(boolean useDb, final UserIdRequest req, final CommonCallback<List<CarRegion>> dataCallBack) {
        // Stays null when useDb is false or the query throws, and in either case the code falls
        // through to the server call.
        List<CarRegion> carRegions = null;
        if (useDb) {
            try {
                carRegions = dbUtils.findAll(CarRegion.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // On a stored hit the callback runs synchronously, before this method returns; on the
        // server path it runs later from the service callback.
        if (Utils.listIsValid(carRegions)) {
            if (dataCallBack != null) {
                // The stored rows are wrapped in a ResponseInfo with a null first argument, so the
                // receiver gets the same type as a server reply.
                dataCallBack.report(new ResponseInfo<List<CarRegion>>(null, carRegions, false));
            }
        } else {
            // req is only forwarded to the server; the stored read above does not filter on it, so
            // stored regions are returned whatever req holds.
            commonService.getCarRegions(req, new BussinessCallBack<List<CarRegion>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<CarRegion>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            // The stored regions are replaced wholesale; the sub-region table is
                            // not cleared here.
                            dbUtils.deleteAll(CarRegion.class);
                            dbUtils.saveAll(responseInfo.result);

                            // Each region triggers getRegionSubs with the stored read on and no
                            // callback, so only regions without stored sub-rows cause a further
                            // request. Those requests finish on their own, independent of the
                            // report below.
                            for (CarRegion region : responseInfo.result) {
                                getRegionSubs(region.getRegionId(), null);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This callback may run before any of the sub-region requests started above
                    // have completed.
                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取车辆所属区域子节点
     */
    public void getRegionSubs(final String regionId, final CommonCallback<List<CarRegionSub>> dataCallBack) {
        // Convenience form that checks the stored sub-regions of this region first.
        getRegionSubs(true, regionId, dataCallBack);
    }

    /**
     * 获取车辆所属区域子节点
     */
    public void getRegionSubs(boolean useDb, final String regionId, final CommonCallback<List<CarRegionSub>> dataCallBack) {
        List<CarRegionSub> subs = null;

        if (useDb) {
            try {
                // Only rows whose regionId equals the argument are read; the match works because
                // each row is stamped with the requested regionId when it is saved below.
                subs = dbUtils.findAll(Selector.from(CarRegionSub.class).where("regionId", "=", regionId));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // A non-empty stored list is reported immediately, with no login check.
        if (Utils.listIsValid(subs)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<CarRegionSub>>(null, subs, false));
            }
        } else {
            UserNameInfo account = UserNameService.getCurrentUser(context);
            // The sub-region request needs the current user's id. With no logged-in user the user
            // sees a toast and the callback gets null. Nothing is read from or
            // written to the table in that case.
            if (account != null) {

                // The user's merchant id is converted with String.valueOf and sent together with
                // the region id.
                commonService.getCarRegionSubs(new RegionSubRequest(String.valueOf(account.getPersonMerchantId()), regionId), new BussinessCallBack<List<CarRegionSub>>() {
                    @Override
                    public void onBussinessException(int errorCode, String errorMessage) {
                        if (dataCallBack != null)
                            dataCallBack.report(null);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<List<CarRegionSub>> responseInfo) {
                        try {
                            // This local hides the outer subs and holds the server's list.
                            List<CarRegionSub> subs = responseInfo.result;

                            if (Utils.listIsValid(subs)) {
                                // Only this region's stored sub-rows are deleted before saving, so
                                // other regions' rows stay.
                                dbUtils.delete(CarRegionSub.class, WhereBuilder.b("regionId", "=", regionId));
                                for (CarRegionSub sub : subs) {
                                    // Each row is stamped with the requested regionId, so the
                                    // stored-read query above can find it by that region.
                                    sub.setRegionId(regionId);
                                }
                                dbUtils.saveAll(subs);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The server reply is reported even if stamping or saving failed.
                        if (dataCallBack != null)
                            dataCallBack.report(responseInfo);
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        super.onFailure(error, msg);
                        if (dataCallBack != null)
                            dataCallBack.report(null);
                    }
                });
            } else {
                // Reached only when nothing usable was stored for the region, so stored rows are
                // still returned without a login.
                Utils.toast(context, "未登录");
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }
        }
    }

    /**
     * 获取车辆品牌处理单位
     */
    public void getBrandUnits(final CommonCallback<List<BrandUnit>> dataCallBack) {
        // Convenience form with the stored read enabled.
        getBrandUnits(true, dataCallBack);
    }

    /**
     * 获取车辆品牌处理单位
     */
    public void getBrandUnits(boolean useDb, final CommonCallback<List<BrandUnit>> dataCallBack) {
        List<BrandUnit> brandUnits = null;
        if (useDb) {
            try {
                brandUnits = dbUtils.findAll(BrandUnit.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Any non-empty stored list is used as is; stored brand units are refreshed only when the
        // table is empty or useDb is false.
        if (Utils.listIsValid(brandUnits)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<BrandUnit>>(null, brandUnits, false));
            }
        } else {
            commonService.getBrandUnits(new BussinessCallBack<List<BrandUnit>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<BrandUnit>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            // The whole table is replaced by the server list, so units missing
                            // from the reply disappear locally.
                            dbUtils.deleteAll(BrandUnit.class);
                            dbUtils.saveAll(responseInfo.result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取部门信息
     */
    public void getDepartments(final CommonCallback<List<Department>> dataCallBack) {
        // Convenience form with the stored read enabled.
        getDepartments(true, dataCallBack);
    }

    /**
     * 获取部门信息
     */
    public void getDepartments(boolean useDb, final CommonCallback<List<Department>> dataCallBack) {
        List<Department> departments = null;

        if (useDb) {
            try {
                departments = dbUtils.findAll(Department.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Same read-then-fetch rule as getBrandUnits: stored departments are returned unchanged
        // until the table is empty or a caller passes useDb false.
        if (Utils.listIsValid(departments)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<Department>>(null, departments, false));
            }
        } else {
            commonService.getDepartments(new BussinessCallBack<List<Department>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<Department>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            // Every stored department is cleared before saving the fresh list.
                            dbUtils.deleteAll(Department.class);
                            dbUtils.saveAll(responseInfo.result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取车辆颜色
     */
    public void getCarColors(final CommonCallback<List<CarColor>> dataCallBack) {
        // Convenience form with the stored read enabled.
        getCarColors(true, dataCallBack);
    }

    /**
     * 获取车辆颜色
     */
    public void getCarColors(boolean useDb, final CommonCallback<List<CarColor>> dataCallBack) {
        List<CarColor> colors = null;

        if (useDb) {
            try {
                colors = dbUtils.findAll(CarColor.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // A stored colour list is reported synchronously; otherwise the server list replaces the
        // whole table.
        if (Utils.listIsValid(colors)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<CarColor>>(null, colors, false));
            }
        } else {
            commonService.getCarColors(new BussinessCallBack<List<CarColor>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<CarColor>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            dbUtils.deleteAll(CarColor.class);
                            dbUtils.saveAll(responseInfo.result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取省列表
     */
    public void getProvinces(final CommonCallback<List<Address>> dataCallBack) {
        // Convenience form with the stored read enabled.
        getProvinces(true, dataCallBack);
    }

    /**
     * 获取省列表
     */
    public void getProvinces(boolean useDb, final CommonCallback<List<Address>> dataCallBack) {
        List<Address> provinces = null;

        if (useDb) {
            try {
                // Provinces are the Address rows whose type is the lowercased enum name "province"
                // and whose parentId is -1, the marker set when they are saved below.
                provinces = dbUtils.findAll(Selector.from(Address.class)
                        .where("type", "=", EnumConst.AddressType.PROVINCE.name().toLowerCase())
                        .and("parentId", "=", -1));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }


        if (Utils.listIsValid(provinces)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<Address>>(null, provinces, false));
            }
        } else {
            commonService.getProvinces(new BussinessCallBack<List<Address>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<Address>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            // Every province row is removed, whatever its parentId; rows typed as
                            // city, area or street are untouched.
                            dbUtils.delete(Address.class, WhereBuilder.b("type", "=", EnumConst.AddressType.PROVINCE.name().toLowerCase()));

                            List<Address> addresses = new ArrayList<>();
                            for (Address address : responseInfo.result) {
                                // -1 marks a top-level row so that the read query above finds it;
                                // any parentId sent by the server is overwritten.
                                address.setParentId(-1);
                                // The type is stored as the lowercased enum name, PROVINCE
                                // becoming "province", matching the read and delete filters.
                                address.setType(EnumConst.AddressType.PROVINCE.name().toLowerCase());
                                addresses.add(address);
                            }
                            dbUtils.saveAll(addresses);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取市列表
     */
    public void getCitys(final ProvinceIdRequest request, final CommonCallback<List<Address>> dataCallBack) {
        // Convenience form with the stored read enabled.
        getCitys(true, request, dataCallBack);
    }

    /**
     * 获取市列表
     */
    public void getCitys(boolean useDb, final ProvinceIdRequest request, final CommonCallback<List<Address>> dataCallBack) {
        // request must be non-null: its province id is read here when useDb is true and again in
        // the success callback.
        List<Address> citys = null;
        if (useDb) {
            try {
                // Cities are Address rows of type "city" whose parentId equals the province id;
                // cities saved for province 11 carry parentId 11.
                citys = dbUtils.findAll(Selector.from(Address.class)
                        .where("type", "=", EnumConst.AddressType.CITY.name().toLowerCase())
                        .and("parentId", "=", request.getProvinceId()));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }


        if (Utils.listIsValid(citys)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<Address>>(null, citys, false));
            }
        } else {
            // The same request object is sent to the server.
            commonService.getCitys(request, new BussinessCallBack<List<Address>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<Address>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            List<Address> addresses = new ArrayList<>();
                            for (Address address : responseInfo.result) {
                                // The requested province id becomes each city's parent, linking it
                                // into the address tree that the read above walks.
                                address.setParentId(request.getProvinceId());
                                address.setType(EnumConst.AddressType.CITY.name().toLowerCase());
                                addresses.add(address);
                            }

                            // The delete is keyed on parentId and the city type. Any stored city
                            // whose parentId equals this province id is removed before the new
                            // cities are saved.
                            dbUtils.delete(Address.class, WhereBuilder.b("parentId", "=", request.getProvinceId())
                                    .and("type", "=", EnumConst.AddressType.CITY.name().toLowerCase()));
                            // Saved after the delete, so the new rows are not removed by it.
                            dbUtils.saveAll(addresses);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取区域列表
     */
    public void getAreas(final CityIdRequest request, final CommonCallback<List<Address>> dataCallBack) {
        // Convenience form with the stored read enabled.
        getAreas(true, request, dataCallBack);
    }

    /**
     * 获取区域列表
     */
    public void getAreas(boolean useDb, final CityIdRequest request, final CommonCallback<List<Address>> dataCallBack) {
        List<Address> areas = null;
        if (useDb) {
            try {
                // Areas are rows of type "area" whose parentId equals the requested city id.
                areas = dbUtils.findAll(Selector.from(Address.class)
                        .where("type", "=", EnumConst.AddressType.AREA.name().toLowerCase())
                        .and("parentId", "=", request.getCityId()));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if (Utils.listIsValid(areas)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<Address>>(null, areas, false));
            }
        } else {
            commonService.getAreas(request, new BussinessCallBack<List<Address>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<Address>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            List<Address> addresses = new ArrayList<>();
                            for (Address address : responseInfo.result) {
                                // Each area is linked under the requested city id; areas fetched
                                // for city 1101 are stored with parentId 1101.
                                address.setParentId(request.getCityId());
                                address.setType(EnumConst.AddressType.AREA.name().toLowerCase());
                                addresses.add(address);
                            }

                            // The delete is keyed on parentId and the area type, so only the
                            // stored areas under this city id are removed.
                            dbUtils.delete(Address.class, WhereBuilder.b("parentId", "=", request.getCityId())
                                    .and("type", "=", EnumConst.AddressType.AREA.name().toLowerCase()));
                            dbUtils.saveAll(addresses);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取街道列表
     */
    public void getStreets(final AreaIdRequest request, final CommonCallback<List<Address>> dataCallBack) {
        // Convenience form with the stored read enabled.
        getStreets(true, request, dataCallBack);
    }

    /**
     * 获取街道列表
     */
    public void getStreets(boolean useDb, final AreaIdRequest request, final CommonCallback<List<Address>> dataCallBack) {
        // request must be non-null; its area id drives both the stored read and the tagging of
        // fetched rows.
        List<Address> streets = null;

        if (useDb) {
            try {
                // Streets are rows of type "street" under the requested area id, the lowest of the
                // four address levels this helper stores.
                streets = dbUtils.findAll(Selector.from(Address.class)
                        .where("type", "=", EnumConst.AddressType.STREET.name().toLowerCase())
                        .and("parentId", "=", request.getAreaId()));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if (Utils.listIsValid(streets)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<Address>>(null, streets, false));
            }
        } else {
            commonService.getStreets(request, new BussinessCallBack<List<Address>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<Address>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            List<Address> addresses = new ArrayList<>();
                            for (Address address : responseInfo.result) {
                                // Links each street to the requested area, so a later stored read
                                // for that area finds it.
                                address.setParentId(request.getAreaId());
                                address.setType(EnumConst.AddressType.STREET.name().toLowerCase());
                                addresses.add(address);
                            }

                            // The delete is keyed on parentId and the street type, so only the
                            // stored streets under this area id are removed.
                            dbUtils.delete(Address.class, WhereBuilder.b("parentId", "=", request.getAreaId())
                                    .and("type", "=", EnumConst.AddressType.STREET.name().toLowerCase()));
                            dbUtils.saveAll(addresses);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取用途分级
     */
    public void getPurposeClasses(final CommonCallback<List<PurposeClass>> dataCallBack) {
        // Convenience form with the stored read enabled.
        getPurposeClasses(true, dataCallBack);
    }

    /**
     * 获取用途分级
     */
    public void getPurposeClasses(boolean useDb, final CommonCallback<List<PurposeClass>> dataCallBack) {
        List<PurposeClass> purposeClasses = null;

        if (useDb) {
            try {
                purposeClasses = dbUtils.findAll(PurposeClass.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Purpose classes are read from the whole table; a non-empty table is returned without
        // contacting the server.
        if (Utils.listIsValid(purposeClasses)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<PurposeClass>>(null, purposeClasses, false));
            }
        } else {
            commonService.getPurposeLevel(new BussinessCallBack<List<PurposeClass>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<PurposeClass>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            // The table is replaced wholesale by the server list.
                            dbUtils.deleteAll(PurposeClass.class);
                            dbUtils.saveAll(responseInfo.result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取车型
     */
    public void getCarTypes(final CommonCallback<List<CarType>> dataCallBack) {
        // Convenience form with the stored read enabled.
        getCarTypes(true, dataCallBack);
    }

    /**
     * 获取车型
     */
    public void getCarTypes(boolean useDb, final CommonCallback<List<CarType>> dataCallBack) {
        List<CarType> carTypes = null;

        if (useDb) {
            try {
                carTypes = dbUtils.findAll(CarType.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Same read-then-fetch rule as the other flat lists: stored rows win whenever there are
        // any.
        if (Utils.listIsValid(carTypes)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<CarType>>(null, carTypes, false));
            }
        } else {
            commonService.getCarTypes(new BussinessCallBack<List<CarType>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<CarType>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            // Every stored car type is cleared before the new list is saved.
                            dbUtils.deleteAll(CarType.class);
                            dbUtils.saveAll(responseInfo.result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取子ID列表
     */
    public void getSubIdList(boolean useDb, final GetSubIdRequest request, final CommonCallback<List<SubIdList>> dataCallBack) {
        List<SubIdList> subIdLists = null;
        if (useDb) {
            try {
                // The stored read takes the whole SubIdList table and does not filter on request;
                // request is only sent to the server.
                subIdLists = dbUtils.findAll(SubIdList.class);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        if (Utils.listIsValid(subIdLists)) {
            if (dataCallBack != null) {
                dataCallBack.report(new ResponseInfo<List<SubIdList>>(null, subIdLists, false));
            }
        } else {
            commonService.getSubIdList(request, new BussinessCallBack<List<SubIdList>>() {
                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }

                @Override
                public void onSuccess(ResponseInfo<List<SubIdList>> responseInfo) {
                    try {
                        if (Utils.listIsValid(responseInfo.result)) {
                            // The whole table is cleared before the new list is saved.
                            dbUtils.deleteAll(SubIdList.class);
                            dbUtils.saveAll(responseInfo.result);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (dataCallBack != null)
                        dataCallBack.report(responseInfo);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    super.onFailure(error, msg);
                    if (dataCallBack != null)
                        dataCallBack.report(null);
                }
            });
        }
    }

    /**
     * 获取省市列表
     */
    public void getProAndCityList(final CommonCallback<List<ProvinceGroup>> dataCallBack) {
        // Always fetched from the server. It rewrites two tables: the province groups themselves
        // and the Citys rows taken from each group's values.
        commonService.getProvinceAndCityList(new BussinessCallBack<List<ProvinceGroup>>() {

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }

            @Override
            public void onSuccess(ResponseInfo<List<ProvinceGroup>> responseInfo) {
                try {
                    if (Utils.listIsValid(responseInfo.result)) {
                        // Province groups are replaced first, then Citys is cleared and refilled;
                        // a storage error part-way leaves whatever was written before it.
                        dbUtils.deleteAll(ProvinceGroup.class);
                        dbUtils.saveAll(responseInfo.result);

                        dbUtils.deleteAll(Citys.class);

                        for (ProvinceGroup group : responseInfo.result) {
                            // Null groups are skipped; each other group's values go into the Citys
                            // table.
                            if (group != null)
                                dbUtils.saveAll(group.getValues());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dataCallBack != null)
                    dataCallBack.report(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }
        });
    }

    /**
     * 获取联合拍卖数据
     */
    private void getAuctionUnion(final CommonCallback<List<AuctionData>> dataCallBack) {
        // Private, and called only by initData with a null callback, so its effect is the
        // rewritten AuctionData table.
        commonService.getAuctionData(new BussinessCallBack<List<AuctionData>>() {
            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }

            @Override
            public void onSuccess(ResponseInfo<List<AuctionData>> responseInfo) {
                try {
                    if (Utils.listIsValid(responseInfo.result)) {
                        dbUtils.deleteAll(AuctionData.class);
                        dbUtils.saveAll(responseInfo.result);
                    }
                } catch (DbException e) {
                    // Only DbException is caught here, whereas the other getters catch Exception;
                    // any other exception from saving leaves onSuccess before the callback is
                    // reached.
                    e.printStackTrace();
                }

                if (dataCallBack != null)
                    dataCallBack.report(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                super.onFailure(error, msg);
                if (dataCallBack != null)
                    dataCallBack.report(null);
            }
        });
    }

    /**
     * Fills ValueConst.commonInfoHelper with a new helper built from the same context when it is
     * null, then starts three server fetches: brands, provinces with cities, and auction data.
     * This instance, not the stored one, sends them. The method returns before any of them
     * finishes, and they complete independently.
     */
    public void initData() {
        if (ValueConst.commonInfoHelper == null) {
            ValueConst.commonInfoHelper = new CommonInfoHelper(context);
        }
        getCarBrands(null);
        getProAndCityList(null);
        getAuctionUnion(null);
    }

    /**
     * Receives null for business errors and HTTP failures, and in getRegionSubs when no user is
     * logged in. Otherwise it receives a ResponseInfo whose result is either the stored rows or
     * the server's list.
     */
    public interface CommonCallback<T> {
        public void report(ResponseInfo<T> responseInfo);
    }
}
