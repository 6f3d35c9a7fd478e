package com.beldetor.business.util.html.api;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.beldetor.library.util.Utils;

/**
 * using of JS API
 */

public class BeldetorJsApi extends BeldetorJavaInterface {

    public BeldetorJsApi(Activity activity) {
        super(activity);
    }

    @Override
    @JavascriptInterface
    public boolean isHideNativeNavigation() {
        return false;
    }

    @Override
    @JavascriptInterface
    public void goUrl(String url) {
        //实现跳转逻辑，具体方法自己
    }

    @Override
    @JavascriptInterface
    public void goPage(String pageName, String params) {
        //实现跳转指定页面逻辑，具体方法自己
    }

    @Override
    @JavascriptInterface
    public void goPhotoBrowser(String[] imgUrls, String[] tags, int selectedIndex) {
        //实现查看大图逻辑，具体方法自己
    }

    @Override
    @JavascriptInterface
    public void showTips(String msg) {
        //实现提示信息显示逻辑，具体方法自己
    }

    @Override
    @JavascriptInterface
    public void showActive(String msg) {
        //实现loading效果展示逻辑，具体方法自己
    }

    @Override
    @JavascriptInterface
    public void hideActive() {
        //实现loading效果隐藏逻辑，具体方法自己
    }

    @Override
    @JavascriptInterface
    public void log(String msg) {
        Log.i("BeldetorJsApi", msg);
    }

    @Override
    @JavascriptInterface
    public void alert(String msg) {
        Utils.toast(activity, msg);
    }

    @Override
    @JavascriptInterface
    public void goBack() {
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    @JavascriptInterface
    public void addSaveBtn(String btnText, String jsFunction) {
        //实现html页面中增加保存按钮逻辑，具体方法自己
    }

}
