/*
 * Sets up web screens the same way AbstractWebActivity does, but without cookie syncing or the
 * isRegister flag, and with CommonWebClient as the WebView client. initWebView enables JavaScript
 * and DOM storage, disables the cache and registers BeldetorJsApi as "beldetor". webView must be
 * set before initWebView runs, and swipeView before refreshView.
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
import com.beldetor.business.util.html.api.BeldetorJsApi;

public abstract class BaseWebActivity extends BaseActivity {

    protected SwipeRefreshLayout swipeView;
    protected WebView webView;
    protected CommonWebClient webViewClient;
    protected MyWebChromeClient webChromeClient;
    protected String jsMethod;
    protected String rightText;
    protected boolean toShow;

    /**
     * Only stores the values for subclasses to read.
     */
    public void initRightAction(boolean toShow, String jsMethod){
        this.toShow = toShow;
        this.jsMethod = jsMethod;
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webViewClient = new CommonWebClient(this);
        webView.setWebViewClient(webViewClient);
        webChromeClient = new MyWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        // BeldetorJsApi sets the right action only when its activity is an AbstractWebActivity. On
        // this screen addSaveBtn still shows the button, but nothing is recorded in these fields.
        webView.addJavascriptInterface(new BeldetorJsApi(this), "beldetor");
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Depends on webChromeClient, which initWebView creates.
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
        // Sets result code 124 and nothing more.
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
                // The refresh indicator is cleared after a fixed 2000 ms, whatever the load state.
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
