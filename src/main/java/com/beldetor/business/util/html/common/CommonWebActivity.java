package com.beldetor.business.util.html.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.price.CWWebViewActivity;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;

public class CommonWebActivity extends AbstractWebActivity implements OnClickListener {
    /**
     * Defaults to empty, so a launch without a "url" extra falls into the placeholder branch of
     * onCreate.
     */
    private String url = "";
    private String tag = "";

    private TextView tvMsg, tvTitle, tvTitleRight;
    private ImageView ivTitleBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);

        // Views must be looked up before the extras are checked, because every branch below writes
        // to tvMsg, tvTitle or ivTitleBack.
        init();

        Intent intent = getIntent();
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }
        if (intent.hasExtra("tag")) {
            tag = intent.getStringExtra("tag");
        }
        if (intent.hasExtra("isRegister")) {
            // isRegister is inherited from AbstractWebActivity and is only overwritten when the
            // extra is present.
            isRegister = intent.getBooleanExtra("isRegister", false);
        }

        if ("".equals(url)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText("功能正在开发中，敬请期待！");
            // The WebView is set up even though there is no page, because onKeyDown and onClick
            // read webView and would otherwise find it unassigned.
            initLayout(null);
            tvTitle.setText(tag);
            ivTitleBack.setOnClickListener(this);
        } else if ("javascript:;".equals(url)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText("功能正在开发中，敬请期待！");
            initLayout(null);
            tvTitle.setText("功能页面");
            // The back arrow is wired here directly rather than left to onReceivedTitle, which
            // also wires it when a page reports a title.
            ivTitleBack.setOnClickListener(this);
        } else {
            initLayout(url);
        }
    }

    private void init() {
        tvMsg = (TextView) findViewById(R.id.tvMsg);
        ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);
    }

    /**
     * The parameter shadows the url field, and callers pass null for placeholder screens. The
     * inherited initWebView configures the WebView before this client replaces the WebViewClient
     * and the address is loaded.
     */
    private void initLayout(String url) {
        webView = (WebView) findViewById(R.id.webviewDetail);
        initWebView();

        webView.setWebViewClient(new commonBeldeTorWebViewClient(this));
        webView.loadUrl(url);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        // Reads the current address from the WebView rather than the url field, so pages reached
        // by navigation get their own right-button action.
        String url = view.getUrl();

        // The back arrow is hidden for any package name containing "jiaochen" and shown otherwise.
        if (this.getPackageName().contains("jiaochen"))
            ivTitleBack.setVisibility(View.GONE);
        else
            ivTitleBack.setVisibility(View.VISIBLE);

        tvTitle.setText(title);
        ivTitleBack.setOnClickListener(this);

        // Matching is by substring, so a query string after these paths still matches. The checks
        // run in order and the first match wins.
        if (url.contains("CJD/Html/VehicleIndex.html")) {
            tvTitleRight.setText("历史");
            tvTitleRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls historyLocation() as defined by the loaded page; the only native work
                    // is the script call.
                    webView.loadUrl("javascript:historyLocation();");
                }
            });
        } else if (url.contains("CarInsuranceManage/CarInsuranceSearch.html")) {
            tvTitleRight.setText("历史");
            tvTitleRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl("javascript:historyLocation();");
                }
            });
        } else if (url.contains("CarInsuranceManage/CarInsuranceSearchLog.html")) {
            tvTitleRight.setText("查询");
            tvTitleRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl("javascript:searchLocation();");
                }
            });
        } else {
            // Clearing the text and the listener stops a previous page's button action from
            // staying active on a page that has none.
            tvTitleRight.setText("");
            tvTitleRight.setOnClickListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through WebView history and consumes the key by returning true. With no
        // history, the activity finishes and the key is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivTitleBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }

    class commonBeldeTorWebViewClient extends BeldeTorWebViewClient {
        public commonBeldeTorWebViewClient(Activity activity) {
            super(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = true;
            if (url.startsWith("beldetor://go?url=")) {
                if (url.contains("http://")) {
                    Intent intent = new Intent(CommonWebActivity.this, CWWebViewActivity.class);

                    String newUrl = url.substring("beldetor://go?url=".length());
                    intent.putExtra("url", newUrl);
                    startActivity(intent);
                } else if (url.contains("carlist.html")) {
                    String newUrl = url.substring("beldetor://go?url=Html/carlist.html?".length());
                    WorkHtmlModel model = new WorkHtmlModel(CommonWebActivity.this);
                    String startWorkCarList = model.getCarList() + newUrl;

                    Intent intent = new Intent(CommonWebActivity.this, CommonCacheActivity.class);
                    intent.putExtra("url", startWorkCarList);
                    startActivity(intent);
                } else
                    result = super.shouldOverrideUrlLoading(view, url);
            } else {
                result = super.shouldOverrideUrlLoading(view, url);
            }
            // True keeps the WebView from loading the address itself; both branches that start
            // another activity keep the initial true.
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
