package com.beldetor.business.activity.tool.anjiwuliu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.beldetor.business.R;
import com.beldetor.business.activity.common.BaseActivity;
import com.beldetor.business.activity.home.CWMyIntegralActivity;
import com.beldetor.business.constant.EnumConst;
import com.beldetor.business.dto.common.anjiwuliu.AJWLPayForAliPayRequest;
import com.beldetor.business.dto.common.anjiwuliu.AJWLPayForWxPayRequest;
import com.beldetor.business.entity.anjiwuliu.AJWLCreateOrderPay;
import com.beldetor.business.entity.anjiwuliu.AliPayParms;
import com.beldetor.business.entity.anjiwuliu.WxPayParms;
import com.beldetor.business.util.html.api.BeldetorJavaInterface;
import com.beldetor.business.util.html.api.BeldetorJsApi;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.html.common.MyWebChromeClient;
import com.beldetor.business.webapi.common.anjiwuliu.PayService;
import com.beldetor.library.service.BussinessCallBack;
import com.beldetor.library.service.ServiceUtils;
import com.beldetor.library.util.PreferenceHelper;
import com.beldetor.library.util.Utils;
import com.beldetor.library.util.alipay.AliPayHelper;
import com.beldetor.library.util.alipay.entity.AliPayResult;
import com.beldetor.library.util.weixinpay.WeiXinPayHelper;
import com.beldetor.library.util.weixinpay.dto.WeiXinPayReq;
import com.lidroid.xutils.http.ResponseInfo;

/**
 * Description: H5订单物流详情
 */
public class CWOrderLogisticsActivity extends BaseActivity {
    private WebView webView;
    private String url;

    /**
     * When true, a successful payment also reopens the logistics list after this screen finishes.
     */
    private boolean isAnJiForm;

    protected OrderLogisticsWebViewClient webViewClient;
    protected OrderLogisticsMyWebChromeClient webChromeClient;

    /**
     * pay() sets this before showing the confirmation dialog, and okAlert reads it to pick the
     * payment path.
     */
    private EnumConst.PayChannel payChannel;//支付方式

    /**
     * The three prefixes below are matched with startsWith in shouldOverrideUrlLoading.
     */
    private String payH5Protocol = "beldetor://go?component=pay";//支付

    private String rechargeH5Protocol = "beldetor://go?page=recharge";//充值抵扣金

    private String anjilogisticslistH5Protocol = "beldetor://go?page=anjilogisticslist";//打开物流单列表界面

    private PayService payService;

    /**
     * Preference file "beldetor_wx_pay". Its "source" key links the WeChat pay launch to the
     * broadcast receiver.
     */
    private PreferenceHelper helper;

