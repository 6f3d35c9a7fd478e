/*
 * Shows the trading rules page in a WebView and lets the user leave either by going back or by
 * confirming with the right title button. The auction extra decides where each exit goes. When it
 * equals "auction", back opens TabHostActivity and confirming sets the global ValueConst.merchant
 * flag. Otherwise back just finishes, and confirming returns result code 100 with merchantConfirm
 * set to true.
 */
package com.beldetor.business.activity.customization;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldetor.business.R;
import com.beldetor.business.activity.price.TabHostActivity;
import com.beldetor.business.constant.ValueConst;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.html.common.MyWebChromeClient;
import com.beldetor.business.util.html.local.impl.PriceHtmlModel;
import com.beldetor.library.util.CountDownTimerUtils;

public class CWBusinessRulesActivity extends Activity implements
		View.OnClickListener {

	private ImageView ivTitleBack;
	private TextView tvTitle;
	private TextView tvTitleRight;
	private WebView webView; 
	protected BeldeTorWebViewClient webViewClient;
	protected MyWebChromeClient webChromeClient;
	
	private String auction = "";// 记录从哪个界面进入的

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cw_activity_business_rules);
		
		Intent intent = this.getIntent();
		// Without the extra, auction stays empty, so every exit takes the plain, non-auction
		// branch.
		if (intent != null && intent.hasExtra("auction")) {
			auction = intent.getStringExtra("auction");
		}
		
		ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);
		
		tvTitle.setText("示例拍平台交易管理规则");
		
		ivTitleBack.setOnClickListener(this);
		tvTitleRight.setOnClickListener(this);
		
		// 最大计时10s
		final CountDownTimerUtils countDownTimer = new CountDownTimerUtils(
				tvTitleRight, 10 * 1000, 1000);
		// The timer is given the right title button, a 10,000 ms total and a 1,000 ms tick; that
		// button is the same view that confirms the rules in onClick.
		countDownTimer.start();
		
		initLayout();
	}
	private void initLayout() {
		webView = (WebView) findViewById(R.id.webviewDetail);

		WebSettings ws = webView.getSettings();
		// JavaScript and DOM storage are enabled for the rules page, and caching is turned off so
		// that each open fetches the page again.
		ws.setJavaScriptEnabled(true);
		ws.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存.WebSettings.LOAD_DEFAULT:默认

		webViewClient = new BeldeTorWebViewClient(this);
		webView.setWebViewClient(webViewClient);

		webChromeClient = new MyWebChromeClient(this);
		webView.setWebChromeClient(webChromeClient);
		
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDomStorageEnabled(true);
		
		PriceHtmlModel htmlModel = new PriceHtmlModel(this);
		// The page address comes from PriceHtmlModel, not from the intent.
		webView.loadUrl(htmlModel.getPermitnoticePD());

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivTitleBack) {
			if ("auction".equals(auction)) {
				startActivity(new Intent(this, TabHostActivity.class));
				finish();
			} else {
				this.finish();
			}

		} else if (v.getId() == R.id.tvTitleRight) {
			if ("auction".equals(auction)) {
				ValueConst.merchant = true;
				finish();
			} else {
				Intent intent = new Intent();
				intent.putExtra("merchantConfirm", true);
				// Result code 100 with merchantConfirm true is handed back to whichever activity
				// started this one for a result.
				setResult(100, intent);  
				finish();
			}
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;

		// Back is always consumed here and routed the same way as the title back button, so the
		// default back handling never runs for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if ("auction".equals(auction)) {
				startActivity(new Intent(this, TabHostActivity.class));
				finish();
			} else {
				this.finish();
			}

			return ret;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}
}
