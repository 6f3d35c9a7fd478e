/*
 * Shows the main price web page in the WebView set up by AbstractWebActivity and mirrors the page
 * title into a native title bar with back navigation and a share button. onCreate binds the
 * swipe-refresh layout and the WebView and loads the page; onRestart rebuilds the layout and loads
 * it again. Sharing uses the Umeng share SDK: the listener field reports outcomes as toasts, and
 * onActivityResult must forward results to the SDK.
 */
package com.beldetor.business.activity.price;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beldetor.business.R;
import com.beldetor.business.util.help.ShareHelper;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.library.util.Utils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class WorkActivity extends AbstractWebActivity {
	private WebView webview;
	private UMShareAPI mShareAPI;
	private UMImage image;
	/**
	 * Reports each share outcome to the user: success and cancel as fixed messages, errors with
	 * the exception message appended.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {

		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
			Utils.toast(WorkActivity.this, platform + "分享成功");
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(WorkActivity.this, "分享失败" + t.getMessage(),
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(WorkActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_work);

		// swipeView is inherited from AbstractWebActivity and is assigned before initLayout and
		// refreshView run.
		swipeView = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
		initLayout();

		refreshView();

		image = new UMImage(this,
				"http://webservice.shareimage.example/files/images/car/mobile/20160713/20160713123648797.jpg");
	}

	/**
	 * Binds the inherited webView field, applies the base class setup, then loads the main page
	 * URL built by PriceHtmlModel.
	 */
	private void initLayout() {
		webView = (WebView) findViewById(R.id.webview);
		initWebView();
		webView.loadUrl(new PriceHtmlModel(this).getBeldetorMain());
	}
	
	@Override
	public void onReceivedTitle(final WebView view, final String title) {
		super.onReceivedTitle(view, title);
		final ImageView ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);
		// A title containing "首页" marks the home page, where the back arrow and the share action
		// are hidden.
		if (title.contains("首页")) {
			ivTitleBack.setVisibility(View.GONE);
			tvTitleRight.setVisibility(View.GONE);
		} else {
			ivTitleBack.setVisibility(View.VISIBLE);
			tvTitleRight.setVisibility(View.VISIBLE);
		}
		tvTitle.setText(title);
		tvTitleRight.setText("分享");
		// Listeners are re-attached on every title change, so the share action always uses the
		// current title and URL; back only moves within WebView history.
		ivTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();// 返回前一个页面
				}
			}
		});
		tvTitleRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String imageUrl = "http://webservice.shareimage.example/files/images/car/mobile/20160713/20160713123648797.jpg";
				// Offers four platforms, with one content entry per platform in the same order as
				// the display list.
				new ShareAction(WorkActivity.this)
						.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
								SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
						.setContentList(

						new ShareHelper(WorkActivity.this).setShareContent(
								title, view.getUrl(), imageUrl),
						new ShareHelper(WorkActivity.this).setShareContent(
								title, view.getUrl(), imageUrl),
						new ShareHelper(WorkActivity.this).setShareContent(
								title, view.getUrl(), imageUrl),
						new ShareHelper(WorkActivity.this).setShareContent(
								title, view.getUrl(), "weixin_circle",
								imageUrl))
						.setListenerList(umShareListener).open();

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through web history first; at the first page it asks for confirmation and
		// finishes only if the user agrees.
		if ((keyCode == KeyEvent.KEYCODE_BACK) ) {// 监听按键
			if (webView.canGoBack()) {
				webView.goBack();// 返回前一个页面
				return true;
			} else {
				Utils.alertDialog(this, getResources().getString(R.string.exit_title), getResources().getString(R.string.exit_msg), new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
						dialog.dismiss();
					}
				});
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Reloads the main page from scratch, so navigation done before leaving is not kept.
		initLayout();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The share SDK receives platform results through this callback; without the forward,
		// share outcomes would not reach umShareListener.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
