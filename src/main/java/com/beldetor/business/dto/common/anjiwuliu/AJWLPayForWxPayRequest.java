/*
 * Carries an app id and a local order number as text; both start null and change only through
 * their setters.
 */
package com.beldetor.business.dto.common.anjiwuliu;

/**
 * <p/>
 * 安吉物流-微信支付
 */
public class AJWLPayForWxPayRequest {
	private String appid;

	public String getLocalOrderNo() {
		return localOrderNo;
	}

	public void setLocalOrderNo(String localOrderNo) {
		this.localOrderNo = localOrderNo;
	}

	private String localOrderNo;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}
}
