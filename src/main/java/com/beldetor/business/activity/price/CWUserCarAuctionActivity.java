/*
 * Shows the user car auction web page. It uses the default WebView client and no script bridge,
 * puts the page title in the header and hides the right-hand button.
 */
package com.beldetor.business.activity.price;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.library.util.Utils;

/**
 * 用户车拍
 */
public class CWUserCarAuctionActivity extends AbstractWebActivity {

	private LinearLayout llMain;

	private TextView tvTitle;
	private ImageView ivTitleBack;
	private TextView tvTitleRight;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_user_car_auction);

		// Views are bound before initLayout. This lets initWebView and loadUrl see the inherited
		// webView and swipeView fields, and refreshView runs last.
		bindLayout();

		initLayout();

		refreshView();
	}

	private void bindLayout(){
		llMain = (LinearLayout)findViewById(R.id.llMain);
		webView = (WebView) findViewById(R.id.webviewDetail);

		ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);

		swipeView = (SwipeRefreshLayout)findViewById(R.id.swipeRefresh);
	}

	private void initLayout(){
		initWebView();

		webView.loadUrl(new PriceHtmlModel(this).getUserCarAuction());
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);

		// The right-hand button is hidden again on every title update.
		tvTitleRight.setVisibility(View.GONE);
		tvTitle.setText(title);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}else{
				// With no history left, the back key opens TabHostActivity, closes this screen and
				// then passes the event to the superclass.
				Utils.startIntent(CWUserCarAuctionActivity.this,new Intent(CWUserCarAuctionActivity.this,TabHostActivity.class));
				finish();
			}

		}
		return super.onKeyDown(keyCode, event);

	}

}
