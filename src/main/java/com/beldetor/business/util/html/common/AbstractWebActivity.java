/*
 * Base for web screens. initWebView turns on JavaScript and DOM storage, disables the cache,
 * installs BeldeTorWebViewClient and MyWebChromeClient, and registers BeldetorJsApi as "beldetor".
 * Subclasses must assign webView before calling initWebView, and swipeView before refreshView.
 * HtmlUtils, BeldetorJsApi and BeldeTorWebViewClient write the right-action fields through
 * initRightAction. onReceivedTitle and onPageFinished are empty hooks for subclasses.
 */
package com.beldetor.business.util.html.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.util.html.api.BeldetorJavaInterface;
import com.beldetor.business.util.html.api.BeldetorJsApi;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.entity.UserNameInfo;
import com.beldetor.library.util.Utils;

public abstract class AbstractWebActivity extends BaseActivity {

    protected SwipeRefreshLayout swipeView;
    protected WebView webView;
    protected BeldeTorWebViewClient webViewClient;
    protected MyWebChromeClient webChromeClient;
    /**
     * When true, initWebView skips cookie syncing; CommonCacheActivity sets it from its intent
     * before initializing.
     */
    protected boolean isRegister = false;
    protected String jsMethod;
    protected String rightText;
    protected boolean toShow;

    /**
     * Only stores the values; nothing here redraws the title bar.
     */
    public void initRightAction(boolean toShow, String jsMethod){
        this.toShow = toShow;
        this.jsMethod = jsMethod;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        if(!isRegister) {
            UserNameInfo userNameInfo = UserNameService.getCurrentUser(this);

            // Login cookies for the current user are pushed for both configured web hosts.
            Utils.synCookies(this, getResources().getString(R.string.beldetor_web_html_url), userNameInfo);
            Utils.synCookies(this, getResources().getString(R.string.web_html_url), userNameInfo);
        }

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewClient = new BeldeTorWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webChromeClient = new MyWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        BeldetorJavaInterface jsApi = new BeldetorJsApi(this);
        // Pages reach the API as the global object beldetor, e.g. beldetor.goUrl("a.html").
        webView.addJavascriptInterface(jsApi, "beldetor");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the chrome client, so initWebView must have created
        // webChromeClient first.
        webChromeClient.onActivityResult(requestCode, resultCode, data);
    }

    public void onReceivedTitle(WebView view, String title){
    }

    public void onPageFinished(WebView view, String url){
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void reloadUrl(){
        // Sets result code 124 and does nothing else.
        setResult(124);
    }

    protected void refreshView() {
        swipeView.setColorScheme(R.color.holo_blue_bright,
                R.color.holo_green_light, R.color.holo_orange_dark,
                R.color.holo_red_dark);
        swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                swipeView.setRefreshing(true);
                webView.reload();
                webView.clearCache(true);
                // The spinner stops after a fixed two seconds, not when the reload finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeView.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }



}
