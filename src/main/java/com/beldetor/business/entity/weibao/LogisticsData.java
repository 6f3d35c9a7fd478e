/*
 * Holds one logistics order: local order number, a status and its name, start and end cities, the
 * car and its model, the creation date and the amount. Every field is a String with a plain getter
 * and setter.
 */
package com.beldetor.business.entity.weibao;

public class LogisticsData {

	private String localOrderNo;
	private String orderStatus;
	private String orderStatusName;
	/**
	 * Start and end cities are separate free text fields; nothing here checks them against each
	 * other.
	 */
	private String shipperStartCity;
	private String shipperCloseCity;
	private String shipperCar;
	private String shipperCarModel;
	private String createDate;
	/**
	 * The amount is a String, so arithmetic on it needs parsing first.
	 */
	private String orderAmount;

	public String getLocalOrderNo() {
		return localOrderNo;
	}

	public void setLocalOrderNo(String localOrderNo) {
		this.localOrderNo = localOrderNo;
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

	public String getShipperStartCity() {
		return shipperStartCity;
	}

	public void setShipperStartCity(String shipperStartCity) {
		this.shipperStartCity = shipperStartCity;
	}

	public String getShipperCloseCity() {
		return shipperCloseCity;
	}

	public void setShipperCloseCity(String shipperCloseCity) {
		this.shipperCloseCity = shipperCloseCity;
	}

	public String getShipperCar() {
		return shipperCar;
	}

	public void setShipperCar(String shipperCar) {
		this.shipperCar = shipperCar;
	}

	public String getShipperCarModel() {
		return shipperCarModel;
	}

	public void setShipperCarModel(String shipperCarModel) {
		this.shipperCarModel = shipperCarModel;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
}
