/*
 * Sends JSON HTTP requests through xUtils HttpUtils and turns the JSON envelope of each response
 * into calls on a BussinessCallBack. The entity-taking send serializes the body, merges shared
 * session fields from CommonNetworksHelper into it and builds RequestParams. It then hands off to
 * the RequestParams overload, which resolves the full URL, checks connectivity and wraps the
 * caller's callback in InnerCallback. InnerCallback reads code, message, data and totalCount from
 * the response, converts data to the callback's generic type and calls finishCallback after
 * reporting an outcome. Failures are also appended by logException to a log file on external
 * storage.
 */
package com.beldetor.library.network;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.beldetor.library.R;
import com.beldetor.library.constant.ErrorCode;
import com.beldetor.library.entity.CommonNetworksInfo;
import com.beldetor.library.entity.TotalCountData;
import com.beldetor.library.helper.CommonNetworksHelper;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.util.DeviceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.UnsupportedCharsetException;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 公共网络处理类
 */
public class Networks {
    /**
     * HTTP 超时时间
     */
    public final static int HTTP_TIME_OUT = 20000;

    private static final String TAG = "Networks";

    /**
     * Directory on external storage where logException appends networks.log; mkdirs creates it on
     * demand at each write.
     */
    private static final String LOG_PATH = Environment.getExternalStorageDirectory()+"/car/logs/";

