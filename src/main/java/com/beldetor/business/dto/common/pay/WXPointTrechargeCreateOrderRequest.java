/*
 * Holds the same create-order fields as AliPayPointTrechargeCreateOrderRequest plus an appid, all
 * set and read through plain accessors without checks.
 */
package com.beldetor.business.dto.common.pay;

public class WXPointTrechargeCreateOrderRequest {
	private String memberShipID;
	private String orderNo;
	private int orderSorce;
	/**
	 * total_fee and orderSorce are int, so an unset value reads as 0, while appid and the other
	 * String fields read as null.
	 */
	private int total_fee;
	private String appid;
	public int getTotal_fee() {
		return total_fee;
	}
	public void setTotal_fee(int total_fee) {
		this.total_fee = total_fee;
	}
	public String getMemberShipID() {
		return memberShipID;
	}
	public void setMemberShipID(String memberShipID) {
		this.memberShipID = memberShipID;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public int getOrderSorce() {
		return orderSorce;
	}
	public void setOrderSorce(int orderSorce) {
		this.orderSorce = orderSorce;
	}
	
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}	
}
