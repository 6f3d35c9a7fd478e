/*
 * Holds appid, order number, member ID, orderSorce and payType for a request keyed by order
 * number, with plain accessors.
 */
package com.beldetor.business.dto.common.pay;

public class WXUnionOrderStrByOrderNoRequest {
	private String appid;
	private String orderNo;
	private String memberShipID;
	/**
	 * orderSorce is a String here, unlike the int in the create-order requests, so moving a value
	 * between them needs an explicit conversion such as Integer.parseInt.
	 */
	private String orderSorce;
	private String payType;
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public String getMemberShipID() {
		return memberShipID;
	}
	public void setMemberShipID(String memberShipID) {
		this.memberShipID = memberShipID;
	}
	public String getOrderSorce() {
		return orderSorce;
	}
	public void setOrderSorce(String orderSorce) {
		this.orderSorce = orderSorce;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}	
}
