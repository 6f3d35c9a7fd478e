/*
 * Hosts a WebView whose start page is chosen by the "typeVal" intent extra, mapping each known key
 * to a URL from PriceHtmlModel or UserCenterModel. The inner client drives the SwipeRefreshLayout
 * spinner from page start, finish and error callbacks. onReceivedTitle shortens the page title for
 * the header. Both the title-bar back icon and the hardware back key step back through WebView
 * history before closing the activity. swipeView and webView are inherited fields that onCreate
 * assigns before initLayout, which configures and loads into them.
 */
package com.beldetor.business.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.business.util.html.local.impl.UserCenterModel;

/**
 * WebView 页面
 */
public class WebViewActivity extends AbstractWebActivity {

    //参数
    private String typeVal;
    /**
     * Values accepted in the "typeVal" extra; "saleCar" and "center" are matched as literals in
     * initLayout rather than through constants.
     */
    public static final String CUSTOMIZE = "customize";   //定制
    public static final String HISTORY = "history";    //浏览历史
    //参数
    public static final String USED_CAR = "user_car"; //个人中心购车
    public static final String GUAN_ZHU = "guan_zhu"; //个人中心关注
    public static final String MI_MA_XIU_GAI = "mi_ma_xiu_gai";//密码修改
    public static final String ZI_LIAO_XIU_GAI = "zi_liao_xiu_gai";//资料修改
    public static final String BAO_ZHENG_JIN = "bao_zheng_jin";//保证金
    public static final String JING_PAI = "jing_pai";//竞拍


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_webview);
        // Both views must be assigned before initLayout, because the web client callbacks and
        // loadUrl go through these fields.
        swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        webView = (WebView) findViewById(R.id.webviewDetail);

        Intent intent = getIntent();
        // Without the extra, typeVal stays null and initLayout loads no URL.
        if (intent != null && intent.hasExtra("typeVal")) {
            typeVal = intent.getStringExtra("typeVal");
        }

        initLayout();
    }

    /**
     * 初始化页面
     */
    private void initLayout() {

        //初始化webview
        initWebView();
        //设置WebViewClient监听器
        webView.setWebViewClient(new webBeldeTorWebViewClient(this));
        //根据类型加载对应页面
        if (typeVal != null) {
            // Exact, case-sensitive matches; each branch builds a new model with this activity to
            // get its URL, and an unknown value loads nothing, leaving the WebView blank.
            if ("saleCar".equals(typeVal)) {
                webView.loadUrl(new PriceHtmlModel(this).getBeldetorSaleCar());
            } else if ("center".equals(typeVal)) {
                webView.loadUrl(new PriceHtmlModel(this).getBeldetorUserCenter());
            } else if (JING_PAI.equals(typeVal)) {
                webView.loadUrl(new UserCenterModel(this).getJingPaiUrl());
            } else if (BAO_ZHENG_JIN.equals(typeVal)) {
                webView.loadUrl(new UserCenterModel(this).getBaoZhengJinUrl());
            } else if (ZI_LIAO_XIU_GAI.equals(typeVal)) {
                webView.loadUrl(new UserCenterModel(this).getZlLioaXiuGaiUrl());
            } else if (MI_MA_XIU_GAI.equals(typeVal)) {
                webView.loadUrl(new UserCenterModel(this).getMmaXiugaiUrl());
            } else if (GUAN_ZHU.equals(typeVal)) {
                webView.loadUrl(new UserCenterModel(this).getGuanZhuUrl());
            } else if (USED_CAR.equals(typeVal)) {
                webView.loadUrl(new UserCenterModel(this).getUsedCarUrl());
            } else if (HISTORY.equals(typeVal)) {
                webView.loadUrl(new UserCenterModel(this).getHistoryUrl());
            } else if (CUSTOMIZE.equals(typeVal)) {
                webView.loadUrl(new UserCenterModel(this).getCustomizeUrl());
            }
        }
        // Runs after whichever branch was taken, including when no URL was loaded.
        refreshView();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        ImageView ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);

        //标题含有两个及以上"-"时，只显示第二个"-"之前的部分
        if (title.contains("-")) {
            int index = title.indexOf("-");
            // The search starts at index+1, which is at least 1, so any second dash is found at a
            // position greater than 0 and the check only excludes -1.
            if (title.indexOf("-", index + 1) > 0) {
                index = title.indexOf("-", index + 1);
                String result = title.substring(0, index);
                tvTitle.setText(result);
            } else {
                tvTitle.setText(title);
            }
        } else {
            tvTitle.setText(title);
        }

        // The listener is replaced on every title change; each replacement does the same thing,
        // going back in history or else finishing.
        ivTitleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // With history the WebView goes back and the event is consumed; without it finish() is
        // called and the key still passes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 监听webview访问页面
     */
    class webBeldeTorWebViewClient extends BeldeTorWebViewClient {
        public webBeldeTorWebViewClient(Activity activity) {
            super(activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The spinner shows while a page loads; onPageFinished and onReceivedError both clear
            // it, so a failed load does not leave it spinning.
            swipeView.setRefreshing(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            swipeView.setRefreshing(false);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            swipeView.setRefreshing(false);
        }
    }

}
