/*
 * Wraps a single order number behind one plain getter and setter.
 */
package com.beldetor.business.entity.pay;

public class WXCreatePayOrderAPPData {

	private String orderNo;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
}
