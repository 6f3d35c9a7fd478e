/*
 * Shows the auction web page in the inherited WebView. Auction-list links are handed to
 * CommonListActivity, with the link passed as its "url" extra. onCreate may first open
 * CWBusinessRulesActivity on top. It then binds the swipe indicator, sets up and loads the page,
 * and calls refreshView. The inner client keeps the indicator spinning from page start until the
 * page finishes or fails. The back key and the title back icon step back through WebView history
 * before leaving.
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
import com.beldetor.business.activity.customization.CWBusinessRulesActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.library.util.Utils;

/**
 * 车慧拍
 *
 */
public class AuctionActivity extends AbstractWebActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auction);

		// The rules screen opens only when all three hold: not in merchant mode, the package name
		// contains the given substring, and Utils.getPeriodOfTime returns true for the two bounds.
		// This screen still loads underneath it.
		if(ValueConst.merchant == false){
			if(getPackageName().contains("pangda")){
				if(Utils.getPeriodOfTime("2017-06-01","2017-07-10")){
					startActivity(new Intent(AuctionActivity.this, CWBusinessRulesActivity.class).putExtra("auction","auction"));
				}
			}
		}

		// The inherited swipeView is assigned before initLayout starts the first load, because the
		// client's page callbacks toggle it.
		swipeView = (SwipeRefreshLayout)findViewById(R.id.swipeRefresh);

		initLayout();
		refreshView();
	}

	private void initLayout() {
		webView = (WebView) findViewById(R.id.webviewDetail);
		initWebView();
		webView.setWebViewClient(new auctionBeldeTorWebViewClient(this));
		webView.loadUrl(new PriceHtmlModel(this).getBeldetorAuction());
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		ImageView ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		TextView tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);

		tvTitle.setText(title);
		// The back icon is hidden here, yet it still gets a click listener on every title update.
		ivTitleBack.setVisibility(View.GONE);

		ivTitleBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					finish();
					// With no history left, the screen closes and TabHostActivity starts at the
					// root of a new task, because the two flags clear the existing task.
					Intent intent = new Intent(AuctionActivity.this, TabHostActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press with history is consumed after one goBack step. Without history the screen
		// finishes and the event still goes to the superclass.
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

	class auctionBeldeTorWebViewClient extends BeldeTorWebViewClient{
		public auctionBeldeTorWebViewClient(Activity activity) {
			super(activity);
		}
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after starting CommonListActivity keeps this WebView from loading the
			// list link itself. Every other link falls through to BeldeTorWebViewClient.
			if (url.contains("Home/auctionlist")) {
				Intent intent = new Intent(AuctionActivity.this, CommonListActivity.class);
				intent.putExtra("url", url);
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
}
