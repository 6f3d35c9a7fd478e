package com.beldetor.business.util.html.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldetor.business.util.html.HtmlUtils;
import com.beldetor.library.util.Utils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint({ "ShowToast" })
public class MyWebViewClient extends WebViewClient {

	private SoftReference<Context> ctxRef;
	private Context context;

	private Map<String, String> fileMapper;
	private Map<String, String> mimeMapper;

	public MyWebViewClient(Context ctx) {
		ctxRef = new SoftReference<Context>(ctx);

		context = ctx;

		fileMapper = new ConcurrentHashMap<String, String>();

		// Maps the file extensions .css, .png, .jpg and .jpeg to their MIME types.
		mimeMapper = new HashMap<String, String>();
		mimeMapper.put(".css", "text/css");
		mimeMapper.put(".png", "image/png");
		mimeMapper.put(".jpg", "image/jpeg");
		mimeMapper.put(".jpeg", "image/jpeg");

	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Image loading is switched on only once the page has finished, and only if it was turned
		// off beforehand.
		if (!view.getSettings().getLoadsImagesAutomatically()) {
			view.getSettings().setLoadsImagesAutomatically(true);
		}
		
		if("beldetor://go?back".equals(url)){
			view.goBack();
		}
	}

	@SuppressLint("NewApi")
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		WebResourceResponse response = super.shouldInterceptRequest(view, url);
		return response;
	}

	// A later call with the same url replaces the earlier asset name.
	public void addLocalFile(String url, String assetFileName) {
		fileMapper.put(url, assetFileName);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = true;
		if (url.startsWith("beldetor://go")) {
			url = HtmlUtils.convertBeldeTorProtocol(context, url);
			// An invalid conversion result opens nothing, but the method still returns true, so
			// the WebView never tries to load the custom scheme itself.
			if(Utils.stringIsValid(url)){
				Intent intent = new Intent(context, CommonWebActivity.class);
				intent.putExtra("url", url);
				context.startActivity(intent);
			}
			
		} else {
			result = super.shouldOverrideUrlLoading(view, url);
		}

		return result;
	}

}
