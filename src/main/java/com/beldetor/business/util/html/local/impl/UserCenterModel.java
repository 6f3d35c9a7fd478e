/*
 * Builds user-center page addresses. Each appends a Home/ path and the isApp=1 flag to the
 * R.string.web_html_url resource, which is read through the constructor's Context on every call.
 * Besides the interface methods, it adds used-car auction and history-session pages.
 * getCustomizeUrl alone ignores the resource and returns a fixed absolute address.
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;

import com.beldetor.business.R;
import com.beldetor.business.util.html.local.UserCenterHtmlInterface;

public class UserCenterModel implements UserCenterHtmlInterface {

	/**
	 * Used only for string-resource lookups, so it must stay valid while getters are called.
	 */
	private Context context;
	
	public UserCenterModel(Context context) {
		this.context = context;
	}

	@Override
	public String getJingPaiUrl() {
		return context.getString(R.string.web_html_url)+"Home/my_auction?isApp=1";
	}

	@Override
	public String getBaoZhengJinUrl() {
		return context.getString(R.string.web_html_url)+"Home/my_deposit?isApp=1";
	}

	@Override
	public String getZlLioaXiuGaiUrl() {
		return context.getString(R.string.web_html_url)+"Home/my_info?isApp=1";
	}

	@Override
	public String getMmaXiugaiUrl() {
		return context.getString(R.string.web_html_url)+"Home/my_password?isApp=1";
	}

	@Override
	public String getGuanZhuUrl() {
		return context.getString(R.string.web_html_url)+"Home/my_collection?isApp=1";
	}
	public String getUsedCarUrl(){
		return context.getString(R.string.web_html_url)+"Home/MyUsedcarAuction?isApp=1";
	}
	public String getHistoryUrl(){
		return context.getString(R.string.web_html_url)+"Home/my_historysession?isApp=1";
	}
	public String getCustomizeUrl(){
		return "http://m.partner.example/Home/usedcarcustom?isApp=1";
	}
}
