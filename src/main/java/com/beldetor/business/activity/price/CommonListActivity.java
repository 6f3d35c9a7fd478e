/*
 * A web list screen that loads the URL passed in the "url" extra, for example from
 * AuctionActivity. Auction detail links are handed to CWWebViewActivity. The swipe indicator spins
 * from page start until the page finishes or fails. Both the back key and the back icon close the
 * screen without stepping through WebView history.
 */
package com.beldetor.business.activity.price;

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

/**
 * 基本列表
 */
public class CommonListActivity extends AbstractWebActivity{
	
	/**
	 * Stays null when the "url" extra is missing, and initLayout passes it to loadUrl unchanged.
	 */
	private String url;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_list);

		// swipeView is set before initLayout starts loading, because the client callbacks toggle
		// it.
		swipeView = (SwipeRefreshLayout)findViewById(R.id.swipeRefresh);

		Intent intent = getIntent();
		if (intent != null) {
			if(intent.hasExtra("url")) {
				url = intent.getStringExtra("url");
			}
		}
		
		initLayout();

		refreshView();
	}
	
	private void initLayout(){
		webView = (WebView) findViewById(R.id.webviewDetail);
		initWebView();
		webView.setWebViewClient(new commonListWebViewClient(CommonListActivity.this));

		webView.loadUrl(url);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		ImageView ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);

		// Only the title is set. The right-hand view is looked up but never changed.
		tvTitle.setText(title);

		ivTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Any back press finishes the screen, and the superclass still receives the event.
			finish();
		}
		return super.onKeyDown(keyCode, event);

	}

	class commonListWebViewClient extends BeldeTorWebViewClient{

		public commonListWebViewClient(Activity activity) {
			super(activity);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Each of the three detail-link patterns opens CWWebViewActivity without the share
			// extra, so its share button stays hidden. Returning true keeps the list loaded here.
			// Other links go to the base client.
			if (url.contains("Home/auctiondet_mp?aid=")) {
				Intent intent = new Intent(CommonListActivity.this, CWWebViewActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}else if(url.contains("Home/auctiondet?aid=")){
				Intent intent = new Intent(CommonListActivity.this, CWWebViewActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}else if(url.contains("Home/auctiondetail_mp?aid")){
				Intent intent = new Intent(CommonListActivity.this, CWWebViewActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
			}
			else {
				return super.shouldOverrideUrlLoading(view, url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The indicator turns on for each page start, including pages reached inside the list.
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
