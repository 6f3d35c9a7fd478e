/*
 * Holds two strings that page script hands in through the WebView JavaScript bridge: an image
 * address and car detail text. Each call overwrites the previous value, and Java code reads the
 * latest values back through the getters.
 */
package com.beldetor.business.util.js;

import android.webkit.JavascriptInterface;

public class JsToJava {

	private String url;// 保存图片路径的地址
	private String carDetail;// 保存车余量的详细信息

	/**
	 * 供网页脚本调用的方法需用@JavascriptInterface声明。
	 * 
	 * @param paramFromJS
	 *            网页传入的图片地址
	 */
	@JavascriptInterface
	public void jsCarImg(String paramFromJS) {// 保存图片路径的地址
		setUrl(paramFromJS);
	}

	@JavascriptInterface
	public void jsCarInfo(String paramFromJS) {// 保存车余量的详细信息
		setCarDetail(paramFromJS);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCarDetail() {
		return carDetail;
	}

	public void setCarDetail(String carDetail) {
		this.carDetail = carDetail;
	}

}
