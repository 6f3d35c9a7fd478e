/*
 * Declares the methods a page's script can call on the object that AbstractWebActivity and
 * BaseWebActivity register under the name "beldetor"; BeldetorJsApi is the implementation they
 * use. The base keeps the hosting activity for subclasses and answers the two host queries itself.
 * Navigation, dialogs, logging and the save button are left to subclasses. Only methods carrying
 * @JavascriptInterface are reachable from the page.
 */
package com.beldetor.business.util.html.api;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.beldetor.business.R;

/**
 * base class of js interface api for webview
 * JS调用
 */

public abstract class BeldetorJavaInterface {
    /**
     * Hosting activity, used by subclasses to start screens, find views and post work to the UI
     * thread.
     */
    protected Activity activity;

    public BeldetorJavaInterface(Activity activity){
        this.activity = activity;
    }

    public abstract boolean isHideNativeNavigation();

    /**
     * 接口域名;页面中用于发起请求
     */
    @JavascriptInterface
    public String getHost(){
        // Read from the host string resource, so it follows the build's resources.
        return activity.getResources().getString(R.string.host);
    }

    /**
     * 图片域名地址，用于在H5中展示
     */
    @JavascriptInterface
    public String getImageHost(){
        // Always empty here; pages get no image host from this base.
        return "";
    }

    /**
     * 跳转WebView
     */
    @JavascriptInterface
    public abstract void goUrl(String url);

    @JavascriptInterface
    public abstract void goPage(String page, String params);

    /**
     * 打开图片浏览器
     */
    @JavascriptInterface
    public abstract void goPhotoBrowser(String[] imgUrls, String[] tags, int selectedIndex);

    /**
     * 显示提示信息
     */
    @JavascriptInterface
    public abstract void showTips(String msg);

    /**
     * 显示请求loading
     */
    @JavascriptInterface
    public abstract void showActive(String msg);

    /**
     * 隐藏请求loading
     */
    @JavascriptInterface
    public abstract void hideActive();

    /**
     * js 调用android日志输出
     */
    @JavascriptInterface
    public abstract void log(String msg);

    /**
     * 执行android弹出提示操作
     */
    @JavascriptInterface
    public abstract void alert(String msg);

    /**
     * 返回上一页面
     */
    @JavascriptInterface
    public abstract void goBack();

    /**
     * 加入保存按钮
     * @param btnText 按钮文案
     * @param jsFunction js方法
     */
    @JavascriptInterface
    public abstract void addSaveBtn(String btnText, String jsFunction);
}
