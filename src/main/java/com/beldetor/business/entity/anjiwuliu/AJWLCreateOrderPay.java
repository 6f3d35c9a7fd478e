/*
 * Groups an int success code, 0 until set, with a WxPayParms and an AliPayParms object; the
 * accessors store and return those references directly, so either object is null when never set.
 */
package com.beldetor.business.entity.anjiwuliu;

public class AJWLCreateOrderPay {
	private int success;

	private WxPayParms wxPayParms;
	private AliPayParms aliPayParms;
	public int getSuccess() {
		return success;
	}
	public void setSuccess(int success) {
		this.success = success;
	}
	public WxPayParms getWxPayParms() {
		return wxPayParms;
	}
	public void setWxPayParms(WxPayParms wxPayParms) {
		this.wxPayParms = wxPayParms;
	}
	public AliPayParms getAliPayParms() {
		return aliPayParms;
	}
	public void setAliPayParms(AliPayParms aliPayParms) {
		this.aliPayParms = aliPayParms;
	}

}
