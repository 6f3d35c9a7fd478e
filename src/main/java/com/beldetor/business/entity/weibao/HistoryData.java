/*
 * Holds one history order: local order number, brand id and name, VIN, engine, creation and pay
 * dates, amount, and two status pairs, each a status value next to its name. Every field has a
 * plain getter and setter, and none is derived from another.
 */
package com.beldetor.business.entity.weibao;

public class HistoryData {

	private String localOrderNo;
	private String brandID;
	private String brandName;
	private String vin;
	private String engine;
	private String createDate;
	/**
	 * Both dates are Strings and are not parsed here; payDate is independent of createDate.
	 */
	private String payDate;
	/**
	 * The amount here is a String, unlike the Float orderAmount of PayMentOrderPageList, so it
	 * needs parsing before any arithmetic.
	 */
	private String orderAmount;
	/**
	 * orderStatus and orderStatusCode are two separate statuses, each with its own name field;
	 * setting one leaves the others unchanged.
	 */
	private String orderStatus;
	private String orderStatusName;
	private String orderStatusCode;
	private String orderStatusCodeName;

	public String getLocalOrderNo() {
		return localOrderNo;
	}

	public void setLocalOrderNo(String localOrderNo) {
		this.localOrderNo = localOrderNo;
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

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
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

	public String getOrderStatusCode() {
		return orderStatusCode;
	}

	public void setOrderStatusCode(String orderStatusCode) {
		this.orderStatusCode = orderStatusCode;
	}

	public String getOrderStatusCodeName() {
		return orderStatusCodeName;
	}

	public void setOrderStatusCodeName(String orderStatusCodeName) {
		this.orderStatusCodeName = orderStatusCodeName;
	}
}
