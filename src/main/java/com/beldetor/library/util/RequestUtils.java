/*
 * Builds the request headers that describe the device and app once, stores them in a static field
 * and returns the same read-only map on every later call. Each value is read in its own try block,
 * so a failing lookup leaves that header as "" instead of aborting the whole map.
 */
package com.beldetor.library.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RequestUtils {

    /**
     * Null until the first createHeaders call; after that the context passed to later calls is
     * ignored.
     */
    private static Map<String, String> params;

    public static Map<String, String> createHeaders(Context ctx) {
        // 头部信息只生成一次并缓存
        if (params == null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("os", "android");
            map.put("osver", android.os.Build.VERSION.RELEASE);
            String imei = "";
            try {
                imei = DeviceUtils.getIMEI(ctx);
            } catch (Exception e) {
            }
            map.put("imei", imei);
            String phone = "";
            try {
                phone = DeviceUtils.getDeviceMobilePhoneNumber(ctx);
            } catch (Exception e) {
            }
            map.put("phone", phone);
            String phoneModel = "";
            try {
                phoneModel = android.os.Build.MODEL;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            map.put("phoneModel", phoneModel);
            String verName = "";
            try {
                verName = DeviceUtils.getCurrVersionName(ctx);
            } catch (Exception e) {
            }
            map.put("verName", verName);
            String verCode = "";
            try {
                // The numeric version code is sent as its decimal string.
                verCode = Integer.toString(DeviceUtils.getCurrVersionCode(ctx));
            } catch (Exception e) {
            }
            map.put("appvercode", verCode);
            String packageName = "";
            try {
                packageName = ctx.getPackageName();
            } catch (Exception e) {
            }
            map.put("appName", packageName);
            String channel = "";
            try {
                System.out.println(">>>> get appInfo");
                // The channel comes from a meta-data entry in the app manifest; if the key is
                // missing, getString returns null and the header value becomes null rather than
                // "".
                ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                System.out.println(">>>> appInfo = " + appInfo);
                channel = appInfo.metaData.getString("icaizi_publish_channel");
                System.out.println(">>>> channel = " + channel);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            map.put("channel", channel);
            String manufacturer = "";
            try {
                manufacturer = android.os.Build.MANUFACTURER;
            } catch (Exception e) {
            }
            map.put("manufacturer", manufacturer);

            // Wrapping makes the shared map read-only, so a caller's put throws
            // UnsupportedOperationException instead of altering headers for every later request.
            params = Collections.unmodifiableMap(map);
        }
        return params;
    }
}
