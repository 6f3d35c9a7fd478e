/*
 * Declares the device-information upload call. Its @Api annotation gives the absolute URL, and the
 * ReturnAppInfo result arrives through the BussinessCallBack.
 */
package com.beldetor.library.service;

import com.beldetor.library.entity.AppInfoReturnRequest;
import com.beldetor.library.entity.ReturnAppInfo;

public interface ToolsService {
    /**
     * 上传手机设备信息
     *
     * @param dataObj {@link com.beldetor.library.entity.AppInfoReturnRequest}
     */
    @Api("http://app.webservice.vendor.example/api/UpAPPInfo/AddAppDeviceInfo")
    public void addAppDeviceInfo(AppInfoReturnRequest dataObj, BussinessCallBack<ReturnAppInfo> callBack);
}
