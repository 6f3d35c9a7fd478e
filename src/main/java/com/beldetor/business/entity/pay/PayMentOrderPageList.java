/*
 * Holds one row of a paged order list: the local order number, creation date, amount, brand id and
 * name, VIN, and two status pairs, each a status value next to its name. Every field has a plain
 * getter and setter, and none is derived from another.
 */
package com.beldetor.business.entity.pay;

public class PayMentOrderPageList {

	private String localOrderNo;
	/**
	 * The date is kept as text; nothing here parses or checks it.
	 */
	private String createDate;
	/**
	 * orderAmount is a boxed Float, so it stays null when unset, and unboxing it to float then
	 * throws NullPointerException.
	 */
	private Float orderAmount;
	private String brandID;
	private String brandName;
	private String vin;
	/**
	 * A status and its name are separate fields, so setting one does not change the other;
	 * queryStatus pairs with queryStatusName the same way.
	 */
	private String orderStatus;
	private String orderStatusName;
	private String queryStatus;
	private String queryStatusName;

	public String getLocalOrderNo() {
		return localOrderNo;
	}

	public void setLocalOrderNo(String localOrderNo) {
		this.localOrderNo = localOrderNo;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Float getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(Float orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getBrandID() {
		return brandID;
	}

	public void setBrandID(String brandID) {
		this.brandID = brandID;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusName() {
		return orderStatusName;
	}

	public void setOrderStatusName(String orderStatusName) {
		this.orderStatusName = orderStatusName;
	}

	public String getQueryStatus() {
		return queryStatus;
	}

	public void setQueryStatus(String queryStatus) {
		this.queryStatus = queryStatus;
	}

	public String getQueryStatusName() {
		return queryStatusName;
	}

	public void setQueryStatusName(String queryStatusName) {
		this.queryStatusName = queryStatusName;
	}
}
