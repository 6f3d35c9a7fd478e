/*
 * Forwards page events to a hosting BaseWebActivity and adjusts each page after it loads. When a
 * page finishes, it injects jQuery calls that hide the page's own header and footer and show
 * elements meant for the app. A fixed home-page address is turned into a switch to TabHostActivity
 * that also closes the current activity.
 */
package com.beldetor.business.util.html.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.InputEvent;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldetor.business.activity.price.TabHostActivity;

public class CommonWebClient extends WebViewClient {
	private Activity activity;
	
	public CommonWebClient(Activity activity){
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		if(activity instanceof BaseWebActivity){
			((BaseWebActivity)activity).onPageFinished(view, url);
		}
		
		 // The script uses $, so it only takes effect on pages that load jQuery. Passing it to
		 // loadUrl runs it in the current page without navigating.
		 String js = 
	                "javascript: $('.head_inner').hide();\n    " +
	                "$('.foot-fixed').hide();\n    " +
	                "$('body').addClass('bodypt0');\n    " +
	                "$('.JS_AppFilter').show();";
	        
	        view.loadUrl(js);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = true;
		if("http://m.shop.example/home/index".equals(url)){
			Intent intent = new Intent(activity, TabHostActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}else{
			result = super.shouldOverrideUrlLoading(view, url);
		}
		
		return result;
	}
	
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
		return super.shouldInterceptRequest(view, request);
	}

	/**
	 * Has an effect only when the client was created with a BaseWebActivity.
	 */
	public void initRightAction(boolean showRight, String rightActionJS) {
		if(activity instanceof BaseWebActivity){
			((BaseWebActivity)activity).initRightAction(showRight, rightActionJS);
		}
	}
	
	private Class getClass(Activity activity){
		return activity.getClass();
	}

	@Override
	public void onUnhandledInputEvent(WebView view, InputEvent event) {
		super.onUnhandledInputEvent(view, event);
	}
	
}
