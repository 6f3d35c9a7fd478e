/*
 * Carries a create-order request as member ID, order number, orderSorce and total_fee, read and
 * written through plain accessors with no validation.
 */
package com.beldetor.business.dto.common.pay;

public class AliPayPointTrechargeCreateOrderRequest {
	private String memberShipID;
	private String orderNo;
	/**
	 * orderSorce and total_fee are primitive int, so a value that is never set reads as 0, not
	 * null.
	 */
	private int orderSorce;
	private int total_fee;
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
}
