/*
 * Displays a report page for the order number passed in the "out_trade_no" intent extra. onCreate
 * reads the extra, gets the PayService and sets up the header, then init configures the web view.
 * If the order number is valid, init requests the order result; otherwise it shows an alert that
 * closes the activity. A successful result supplies the report address, which is loaded into the
 * web view, and weibaoWebViewClient runs a script on each finished page to hide parts of the
 * report page.
 */
package com.beldetor.business.activity.tool.weibao;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;

import com.beldetor.business.R;
import com.beldetor.business.dto.common.pay.OrderResultByOrderNoRequest;
import com.beldetor.business.entity.pay.CBSMaintainceInquery;
import com.beldetor.business.util.help.ActivityHeaderHelper;
import com.beldetor.business.webapi.common.pay.PayService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.Utils;
import com.lidroid.xutils.http.ResponseInfo;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class CWWeibaoDetailsActivity extends Activity {

    private PayService service;
    private ProgressDialog progressDialog;
    private WebView webView;

    /**
     * Stays null when the extra is absent, and init then alerts instead of calling the service.
     */
    private String outTradeNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_weibao_detail);

        Intent intent = this.getIntent();
        if(intent != null && intent.hasExtra("out_trade_no")){
            outTradeNo = intent.getStringExtra("out_trade_no");
        }

        // Must be set before init runs, because init can call getOrderInfoByCarId, which uses the
        // service at once.
        service = ServiceUtils.getService(this, PayService.class);

        ActivityHeaderHelper headerHelper = new ActivityHeaderHelper(this);
        headerHelper.initHeader("维保信息明细", true);

        init();
    }

    /**
     * 初始化
     */
    private void init() {
        webView = (WebView)findViewById(R.id.webviewDetail);
        WebSettings ws = webView.getSettings();
        // JavaScript is required because weibaoWebViewClient hides page elements by loading a
        // javascript: URL after each page finishes.
        ws.setJavaScriptEnabled(true);
        // 不使用缓存
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new weibaoWebViewClient());

        webView.getSettings().setCacheMode(
                WebSettings.LOAD_NO_CACHE);
        // Only a valid order number leads to a request; a missing or invalid one goes to alert,
        // which finishes the activity after the dialog.
        if (Utils.stringIsValid(outTradeNo)) {
            getOrderInfoByCarId();
        } else {
            alert("参数错误！");
        }

    }

    /**
     * 根据订单号获取该维保报告详情
     */
    private void getOrderInfoByCarId() {
        // Created on first use and reused on later calls instead of building a new dialog.
        if (progressDialog == null) {
            progressDialog = Utils.createNotCanceledDialog(this, "加载中...");
        }
        progressDialog.show();
        service.getOrderResultByOrderNo(new OrderResultByOrderNoRequest(outTradeNo),
                new BussinessCallBack<CBSMaintainceInquery>() {
                    @Override
                    public void onBussinessException(int errorCode, String errorMessage) {
                        Utils.toast(CWWeibaoDetailsActivity.this, errorMessage);
                    }

                    @Override
                    public void onSuccess(ResponseInfo<CBSMaintainceInquery> data) {
                        CBSMaintainceInquery model = data.result;
                        if (model != null && Utils.stringIsValid(model.getOrderMobilePublicReport())) {
                            // Loading this address fires onPageFinished in weibaoWebViewClient
                            // when the page is done, which then injects the hiding script.
                            webView.loadUrl(Utils.toString(model.getOrderMobilePublicReport()));
                        } else {
                            alert("报告地址失效！");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The dialog shown before the request is dismissed here instead of in
                        // onSuccess or onBussinessException.
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Shows the message, and the callback closes the activity, so every error path here ends the
     * screen once the alert completes.
     */
    private void alert(String message) {
        Utils.alert(CWWeibaoDetailsActivity.this, message,
                new Utils.AlertCallback() {
                    @Override
                    public void afterAlert() {
                        CWWeibaoDetailsActivity.this.finish();
                    }
                });
    }

    class weibaoWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String s) {
            // The script calls $ from the loaded page, so it acts only if that page defines it; it
            // resets the top of .feedify-item-header to 0 and hides .head and .experts.
            super.onPageFinished(webView, s);
            // 隐藏报告页面的头部元素
            webView.loadUrl(
                    "javascript:$(\".feedify-item-header\").css(\"top\", \"0\");" +
                            "$(\".head\").hide();" +
                            "$(\".experts\").hide();\n"
                    );
        }
    }

}