    /**
     * Only messages whose what is 2017 are handled, and their obj is cast to AliPayResult. A null
     * result or an unpaid result shows the failure alert.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 2017) {
                AliPayResult result = (AliPayResult) msg.obj;

                // 支付成功
                if (result != null && result.isHasPaid()) {
                    Utils.alert(CWOrderLogisticsActivity.this, "亲，支付宝支付成功", new Utils.AlertCallback() {
                        @Override
                        public void afterAlert() {
                            // Both branches set RESULT_OK and finish. Only the isAnJiForm branch
                            // also starts the list screen.
                            if (!isAnJiForm) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                                Utils.startActivity(CWOrderLogisticsActivity.this, CWLogisticsActivity.class);
                            }
                        }
                    });
                }
                // 支付失败
                else {
                    Utils.alert(CWOrderLogisticsActivity.this, "亲，支付宝支付失败");
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Above KitKat the status bar is made translucent. At KitKat and below, the WebView
        // instead gets a negative top margin of 20 dp, for example -40 px at density 2.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_order_logistics);
        // Registered before the page loads, so a WeChat result can arrive at any time while the
        // screen exists. onDestroy unregisters it.
        registerNewReceiver(wxReceiver, "code_wx_pay_callback");

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("isAnJiForm")) {
                isAnJiForm = intent.getBooleanExtra("isAnJiForm", false);
            }
            if (getIntent().hasExtra("url")) {
                // The current time in seconds is appended as dt, which relies on the passed URL
                // already having a query string. For example, 1700000000123 ms becomes
                // dt=1700000000. Together with LOAD_NO_CACHE, this makes every open fetch a fresh
                // page.
                url = getIntent().getStringExtra("url") + "&dt=" + System.currentTimeMillis() / 1000;
            }
        }

        // The receiver repeats this null check, so either path can create the helper first.
        if (helper==null) {
            helper = new PreferenceHelper(this, "beldetor_wx_pay");
        }
        webView = (WebView) findViewById(R.id.webviewDetail);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
            float density = getResources().getDisplayMetrics().density;
            layoutParams.setMargins(0, Math.round(-20 * density), 0, 0);
        }
        initLayout();
    }


    private void initLayout() {
        payService = ServiceUtils.getService(this, PayService.class);

        // The inherited progressDialog is created here and is not cancelable. It must exist before
        // any checkTo* method shows it.
        progressDialog = Utils.createNotCanceledDialog(this, "支付中");
        // The client, chrome client and JavaScript bridge are installed before loadUrl, so the
        // first page already has them.
        initWebView();

        webView.loadUrl(url);
    }

    protected void initWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webViewClient = new OrderLogisticsWebViewClient(this);
        webView.setWebViewClient(webViewClient);

        webChromeClient = new OrderLogisticsMyWebChromeClient(this);
        webView.setWebChromeClient(webChromeClient);

        webView.getSettings().setDomStorageEnabled(true);
        BeldetorJavaInterface beldetor = new BeldetorJsApi(this);

        //用作web与app交互的api
        webView.addJavascriptInterface(beldetor, "beldetor");
    }

    @Override
    public void onBackPressed() {
        // Back walks the web history first and leaves the activity only when there is no history
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class OrderLogisticsMyWebChromeClient extends MyWebChromeClient {
        public OrderLogisticsMyWebChromeClient(Activity activity) {
            super(activity);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }

    private class OrderLogisticsWebViewClient extends BeldeTorWebViewClient {

        public OrderLogisticsWebViewClient(Context ctx) {
            super((Activity) ctx);

        }

        /**
         * Returns true for every handled custom link, so the WebView does not try to load it.
         * Anything unmatched is passed to the base client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = true;
            if (url.startsWith(payH5Protocol)) {
                // The text after the prefix, with '#' removed, must split on '&' into exactly two
                // parts: "type=" then "localorderno=". Any other count is ignored, but the link is
                // still consumed.
                String[] params = url.substring(url.indexOf(payH5Protocol) + payH5Protocol.length()).replace("#", "").split("&");//type:1、2、3   localorderno:orderNumer
                if (params.length == 2) {
                    String payType = Utils.toString(params[0]).replace("type=", ""); //支付方式
                    String orderNumer = Utils.toString(params[1]).replace("localorderno=", "");//安吉物流订单号

                    pay(payType, orderNumer);
                }
            } else if (url.startsWith(anjilogisticslistH5Protocol)) {
                Intent intent = new Intent(CWOrderLogisticsActivity.this, CWLogisticsActivity.class);
                intent.putExtra("flags", true);
                startActivity(intent);
                finish();
            }
            //充值
            else if (url.startsWith(rechargeH5Protocol)) {
                Utils.startActivity(CWOrderLogisticsActivity.this, CWMyIntegralActivity.class);
            } else if (url.startsWith("beldetor://go?back")) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else if (url.startsWith("http://common.logistics.example/ajwl/2.3/Html/paymentinfo")) {
                String strUrl = url + "&nosupport=wx";
                webView.loadUrl(strUrl);
            } else {
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }
    }

    /**
     * 根据支付方式确认后发起支付
     */
    private void pay(String payType, String orderNumer) {
        // The channel is reset on every call. Types "1", "2" and "3" map to WeChat, Alipay and
        // balance; any other value shows a toast and no dialog.
        payChannel = null;
        if ("1".equals(payType)) {
            payChannel = EnumConst.PayChannel.WEIXIN_PAY;
        } else if ("2".equals(payType)) {
            payChannel = EnumConst.PayChannel.ALIPAY;
        } else if ("3".equals(payType)) {
            payChannel = EnumConst.PayChannel.BALANCE_PAY;
        } else {
            Utils.toast(this, "请选择支付方式");
            return;
        }

        // Cancel does nothing, so the user stays on the page and can tap pay again.
        Utils.fullAlert(this, "亲，你确认支付吗？", new Utils.AlertFullCallback() {
            @Override
            public void cancelAlert() {
            }

            @Override
            public void okAlert() {
                if (payChannel == EnumConst.PayChannel.BALANCE_PAY) {
                    checkToBalancePay(orderNumer);
                } else if (payChannel == EnumConst.PayChannel.WEIXIN_PAY) {
                    checkToWeixinPay(orderNumer);
                } else if (payChannel == EnumConst.PayChannel.ALIPAY) {
                    checkToAliPay(orderNumer);
                }
            }
        });
    }

