/*
 * Shows an auction car's web page through the inherited WebView setup and lets the user share it.
 * onCreate reads the page url, car name and image parts from the launching Intent into fields,
 * sets up the WebView, syncs cookies for the current user and then loads the page. Each time the
 * page reports a title, onReceivedTitle puts it in the title bar and wires the back and share
 * buttons. A share reads the same fields and reports through umShareListener, while
 * onActivityResult passes activity results on to the share SDK.
 */
package com.beldetor.business.activity.auction;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.help.ShareHelper;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.library.db.UserNameService;
import com.beldetor.library.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 竞拍车辆详情：显示 "url" 的网页（同步 "cookieUrl" 站点的登录 cookie），可分享车名和车辆图片
 */
public class CWAuctionDetailActivity extends AbstractWebActivity {

	/**
	 * Set once in onCreate from the launching Intent and reused by every share click.
	 */
	private String url;
	private String carName;
	private String carImageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_webview);

		swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		carName = intent.getStringExtra("carName");
		// The image address is the imageUrl extra, then the fixed segment "car/mobile/", then the
		// carPic extra, each extra first passed through Utils.isNull.
		carImageUrl = Utils.isNull(intent.getStringExtra("imageUrl")) + "car/mobile/" + Utils.isNull(intent.getStringExtra("carPic"));

		// The inherited webView is assigned before initWebView() is called and before the url is
		// loaded.
		webView = (WebView) findViewById(R.id.webviewDetail);
		initWebView();
		// Cookies are written after the WebView is set up but before loadUrl, so the page's first
		// request is made after the sync.
		Utils.synCookies(this, intent.getStringExtra("cookieUrl"), UserNameService.getCurrentUser(this));
		webView.loadUrl(url);

		refreshView();
	}

	@Override
	public void onReceivedTitle(final WebView view, String title) {
		super.onReceivedTitle(view, title);

		// Runs each time the page reports a title, and the listeners are set again on each call;
		// setOnClickListener replaces the earlier listener rather than adding another.
		ImageView ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);

		tvTitle.setText(title);
		ivTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The share button is only made visible here, once a title has arrived.
		tvTitleRight.setVisibility(View.VISIBLE);
		tvTitleRight.setText("分享");
		tvTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShareHelper shareHelper = new ShareHelper(CWAuctionDetailActivity.this);
				// The display list and the content list match by position. QQ, QZone and WeChat
				// get the same content, while the fourth entry, for WeChat Moments, is built with
				// the extra "weixin_circle" argument.
				new ShareAction(CWAuctionDetailActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
						.setContentList(shareHelper.setShareContent(carName, url, carImageUrl),
								shareHelper.setShareContent(carName, url, carImageUrl),
								shareHelper.setShareContent(carName, url, carImageUrl),
								shareHelper.setShareContent(carName, url, "weixin_circle", carImageUrl))
						.setListenerList(umShareListener).open();
			}
		});
	}

	/**
	 * Used by every share action opened from this page. onStart does nothing, and the other three
	 * callbacks only show a toast.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
		}

		@Override
		public void onResult(SHARE_MEDIA share_media) {
			Utils.toast(CWAuctionDetailActivity.this, share_media + "分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA share_media, Throwable throwable) {
			Utils.toast(CWAuctionDetailActivity.this, "分享失败" + throwable.getMessage());
		}

		@Override
		public void onCancel(SHARE_MEDIA share_media) {
			Utils.toast(CWAuctionDetailActivity.this, "分享取消了");
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from the platform apps opened while sharing have to be forwarded to UMShareAPI,
		// or the share callbacks do not fire.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
