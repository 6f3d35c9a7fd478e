/*
 * Wraps one AMap location client for a caller. The constructors build the client with a
 * high-accuracy default option and attach any listener. startLocation swaps in a second option and
 * begins periodic fixes, and stopLocation or destroyLocation end them. Fixes reach the caller only
 * through the AMapLocationListener. saveAmapLocation persists a fix into the "amap_location"
 * preferences, and getAmapLocationDesc reads back the saved city.
 */
package com.beldetor.library.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.beldetor.library.util.Utils;

public class AmapLocationHelper {

    /**
     * Preferences file name shared with CommonNetworksHelper, which reads the "total" key written
     * here.
     */
    public static final String SP_AMAP_LOCATION = "amap_location";

    //定位服务的客户端
    private AMapLocationClient locationClient = null;

    //定位监听
    private AMapLocationListener locationListener;

    /**
     * Starts with the library's own defaults; resetOption changes only six of its settings, so the
     * high-accuracy mode set in getDefaultOption is not carried over to it.
     */
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    private Context context;

    /**
     * No listener is attached here, so nothing receives fixes until setLocationListener is called.
     */
    public AmapLocationHelper(Context context) {
        // Kept for initLocation, which builds the client from its application context rather than
        // from this context itself.
        this.context = context;
        initLocation();
    }

    public AmapLocationHelper(Context context, AMapLocationListener locationListener) {
        this.context = context;
        this.locationListener = locationListener;
        initLocation();
    }

    /**
     * Passing null stores null but leaves whatever listener the client already has registered.
     */
    public void setLocationListener(AMapLocationListener locationListener) {
        this.locationListener = locationListener;
        if (locationClient != null && locationListener != null) {
            locationClient.setLocationListener(locationListener);
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位参数
        locationClient.setLocationOption(getDefaultOption());
        //设置定位监听
        if (locationListener != null) {
            locationClient.setLocationListener(locationListener);
        }
    }

    /**
     * Applied only by initLocation; startLocation replaces this option with locationOption before
     * starting, so among these settings only the static protocol choice outlasts it.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // Static setter, so the protocol applies process-wide to AMap clients, not only to this
        // option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        return mOption;
    }

    /**
     * 重新配置定位参数
     */
    private void resetOption() {
        //设置是否需要显示地址信息
        locationOption.setNeedAddress(true);
        //设置是否优先返回GPS定位结果
        locationOption.setGpsFirst(false);
        //设置是否开启缓存
        locationOption.setLocationCacheEnable(true);
        //设置是否等待设备wifi刷新
        locationOption.setOnceLocationLatest(false);
        //设置发送定位请求的时间间隔
        locationOption.setInterval(10000);
        //设置网络请求超时时间
        locationOption.setHttpTimeOut(20000);
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        //重新配置定位参数
        resetOption();
        //给定位客户端对象设置最终定位参数
        locationClient.setLocationOption(locationOption);
        // Fixes then arrive on the listener at the 10000 ms interval resetOption set; requires
        // that destroyLocation has not run, since it nulls both locationClient and locationOption.
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        //停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     * <p/>
     * 在activity.onDestroy()中使用
     */
    public void destroyLocation() {
        // The null check makes a second destroy call do nothing; afterwards startLocation and
        // stopLocation need a new helper.
        if (null != locationClient) {
            //销毁定位客户端
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Stores one fix as separate strings plus the whole object serialized by fastjson under
     * "total"; a null fix leaves earlier saved values untouched.
     */
    public void saveAmapLocation(Context context, AMapLocation aMapLocation) {
        if (aMapLocation == null)
            return;
        SharedPreferences sp = context.getSharedPreferences(SP_AMAP_LOCATION, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("country", aMapLocation.getCountry())
                .putString("province", aMapLocation.getProvince())
                .putString("city", aMapLocation.getCity())
                .putString("street", aMapLocation.getStreet())
                .putString("longitude", Utils.toString(aMapLocation.getLongitude()))
                .putString("latitude", Utils.toString(aMapLocation.getLatitude()))
                .putString("total", JSON.toJSONString(aMapLocation));
        // commit writes synchronously on the calling thread, so a reader right after this call
        // sees the new values.
        editor.commit();
    }

    public static String getAmapLocationDesc(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_AMAP_LOCATION, Context.MODE_PRIVATE);
        if (sp == null)
            return "";
        // Returns only the saved city, or "" when nothing has been saved.
        return Utils.toString(sp.getString("city", ""));
    }
}
