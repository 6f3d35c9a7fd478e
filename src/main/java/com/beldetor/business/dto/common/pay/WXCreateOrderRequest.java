/*
 * Holds the fields for creating an order: the creating user, engine number, licence plate, VIN,
 * membership id, brand and order source. Everything is mutable through setters.
 */
package com.beldetor.business.dto.common.pay;

public class WXCreateOrderRequest {

	private String createUser;
	private String engine;
	private String licensePlate;
	private String vin;
	private String memberShipID;
	/**
	 * brandID is an int that defaults to 0, while brandName is a separate string. Nothing here
	 * keeps the two consistent with each other.
	 */
	private int brandID;
	private String brandName;
	/**
	 * orderSorce is an int, so it is 0 until setOrderSorce is called.
	 */
	private int orderSorce;

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getLicensePlate() {
		return licensePlate;
	}

	public void setLicensePlate(String licensePlate) {
		this.licensePlate = licensePlate;
	}

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getMemberShipID() {
		return memberShipID;
	}

	public void setMemberShipID(String memberShipID) {
		this.memberShipID = memberShipID;
	}

	public int getBrandID() {
		return brandID;
	}

	public void setBrandID(int brandID) {
		this.brandID = brandID;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public int getOrderSorce() {
		return orderSorce;
	}

	public void setOrderSorce(int orderSorce) {
		this.orderSorce = orderSorce;
	}
}