    /**
     * A String entity is used as the body text unchanged, and anything else is serialized with
     * fastjson. For example, a POST with entity {"id":1} goes out as
     * {"id":1,"sessionId":...,"cityName":...} with the Content-Type and AppVersion headers.
     */
    public static <E, T> void send(final Context ctx, HttpRequest.HttpMethod method, String uri, E entity, final BussinessCallBack<T> callback) {
        RequestParams params = new RequestParams();
        params.addHeader("Content-Type", "application/json");
        params.addHeader("AppVersion", DeviceUtils.getCurrVersionName(ctx));

        String body;
        //body 序列化
        if (entity instanceof String) {
            body = (String) entity;
        } else {
            body = JSON.toJSONString(entity);
        }

        // An empty body gets no session fields. A body that is not a JSON object, such as a JSON
        // array, makes the JSONObject constructor throw; the exception is only printed and the
        // body keeps its original text.
        if(!"".equals(body)){
            try {
                JSONObject jobj = new JSONObject(body);
                if(jobj!=null){
                    CommonNetworksInfo commonNetworksInfo = CommonNetworksHelper.getCommonNetworksInfo(ctx);

                    // Each put replaces any same-named key the caller already set, so these shared
                    // values take precedence over the entity's own fields.
                    jobj.put("sessionId",commonNetworksInfo.getSessionId());
                    jobj.put("requestSource",commonNetworksInfo.getRequestSource());
                    jobj.put("bundleID",commonNetworksInfo.getBundleID());
                    jobj.put("requestGroupID",commonNetworksInfo.getGroupID());
                    jobj.put("loginUserID",commonNetworksInfo.getLoginUserID());
                    jobj.put("clientIP",commonNetworksInfo.getClientIP());
                    jobj.put("endDeviceNumber",commonNetworksInfo.getEndDeviceNumber());
                    jobj.put("cityName",commonNetworksInfo.getCityName());

                    body = jobj.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "POST headers = " + params.getHeaders() + ", body = " + body);
        }
        Log.e(TAG, method + " headers = " + params.getHeaders());

        // The test looks at entity, not the merged body. For GET and DELETE, or an empty entity,
        // no body is attached and only the headers are sent.
        if (method != HttpRequest.HttpMethod.GET
                && method != HttpRequest.HttpMethod.DELETE
                && entity != null &&
                !"".equals(entity)) {
            try {
                // On an unsupported charset the method returns before sending, and no callback
                // method is called.
                StringEntity bodyEntity = new StringEntity(body, "utf-8");
                params.setBodyEntity(bodyEntity);
            } catch (UnsupportedCharsetException e) {
                logException(e);
                e.printStackTrace();
                Log.e(TAG, "POST body serialize error", e);
                return;
            }
        }else {
            Log.i(TAG, "request BODY is empty");
        }

        // Delegates to the overload that resolves the URL, checks the network and performs the
        // request.
        send(ctx,method,uri,params,callback);
    }

    /**
     * Wraps the caller's callback. Progress, start, cancel and user-tag calls are forwarded
     * unchanged, while onSuccess and onFailure are translated into business results. The context
     * is held through a WeakReference, so a pending request does not keep it reachable.
     */
    private static class InnerCallback<T> extends BussinessCallBack<T> {

        private static final String TAG = "Networks InnerCallback";
        private  WeakReference<Context> ctxReference;
        private BussinessCallBack<T> target;
        private String uri;

        public InnerCallback(Context ctx, String uri, BussinessCallBack<T> target) {
            super();
            this.target = target;
            this.ctxReference = new WeakReference<Context>(ctx);
            this.uri = uri;
        }

        @Override
        public Object getUserTag() {
            return target.getUserTag();
        }

        @Override
        public void onCancelled() {
            target.onCancelled();
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            target.onLoading(total, current, isUploading);
        }

        @Override
        public void onStart() {
            target.onStart();
        }

        @Override
        public void onBussinessException(int respCode, String message) {

        }

        /**
         * Transport failures are written to the log file and then reported through
         * onBussinessException with the xUtils exception code and message.
         */
        @Override
        public void onFailure(HttpException ex, String msg) {
            Log.e(TAG, "onFailure <" + uri + "> " + msg, ex);
            logException(ex);
            if (target != null) {
                target.onBussinessException(ex.getExceptionCode(), msg);
                finishCallback(target);
            }
        }

        @Override
        public void onSuccess(ResponseInfo<T> respInfo) {
            Log.d(TAG, "onSuccess");

            Log.d(TAG, "target.class = " + target.getClass().toString());
            // Stays -1 unless the envelope contains totalCount; only a non-negative value is
            // passed on as a TotalCountData user tag.
            int totalCount = -1;
            if(respInfo.result==null){
                target.onBussinessException(ErrorCode.UNKNOWN.getCode(), "返回数据为空");
                finishCallback(target);
                return;
            }

            // Results that are not strings skip envelope parsing and reach the target unchanged.
            if(!(respInfo.result instanceof String)){
                target.onSuccess(respInfo);
                finishCallback(target);
            }else{
                JSONObject dataJsonObj = null;
                String data = null;
                try {
                    data = (String) respInfo.result;;
                    if (data == null || "".equals(data)) {
                        target.onBussinessException(ErrorCode.UNKNOWN.getCode(), "返回数据为空");
                        finishCallback(target);
                        return;
                    }

                    // When the envelope has a data key, data becomes that value's string form,
                    // which is what later gets parsed into the target type; otherwise data stays
                    // the whole response text.
                    dataJsonObj = new JSONObject(data);
                    if (dataJsonObj.has("data")) {
                        data = dataJsonObj.getString("data");
                    }
                } catch (Exception e) {
                    target.onBussinessException(ErrorCode.UNKNOWN.getCode(), "json数据转换异常");
                    finishCallback(target);
                    return;
                }

                int respCode = ErrorCode.UNKNOWN.getCode();
                String errorMsg = "";
                try {
                    // code is required, so a response without it fails here as a conversion error;
                    // message and totalCount are optional.
                    respCode = dataJsonObj.getInt("code");
                    if (dataJsonObj.has("message")) {
                        errorMsg = dataJsonObj.getString("message");
                    }
                    if (dataJsonObj.has("totalCount")) {
                        totalCount = dataJsonObj.getInt("totalCount");
                    }
                } catch (Exception e) {
                    target.onBussinessException(ErrorCode.UNKNOWN.getCode(), "json数据转换异常");
                    finishCallback(target);
                    return;
                }

                Log.d(TAG, "<" + uri + "> 返回数据 code=" + respCode +", message=" + errorMsg + ", body=" + respInfo.result);
                // Negative codes are business errors. Signature failure and session expiry share
                // the session-expired message. While the context is still reachable they finish,
                // broadcast action_login through LocalBroadcastManager and return without calling
                // onBussinessException.
                if (respCode < 0) {
                    if(respCode == ErrorCode.CWNetErrorCodeForceHTTPS.getCode()){
                        errorMsg = ErrorCode.CWNetErrorCodeForceHTTPS.getMessage();
                    }else if(respCode == ErrorCode.CWNetErrorCodeSignatureFailure.getCode() || respCode == ErrorCode.CWNetErrorCodeSessionExpired.getCode()){
                        errorMsg = ErrorCode.CWNetErrorCodeSessionExpired.getMessage();

                        if(ctxReference.get() !=null){
                            finishCallback(target);
                            Intent intent = new Intent();
                            intent.setAction("action_login");
                            LocalBroadcastManager.getInstance(ctxReference.get()).sendBroadcast(intent);
                            return;
                        }
                    }
                    target.onBussinessException(respCode, errorMsg);
                    finishCallback(target);
                } else {
                    //对返回对象做转换
                    Context context = ctxReference.get();
                    // When getGenericType returns a parameterized type such as X<Foo>, its first
                    // argument Foo is used to parse data with fastjson, and the parsed object
                    // replaces respInfo.result. A String argument keeps respInfo.result as the
                    // full response text, and a non-parameterized type skips conversion.
                    Type type = target.getGenericType();

                    if(type instanceof ParameterizedType){
                        ParameterizedType pType = (ParameterizedType) type;

                        // 取得泛型实参
                        Type[] actualTypes = pType.getActualTypeArguments();
                        if(actualTypes.length>0){
                            Type type0 = actualTypes[0];
                            Log.d(TAG, "泛型类型 " + type0.toString());
                            if(type0 != String.class){
                                try {
                                    // If parsing fails, the exception is logged, a conversion
                                    // error is reported and onSuccess is not called.
                                    T newResult = JSON.parseObject(data, type0);
                                    respInfo.result = newResult;
                                } catch (Exception e) {
                                    logException(e);
                                    Log.d(TAG, "转型失败: 原始内容 " + respInfo.result + "， 目标类型 " + type0);
                                    target.onBussinessException(ErrorCode.UNKNOWN.getCode(), "json数据转换异常");
                                    finishCallback(target);
                                    return;
                                }
                            }
                        }

                    }

                    if(totalCount>=0){
                        target.setUserTag(new TotalCountData(totalCount));
                    }

                    target.onSuccess(respInfo);
                    finishCallback(target);
                }
            }
        }

        @Override
        public void setUserTag(Object userTag) {
            target.setUserTag(userTag);
        }
    }

    /**
     * Builds the full URL. An absolute URI is used as given, except that one fixed base is
     * rewritten to another when Utils.isUatApp is false. The single path
     * api/CarMange/GetCarMobileList is prefixed with the buy_car_detail_url resource, and every
     * other relative path with the host resource.
     */
    public static <T> void send(final Context ctx, HttpRequest.HttpMethod method, String uri, RequestParams params, final BussinessCallBack<T> callback){
        boolean isHttps = false;

        if("api/User/CheckAndLogin".equals(uri)){
            isHttps = true;
        }

        String host = ctx.getString(R.string.host);

        String url = null;

        if (uri.startsWith("http")) {

            if (uri.startsWith("http://saas.v5.webservice.uat-vendor.example/saaswebapi/") && !Utils.isUatApp(ctx)) {
                uri = uri.replace("http://saas.v5.webservice.uat-vendor.example/saaswebapi/", "http://webservice.vendor.example/saaswebapi/");
            }

            url = uri;
        } else {
            if("api/CarMange/GetCarMobileList".equals(uri)){
                url = ctx.getResources().getString(R.string.buy_car_detail_url) + uri;
            }else{
                url = host + uri;
            }
        }

        Log.d(TAG, "HTTP " + method + " url = " + url);

        // Without a network connection, the method reports NetworkDisconnectException's code
        // through onBussinessException, calls finishCallback and returns without sending.
        if (!DeviceUtils.networkIsAvailable(ctx))
        {
            Log.d(TAG, "网络未连接，取消 HTTP " + method + " url = " + url);

            String s =ctx.getString(R.string.network_disconnect);
            HttpException ex = new NetworkDisconnectException(s);
            logException(ex);


            callback.onBussinessException(ex.getExceptionCode(), "网络未连接错误");
            finishCallback(callback);
            return;
        }

        // HTTP_TIME_OUT, 20000, is passed to the HttpUtils constructor as its timeout.
        HttpUtils http = new HttpUtils(HTTP_TIME_OUT);

        /**
         *设置缓存
         */

        HttpUtils.sHttpCache.setEnabled(HttpRequest.HttpMethod.POST, false);
        // The cache is the static HttpUtils.sHttpCache, so switching it off for POST and GET
        // affects every HttpUtils instance, and these responses are not served from cache.
        HttpUtils.sHttpCache.setEnabled(HttpRequest.HttpMethod.GET, false);


        // The unresolved uri, not the full url, is what InnerCallback includes in its log
        // messages.
        InnerCallback<T> newCallback = new InnerCallback<>(ctx, uri, callback);
        http.send(method, url, params, newCallback);
    }

    /**
     * Wraps onFinish so that an exception thrown by the caller's handler is printed instead of
     * propagating into the response-handling code.
     */
    private static void finishCallback(BussinessCallBack<?> callback) {
        try {
            callback.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Appends a blank line, a timestamped separator and the stack trace to networks.log, opening
     * the file in append mode on each call. Any exception raised while writing is caught and only
     * printed, so a logging error does not propagate to the caller.
     */
    private static void logException(Exception ex) {
        try {
            // 将异常写入日志文件
            File dir = new File(LOG_PATH);
            dir.mkdirs();
            File file = new File(dir, "networks.log");
            PrintStream err = new PrintStream(new FileOutputStream(file, true));
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            err.println();
            err.println("======================  " + df.format(new Date()) + "  =====================");
            ex.printStackTrace(err);
            err.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
