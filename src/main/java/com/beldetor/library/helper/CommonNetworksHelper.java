/*
 * Assembles device and user metadata for the backend. getCommonNetworksInfo fills a
 * CommonNetworksInfo from the current user, local IP, package name and a device UUID.
 * addAppDeviceInfo builds an AppInfoReturnRequest from the given AppStatus, the location saved by
 * AmapLocationHelper, network type, app version and OS details, and sends it through ToolsService.
 * Both methods share the static currUUID: the first caller fills it from DeviceUtils and later
 * calls reuse it.
 */
package com.beldetor.library.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.AppInfoReturnRequest;
import com.beldetor.library.entity.CommonNetworksInfo;
import com.beldetor.library.entity.ReturnAppInfo;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.service.ToolsService;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONObject;

public class CommonNetworksHelper {

    /**
     * Any value that Utils.stringIsValid rejects is fetched again from DeviceUtils on the next
     * call that needs it.
     */
    public static String currUUID = "";

    public static CommonNetworksInfo getCommonNetworksInfo(Context context) {
        CommonNetworksInfo info = new CommonNetworksInfo();
        UserNameInfo account = UserNameService.getCurrentUser(context);
        // With no current user, login ID, session ID and group ID stay unset on the returned info.
        if (account != null) {
            info.setLoginUserID(Utils.toString(account.getPersonMerchantId()));
            info.setSessionId(Utils.toString(account.getSessionId()));
        }
        info.setClientIP(DeviceUtils.getLocalHostIp());
        info.setRequestSource("3");
        if (!Utils.stringIsValid(currUUID)) {
            currUUID = DeviceUtils.getSecureDeviceUUID(context);
        }
        info.setEndDeviceNumber(currUUID);
        // City name is always sent empty, not taken from the saved location.
        info.setCityName("");
        info.setBundleID(context.getPackageName());
        if (account != null) {
            info.setGroupID(Utils.toString(account.getGroupId()));
        }
        return info;
    }

    public static void addAppDeviceInfo(Context context, AppStatus status, UserNameInfo account) {
        ToolsService service = ServiceUtils.getService(context, ToolsService.class);
        AppInfoReturnRequest returnRequest = new AppInfoReturnRequest();
        returnRequest.setStatus(status.getCode());
        // Without an account the method builds the request but returns without sending it.
        if (account != null) {
            returnRequest.setLoginuserid(account.getLoginUserName());
            returnRequest.setLoginusername(account.getUserName());

            //区域信息置空
            returnRequest.setRegionid("");
            returnRequest.setRegionname("");
            returnRequest.setSubid("");
            returnRequest.setSubname("");

            // Reads the "total" JSON written by AmapLocationHelper.saveAmapLocation.
            SharedPreferences sp = context.getSharedPreferences(AmapLocationHelper.SP_AMAP_LOCATION, Context.MODE_PRIVATE);
            if (sp != null) {
                String amapLocationJson = sp.getString("total", "");
                if (Utils.stringIsValid(amapLocationJson)) {
                    try {
                        // getString throws when a key is missing, and the empty catch then skips
                        // the remaining setters; for example, a missing "longitude" keeps the
                        // location already set but leaves longitude and latitude unset.
                        JSONObject jsonObject = new JSONObject(amapLocationJson);
                        if (jsonObject != null) {
                            returnRequest.setLocation(Utils.toString(jsonObject.getString("address")));
                            returnRequest.setLongitude(Utils.toString(jsonObject.getString("longitude")));
                            returnRequest.setLatitude(Utils.toString(jsonObject.getString("latitude")));
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Only when nothing was saved are the location fields set explicitly to empty
                    // strings.
                    returnRequest.setLocation("");
                    returnRequest.setLongitude("");
                    returnRequest.setLatitude("");
                }
            }

            //网络状态
            returnRequest.setNetwork(DeviceUtils.isWifiEnabled(context) ? "Wifi" : "3G");
            if (!Utils.stringIsValid(currUUID)) {
                currUUID = DeviceUtils.getSecureDeviceUUID(context);
            }
            returnRequest.setUuid(currUUID);

            PackageInfo packageInfo = DeviceUtils.getPackageInfo(context);
            if (packageInfo != null) {
                returnRequest.setAppversion(packageInfo.versionName);
                returnRequest.setAppbuild(Utils.toString(packageInfo.versionCode));
                returnRequest.setBundleid(Utils.toString(packageInfo.packageName));
            }

            returnRequest.setModel(Build.BRAND + " " + Build.MODEL);
            // For example, API level 23 gives "Android23"; systemversion carries the legacy string
            // form of the same SDK level.
            returnRequest.setSystemname("Android" + Build.VERSION.SDK_INT);
            returnRequest.setSystemversion(Build.VERSION.SDK);

            //添加app设备信息
            service.addAppDeviceInfo(returnRequest, new BussinessCallBack<ReturnAppInfo>() {
                @Override
                public void onSuccess(ResponseInfo<ReturnAppInfo> responseInfo) {
                }

                @Override
                public void onBussinessException(int errorCode, String errorMessage) {
                }
            });
        }
    }

    /**
     * App状态
     */
    public enum AppStatus {
        /**
         * The code is what setStatus sends; valueOf(int) maps it back.
         */
        UN_LOGINED(0, "未登录"),
        HAS_LOGINED(1, "在线"),
        BACKSTAGE(2, "锁屏或后台");

        AppStatus(int code, String text) {
            this.code = code;
            this.text = text;
        }

        private int code;
        private String text;

        public int getCode() {
            return code;
        }

        public String getText() {
            return text;
        }

        /**
         * Overloads the enum's built-in valueOf(String); valueOf(1) gives HAS_LOGINED, and a code
         * with no constant, such as 5, gives null.
         */
        public static AppStatus valueOf(int code) {
            for (AppStatus status : AppStatus.values()) {
                if (status.getCode() == code)
                    return status;
            }
            return null;
        }
    }
}
