/*
 * A general web screen that loads the URL given in the "url" extra and puts the page title in the
 * header. It shows a share button only when the "isShowShareBrn" extra is true. Page script can
 * reach the JsToJava bridge as "stub". The share button runs appGetCarInfo, then shares the
 * bridge's URL and car detail to four targets. A link with the app's own scheme and
 * page=integration opens CWMyIntegralActivity instead of loading. Back closes the screen without
 * stepping through WebView history.
 */
package com.beldetor.business.activity.price;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetor.business.R;
import com.beldetor.business.activity.home.CWMyIntegralActivity;
import com.beldetor.business.util.help.ShareHelper;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.js.JsToJava;
import com.beldetor.library.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 车拍通用浏览器
 */
public class CWWebViewActivity extends AbstractWebActivity {

	/**
	 * Stays null when the intent has no "url" extra, and initLayout passes it to loadUrl as it is.
	 */
	private String url;
	/**
	 * Stays false unless the extra is present and true, and it decides whether the share button is
	 * shown.
	 */
	private boolean isShowShareBrn;

	private JsToJava jsToJava;
	private UMImage image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_webview);

		swipeView = (SwipeRefreshLayout)findViewById(R.id.swipeRefresh);

		// The extras are read before initLayout, because initLayout loads the URL immediately.
		Intent intent = getIntent();
		if (intent != null) {
			if(intent.hasExtra("url")){
				url = intent.getStringExtra("url");
			}
			if(intent.hasExtra("isShowShareBrn")){
				isShowShareBrn = intent.getBooleanExtra("isShowShareBrn",false);
			}
		}

		initLayout();

		mShareAPI = UMShareAPI.get(CWWebViewActivity.this);


		refreshView();
	}

	private void initLayout() {
		webView = (WebView) findViewById(R.id.webviewDetail);
		initWebView();

		jsToJava = new JsToJava();
		webView.addJavascriptInterface(jsToJava,"stub");
		webView.setWebViewClient(new webviewBeldeTorWebViewClient(this));
		webView.loadUrl(url);
	}

	@Override
	public void onReceivedTitle(final WebView view, String title) {
		super.onReceivedTitle(view, title);

		ImageView ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);

		tvTitle.setText(title);

		// The back icon closes the screen directly and ignores WebView history.
		ivTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Visibility follows the extra on each title update, so callers such as BuyCarActivity
		// turn sharing on by passing true.
		tvTitleRight.setVisibility(isShowShareBrn?View.VISIBLE:View.GONE);
		tvTitleRight.setText("分享");

		tvTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On KitKat and newer, sharing waits for the evaluateJavascript callback. Older
				// versions fire the script through a javascript: URL and share at once with the
				// bridge's current values.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					webView.evaluateJavascript("appGetCarInfo();", new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String value) {
							shareCarInfo(view);
						}
					});
				} else {
					webView.loadUrl("javascript:appGetCarInfo();");
					shareCarInfo(view);
				}

			}
		});
	}

	/**
	 * Nothing is shared while the bridge URL is null. Contents pair with targets by position. The
	 * fourth content uses an overload with an extra "weixin_circle" argument and matches the
	 * WEIXIN_CIRCLE target.
	 */
	private void shareCarInfo(WebView view) {
		String url = jsToJava.getUrl();
		String carName = jsToJava.getCarDetail();
		if (url != null) {
			// Removing double quotes turns a value of "abc" with its quotes into abc before it is
			// passed to ShareHelper.
			url = url.replace("\"", "");

			new ShareAction(CWWebViewActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
					.setContentList(new ShareHelper(CWWebViewActivity.this).setShareContent(carName,view.getUrl(),url),
							new ShareHelper(CWWebViewActivity.this).setShareContent(carName,view.getUrl(),url),
							new ShareHelper(CWWebViewActivity.this).setShareContent(carName,view.getUrl(),url),
							new ShareHelper(CWWebViewActivity.this).setShareContent(carName,view.getUrl(),"weixin_circle",url))
					.setListenerList(umShareListener).open();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any back press finishes the screen, even when the WebView has history, and the event
		// still reaches the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	class webviewBeldeTorWebViewClient extends BeldeTorWebViewClient{
		public webviewBeldeTorWebViewClient(Activity activity) {
			super(activity);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.startsWith("beldetor://go?page=")) {
				Uri uri = Uri.parse(url);
				String gopage = uri.getQueryParameter("page");
				if("integration".equals(gopage)){//我的积分
					Utils.startActivity(CWWebViewActivity.this,CWMyIntegralActivity.class);
					return true;
				}
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The indicator turns on at each page start and turns off on finish or error, so a
			// failed load does not leave it spinning.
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

	/*********************************** 分享    *********************************/

	private UMShareAPI mShareAPI;

	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Utils.toast(CWWebViewActivity.this, share_media + "分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Toast.makeText(CWWebViewActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Toast.makeText(CWWebViewActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to the share library, which is fetched again instead
		// of reading mShareAPI.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/*********************************** 分享    *********************************/
}
