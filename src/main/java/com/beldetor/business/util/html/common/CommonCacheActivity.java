package com.beldetor.business.util.html.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.price.CWWebViewActivity;

public class CommonCacheActivity extends AbstractWebActivity implements View.OnClickListener {
    /**
     * The "" default means a missing url extra takes the placeholder path.
     */
    private String url = "";
    private String tag = "";
    private TextView tvMsg, tvTitle, tvTitleRight;
    private ImageView ivTitleBack;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        init();
        Intent intent = getIntent();
        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }
        if (intent.hasExtra("tag")) {
            tag = intent.getStringExtra("tag");
        }
        // Read before initLayout because initWebView checks isRegister to decide on cookie
        // syncing.
        if (intent.hasExtra("isRegister")) {
            isRegister = intent.getBooleanExtra("isRegister", false);
        }

        // On the placeholder path the message is shown, the WebView is still set up with a null
        // URL, and the title comes from the tag extra. "javascript:;" does the same with a fixed
        // title.
        if ("".equals(url)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText("功能正在开发中，敬请期待！");
            initLayout(null);
            tvTitle.setText(tag);
            ivTitleBack.setOnClickListener(this);
        } else if ("javascript:;".equals(url)) {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText("功能正在开发中，敬请期待！");
            initLayout(null);
            tvTitle.setText("功能页面");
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

    private void initLayout(String url) {
        webView = (WebView) findViewById(R.id.webviewDetail);
        initWebView();
        // Replaces the BeldeTorWebViewClient that initWebView set on the WebView; the
        // webViewClient field still refers to the one created there.
        webView.setWebViewClient(new commonBeldeTorWebViewClient(this));
        webView.loadUrl(url);
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

        String url = view.getUrl();
        tvTitle.setText(title);

        ivTitleBack.setOnClickListener(this);
        // The button is chosen by URL substring, first match wins. The two search pages get a
        // label that calls historyLocation(), and the search-log page gets one that calls
        // searchLocation().
        if (url.contains("CJD/Html/VehicleIndex.html")) {
            tvTitleRight.setText("历史");
            tvTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl("javascript:historyLocation();");
                }
            });
        } else if (url.contains("CarInsuranceManage/CarInsuranceSearch.html")) {
            tvTitleRight.setText("历史");
            tvTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl("javascript:historyLocation();");
                }
            });
        } else if (url.contains("CarInsuranceManage/CarInsuranceSearchLog.html")) {
            tvTitleRight.setText("查询");
            tvTitleRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl("javascript:searchLocation();");
                }
            });
        } else {
            // Other pages clear the label and listener, so a button from an earlier page does not
            // carry over.
            tvTitleRight.setText("");
            tvTitleRight.setOnClickListener(null);
        }
    }

    class commonBeldeTorWebViewClient extends BeldeTorWebViewClient {

        public commonBeldeTorWebViewClient(Activity mContext) {
            super(mContext);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean result = false;
            if (url.startsWith("beldetor://go?url=") && url.contains("http://")) {
                Intent intent = new Intent(CommonCacheActivity.this, CWWebViewActivity.class);

                // The remainder is passed on as-is, including any &#baocun: suffix.
                url = url.substring("beldetor://go?url=".length());
                intent.putExtra("url", url);
                startActivity(intent);

                result = true;
            } else {
                result = super.shouldOverrideUrlLoading(view, url);
            }

            return result;
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history first. When no history is left the screen finishes, and
        // the key still reaches the default handling.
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

    @Override
    public void onClick(View v) {
        // The header back arrow behaves like the back key: it steps back through history, then
        // finishes.
        if (v.getId() == R.id.ivTitleBack) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        }
    }
}
