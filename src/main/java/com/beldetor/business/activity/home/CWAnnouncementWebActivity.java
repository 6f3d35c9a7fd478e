package com.beldetor.business.activity.home;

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
import com.beldetor.business.util.html.common.AbstractWebActivity;
import com.beldetor.business.util.html.common.BeldeTorWebViewClient;
import com.beldetor.business.util.html.common.CommonWebActivity;
import com.beldetor.business.util.html.local.impl.WorkHtmlModel;

/**
 * 公告详情
 * 
 */
public class CWAnnouncementWebActivity extends AbstractWebActivity  implements View.OnClickListener{
	//头部
	private ImageView ivTitleBack;
	private TextView tvTitle;
	private TextView tvMsg;
	private TextView tvTitleRight;
	
	private String url = "";
	private String tag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_web);
		// init must run before the intent is read, because the branches below write to tvMsg,
		// tvTitle and ivTitleBack.
		init();
		
		Intent intent=getIntent();
		if(intent.hasExtra("url")){
			url = intent.getStringExtra("url");
		}
		if(intent.hasExtra("tag")){
			tag = intent.getStringExtra("tag");
		}
		if(intent.hasExtra("isRegister")) {
			isRegister = intent.getBooleanExtra("isRegister", false);
		}
		
		// An empty url takes its title from the tag extra, which itself defaults to an empty
		// string.
		if("".equals(url)){
			tvMsg.setVisibility(View.VISIBLE);
			tvMsg.setText("功能正在开发中，敬请期待！");
			initLayout(null);
			tvTitle.setText(tag);
			ivTitleBack.setOnClickListener(this);
		}else if("javascript:;".equals(url)){
			tvMsg.setVisibility(View.VISIBLE);
			tvMsg.setText("功能正在开发中，敬请期待！");
			initLayout(null);
			tvTitle.setText("功能页面");
			ivTitleBack.setOnClickListener(this);
		}else{
			initLayout(url);
		}
		
	}

	private void init() {
		tvMsg = (TextView) findViewById(R.id.tvMsg);

		ivTitleBack = (ImageView) findViewById(R.id.ivTitleBack);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);
		tvTitle.setText("竞价公告");
		ivTitleBack.setOnClickListener(this);
	}

	private void initLayout(String url) {
		webView = (WebView) findViewById(R.id.webviewDetail);

		// initWebView and the webView field come from AbstractWebActivity; the inner client is set
		// here so that this activity's link handling applies.
		initWebView();
		
		webView.setWebViewClient(new commonBeldeTorWebViewClient(this));

		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With history, the key is consumed after going back. Without history, the activity
		// finishes and the event still passes to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}else{
				finish();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ivTitleBack) {
			if (webView.canGoBack()) {
				webView.goBack();
			}else{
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
			boolean ret = true;

			if (url.startsWith("beldetor://go?url=")) {
				Intent intent = null;
				
				if (url.contains("http://")) {
					intent = new Intent(CWAnnouncementWebActivity.this, CWWebViewActivity.class);
					
					String mUrl = url.substring("beldetor://go?url=".length());
					
					intent.putExtra("url", mUrl);
					
					CWAnnouncementWebActivity.this.startActivity(intent);
					return ret;
				
				} else if (url.contains("carlist.html")) {
					String parameter = url.substring("beldetor://go?url=Html/carlist.html?".length());

					WorkHtmlModel htmlModel = new WorkHtmlModel(CWAnnouncementWebActivity.this);
					String carListUrl = htmlModel.getCarList() + parameter;

					intent = new Intent(CWAnnouncementWebActivity.this, CommonWebActivity.class);
					intent.putExtra("url", carListUrl);
					CWAnnouncementWebActivity.this.startActivity(intent);
					return ret;
				}
			}
			// Other links, including beldetor links that match neither branch, go to the base
			// client.
			ret = super.shouldOverrideUrlLoading(view, url);
			return ret;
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
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	}
}