    /**
     * Sends the app id from resources and the order number. Success 1 launches WeChat; otherwise
     * the error code and description are shown, separated by a tab. onFinish dismisses the dialog
     * shown at the start.
     */
    private void checkToWeixinPay(String orderNumer) {
        progressDialog.show();

        AJWLPayForWxPayRequest request = new AJWLPayForWxPayRequest();
        request.setAppid(getString(R.string.weixin_app_id));
        request.setLocalOrderNo(orderNumer);

        payService.ajwlPayForWxPay(request, new BussinessCallBack<AJWLCreateOrderPay>() {
            @Override
            public void onSuccess(ResponseInfo<AJWLCreateOrderPay> responseInfo) {
                AJWLCreateOrderPay result = responseInfo.result;
                if (result == null) {
                    Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                    return;
                }

                WxPayParms wxPayParms = result.getWxPayParms();
                if (result.getSuccess() == 1) {
                    callLocalWeixinPay(wxPayParms);
                } else {
                    if (wxPayParms != null) {
                        Utils.alert(CWOrderLogisticsActivity.this, wxPayParms.getErr_code() + "\t" + wxPayParms.getErr_code_des());
                    } else {
                        Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                    }
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWOrderLogisticsActivity.this, errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The outcome depends on aliPayParms.isError(), not on getSuccess(). A missing parms object
     * counts as failure.
     */
    private void checkToAliPay(String orderNumer) {
        progressDialog.show();

        AJWLPayForAliPayRequest request = new AJWLPayForAliPayRequest();
        request.setLocalOrderNo(orderNumer);

        payService.ajwlPayForAliPay(request, new BussinessCallBack<AJWLCreateOrderPay>() {
            @Override
            public void onSuccess(ResponseInfo<AJWLCreateOrderPay> responseInfo) {
                AJWLCreateOrderPay result = responseInfo.result;
                if (result == null) {
                    Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                    return;
                }

                AliPayParms aliPayParms = result.getAliPayParms();
                if (aliPayParms != null) {
                    if (!aliPayParms.isError()) {
                        callLocalAlipay(aliPayParms);
                    } else {
                        Utils.alert(CWOrderLogisticsActivity.this, aliPayParms.getMessage());
                    }
                } else {
                    Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWOrderLogisticsActivity.this, errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds the request with the Alipay request type, setting only the order number. Success 1
     * finishes the payment on the server side. Success 0 shows a failure alert, and any other
     * value shows nothing.
     */
    private void checkToBalancePay(String orderNumer) {
        progressDialog.show();

        AJWLPayForAliPayRequest request = new AJWLPayForAliPayRequest();
        request.setLocalOrderNo(orderNumer);

        payService.ajwlPayForPoint(request, new BussinessCallBack<AJWLCreateOrderPay>() {
            @Override
            public void onSuccess(ResponseInfo<AJWLCreateOrderPay> responseInfo) {
                AJWLCreateOrderPay result = responseInfo.result;
                if (result == null) {
                    Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                    return;
                }

                if (result.getSuccess() == 1) {
                    Utils.alert(CWOrderLogisticsActivity.this, "支付成功", new Utils.AlertCallback() {
                        @Override
                        public void afterAlert() {
                            if (!isAnJiForm) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                setResult(RESULT_OK);
                                finish();
                                Utils.startActivity(CWOrderLogisticsActivity.this, CWLogisticsActivity.class);
                            }
                        }
                    });
                } else if (result.getSuccess() == 0) {
                    Utils.alert(CWOrderLogisticsActivity.this, "支付失败");
                }
            }

            @Override
            public void onBussinessException(int errorCode, String errorMessage) {
                Utils.toast(CWOrderLogisticsActivity.this, errorMessage);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Copies the server's prepay fields into the SDK request one by one. If payReq reports that
     * WeChat could not be called, only a toast is shown.
     */
    private void callLocalWeixinPay(WxPayParms result) {
        WeiXinPayReq weiXinPayReq = new WeiXinPayReq();
        weiXinPayReq.setAppId(result.getAppid());
        weiXinPayReq.setNonceStr(result.getNonce_str());
        weiXinPayReq.setPackageValue(result.getPackageParms());
        weiXinPayReq.setPartnerId(result.getMch_id());
        weiXinPayReq.setPrepayId(result.getPrepay_id());
        weiXinPayReq.setSign(result.getSign());
        weiXinPayReq.setTimeStamp(result.getTimestamp());

        //确保H5的调用界面是“安吉物流”模块
        helper.setPrefString("source", "anji");
        WeiXinPayHelper weiXinPayHelper = new WeiXinPayHelper(this, getString(R.string.weixin_app_id));
        boolean hasCalledWeixin = weiXinPayHelper.payReq(weiXinPayReq);
        if (!hasCalledWeixin) {
            Utils.toast(this, "亲，调用微信支付失败~请重试");
        }
    }


    /**
     * The server's order string goes to AliPayHelper together with handler, which later receives
     * the result as message 2017.
     */
    private void callLocalAlipay(AliPayParms result) {
        String orderInfo = result.getOrderStr();

        AliPayHelper aliPayHelper = new AliPayHelper(this);
        aliPayHelper.alipayReq(orderInfo, handler);
    }


    /**
     * Runs only when "source" is "anji", the action matches and the result extra is present. A
     * false or missing result shows the failure alert.
     */
    private BroadcastReceiver wxReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(helper==null){
                helper = new PreferenceHelper(CWOrderLogisticsActivity.this, "beldetor_wx_pay");
            }

            String val = helper.getPrefString("source", "");
            if (!"anji".equals(val)) {
                return;
            }

            if (intent != null && "code_wx_pay_callback".equals(intent.getAction()) && intent.hasExtra("key_wx_pay_result")) {
                boolean isSuccess = intent.getBooleanExtra("key_wx_pay_result", false);
                if (isSuccess) {
                    Utils.alert(CWOrderLogisticsActivity.this, "亲，微信支付成功", new Utils.AlertCallback() {
                        @Override
                        public void afterAlert() {

                            if (!isAnJiForm) {
                                CWOrderLogisticsActivity.this.setResult(RESULT_OK);
                                finish();
                            } else {
                                CWOrderLogisticsActivity.this.setResult(RESULT_OK);
                                finish();
                                Utils.startActivity(CWOrderLogisticsActivity.this, CWLogisticsActivity.class);
                            }
                        }
                    });
                }
                //失败
                else {
                    Utils.alert(CWOrderLogisticsActivity.this, "亲，微信支付失败");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        if (wxReceiver !=null) {
            unregisterReceiver(wxReceiver);
        }
    }
}
