/*
 * Shows strings sent from WebView JavaScript as alerts on the held Activity.
 */
package com.beldetor.business.entity.common;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.beldetor.library.util.Utils;

public class JsInterface {
	private Activity activity;

	public JsInterface(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Without this annotation, current Android releases hide the method from page scripts.
	 */
	@JavascriptInterface
	public void onData(String msg) {
		Utils.alert(activity, msg);
	}
}
