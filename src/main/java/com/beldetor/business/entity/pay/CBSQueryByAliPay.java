/*
 * Holds a pay reply: an error flag with its message, an orderStr, and the local order number of
 * the order.
 */
package com.beldetor.business.entity.pay;

public class CBSQueryByAliPay {

	/**
	 * A boolean defaults to false, so a reply that never sets error reads as no error.
	 */
	private boolean error;
	private String message;
	private String orderStr;
	private String localOrderNo;

	public boolean isError() {
		return error;
	}

	public void setError(boolean error) {
		this.error = error;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getOrderStr() {
		return orderStr;
	}

	public void setOrderStr(String orderStr) {
		this.orderStr = orderStr;
	}

	public String getLocalOrderNo() {
		return localOrderNo;
	}

	public void setLocalOrderNo(String localOrderNo) {
		this.localOrderNo = localOrderNo;
	}
}
