/*
 * Holds nine string fields for a WeChat payment. Two of them are error fields (err_code and
 * err_code_des), and the rest carry the app id, nonce, the packageParms value, merchant id, prepay
 * id, sign and timestamp. Each field has a getter and a setter.
 */
package com.beldetor.business.entity.anjiwuliu;

public class WxPayParms {

	private String err_code;
	private String err_code_des;
	private String appid;
	private String nonce_str;
	private String packageParms;
	private String mch_id;
	private String prepay_id;
	private String sign;
	/**
	 * timestamp is held as a string, not a number, so no conversion happens here.
	 */
	private String timestamp;

	public String getErr_code() {
		return err_code;
	}

	public void setErr_code(String err_code) {
		this.err_code = err_code;
	}

	public String getErr_code_des() {
		return err_code_des;
	}

	public void setErr_code_des(String err_code_des) {
		this.err_code_des = err_code_des;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getNonce_str() {
		return nonce_str;
	}

	public void setNonce_str(String nonce_str) {
		this.nonce_str = nonce_str;
	}

	public String getPackageParms() {
		return packageParms;
	}

	public void setPackageParms(String packageParms) {
		this.packageParms = packageParms;
	}

	public String getMch_id() {
		return mch_id;
	}

	public void setMch_id(String mch_id) {
		this.mch_id = mch_id;
	}

	public String getPrepay_id() {
		return prepay_id;
	}

	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
