/*
 * Shows the buy-a-car web page and lets the user share the current car through the Umeng share
 * panel. onCreate binds all views first. It then either sets up the WebView with a JsToJava bridge
 * named "stub" and loads the page, or, when the package name contains a given substring, shows the
 * DynamicBox placeholder with a fixed title and loads nothing. The share button runs the page's
 * appGetCarInfo script, then reads the URL and car detail held by the bridge and opens the share
 * panel. Detail links open in CWWebViewActivity with its share button turned on.
 */
package com.beldetor.business.activity.price;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetor.business.R;
import com.beldetor.business.util.help.ShareHelper;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.business.util.js.JsToJava;
import com.beldetor.library.util.Utils;
import com.beldetor.library.view.DynamicBox;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 我要买车
 */
public class BuyCarActivity extends AbstractWebActivity {
	
	private LinearLayout llMain;
	private DynamicBox box;

	private TextView tvTitle;
	private ImageView ivTitleBack;
	private TextView tvTitleRight;

	/**
	 * Page script reaches this object as "stub", and shareCarInfo reads its URL and car detail.
	 * Only initLayout creates it, so it stays null on the placeholder branch.
	 */
	private JsToJava jsToJava;
	private UMImage image;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_car);

		bindLayout();

		// When the package name does not contain the substring, the page loads normally. When it
		// does, no page, bridge or custom client is set up.
		if(!Utils.getPackageName(this).contains("jiaochen")){
			initLayout();
		}else{
			// On this branch the placeholder covers llMain, and the back icon only opens
			// TabHostActivity and closes this screen.
			box.show(0,false,false);
			ivTitleBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.startIntent(BuyCarActivity.this,new Intent(BuyCarActivity.this,TabHostActivity.class));
					finish();
				}
			});
			tvTitle.setText("我要买车");
		}

		refreshView();

		// mShareAPI is assigned last. Its field is declared lower down, in the share section.
		mShareAPI = UMShareAPI.get(this);
	}

	private void bindLayout(){
		llMain = (LinearLayout)findViewById(R.id.llMain);
		webView = (WebView) findViewById(R.id.webviewDetail);

		ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);
		// The back icon starts hidden, and nothing in this file makes it visible again.
		ivTitleBack.setVisibility(View.GONE);

		swipeView = (SwipeRefreshLayout)findViewById(R.id.swipeRefresh);

		// The click listener is empty, so tapping the placeholder box does nothing.
		box = new DynamicBox(this, llMain,  //dynamicbox 需要放在的layout对象
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
	}


	private void initLayout(){
		initWebView();

		jsToJava = new JsToJava();
		webView.addJavascriptInterface(jsToJava,"stub");
		webView.setWebViewClient(new buyBeldeTorWebViewClient(BuyCarActivity.this));
		webView.loadUrl(new PriceHtmlModel(this).getBeldetorBuyCar());
	}

	@Override
	public void onReceivedTitle(final WebView view, String title) {
		super.onReceivedTitle(view, title);

		// Page titles drive the header. A title containing the list-page text hides the share
		// button, and any other title shows it.
		if(title.contains("买车列表")){
			tvTitleRight.setVisibility(View.GONE);
		} else {
			tvTitleRight.setVisibility(View.VISIBLE);
		}

		// A title containing the home-page text closes this screen and opens TabHostActivity. The
		// title text is still set afterwards.
		if(title.contains("首页")){
			Utils.startIntent(this,new Intent(this,TabHostActivity.class));
			finish();
		}

		tvTitle.setText(title);
		tvTitleRight.setText("分享");

		// Both listeners are replaced each time a title arrives. Each listener uses the WebView
		// passed to that callback.
		ivTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
					Utils.startIntent(BuyCarActivity.this,new Intent(BuyCarActivity.this,TabHostActivity.class));
				}
			}
		});

		tvTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On KitKat and newer, sharing runs from the evaluateJavascript callback, after
				// the script has finished. On older versions the script is fired through a
				// javascript: URL and sharing runs at once, using whatever the bridge holds at
				// that moment.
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
	 * Nothing is shared while the bridge URL is null. Double quotes are stripped from the URL, so
	 * a value of "abc" with its quotes becomes abc. Two identical contents are built and paired by
	 * position with the two display targets.
	 */
	private void shareCarInfo(WebView view) {
		String url = jsToJava.getUrl();
		String carName = jsToJava.getCarDetail();
		if (url != null) {
			url = url.replace("\"", "");

			new ShareAction(BuyCarActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
					.setContentList(new ShareHelper(BuyCarActivity.this).setShareContent(carName,view.getUrl(),url),
							new ShareHelper(BuyCarActivity.this).setShareContent(carName,view.getUrl(),url))
					.setListenerList(umShareListener).open();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history, the back key steps back and consumes the event. Without history, the
		// screen finishes and the superclass still handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}else{
				finish();
			}

		}
		return super.onKeyDown(keyCode, event);

	}

	class buyBeldeTorWebViewClient extends BeldeTorWebViewClient{

		public buyBeldeTorWebViewClient(Activity activity) {
			super(activity);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Car detail links open in CWWebViewActivity with the share button shown. Returning
			// true keeps this page in place. Other links go to the base client.
			if (url.contains("Home/buycardetail?cid")) {
				Intent intent = new Intent(BuyCarActivity.this, CWWebViewActivity.class);
				intent.putExtra("url", url);
				intent.putExtra("isShowShareBrn",true);
				startActivity(intent);
			}else{
				return super.shouldOverrideUrlLoading(view, url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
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

	/**
	 * This listener reports the share outcome as toasts. onStart does nothing, and onError shows
	 * the throwable's message.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Utils.toast(BuyCarActivity.this, share_media + "分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Toast.makeText(BuyCarActivity.this, "分享失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Toast.makeText(BuyCarActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is also forwarded to the share library. The library instance is
		// fetched again here instead of reading mShareAPI.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	/*********************************** 分享    *********************************/
}
