/*
 * Holds enquiry search criteria as plain Strings: province and area names, brand, car type, color
 * and emission standard names, enquiry status, orderName and orderStyle, and start and end bounds
 * for car age and kM. Nothing is parsed or checked here, so every value arrives exactly as sent
 * and an unset field is null. EnquiryListRequest carries one instance alongside its inherited
 * state.
 */
package com.beldetor.business.dto.common.price;

public class EnquiryQueryModel {

	private String areaName;

	private String brandName;

	/**
	 * The carAge pair, like the kM pair, is text, so comparing bounds as Strings orders by
	 * characters and "10" sorts before "9" unless both are parsed first.
	 */
	private String carAge_End;

	private String carAge_Start;

	private String carTypeName;

	private String colorName;

	private String emissionStdName;

	/**
	 * enquiryStatus appears here but not in OwnerQueryModel, which has personMerchantID instead.
	 */
	private String enquiryStatus;

	private String kM_End;

	private String kM_Start;

	private String orderName;

	private String orderStyle;

	private String provinceName;

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarAge_End() {
		return carAge_End;
	}

	public void setCarAge_End(String carAge_End) {
		this.carAge_End = carAge_End;
	}

	public String getCarAge_Start() {
		return carAge_Start;
	}

	public void setCarAge_Start(String carAge_Start) {
		this.carAge_Start = carAge_Start;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public String getEmissionStdName() {
		return emissionStdName;
	}

	public void setEmissionStdName(String emissionStdName) {
		this.emissionStdName = emissionStdName;
	}

	/**
	 * Accessor names append the field name as written, giving getkM_End and setkM_End with a
	 * lowercase k.
	 */
	public String getkM_End() {
		return kM_End;
	}

	public void setkM_End(String kM_End) {
		this.kM_End = kM_End;
	}

	public String getkM_Start() {
		return kM_Start;
	}

	public void setkM_Start(String kM_Start) {
		this.kM_Start = kM_Start;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderStyle() {
		return orderStyle;
	}

	public void setOrderStyle(String orderStyle) {
		this.orderStyle = orderStyle;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getEnquiryStatus() {
		return enquiryStatus;
	}

	public void setEnquiryStatus(String enquiryStatus) {
		this.enquiryStatus = enquiryStatus;
	}
}
