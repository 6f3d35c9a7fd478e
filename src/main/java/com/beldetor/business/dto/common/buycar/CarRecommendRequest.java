/*
 * Extends the paging request with recommendation filters: a target brand and car type by id and
 * name, start and end bounds for price, plate year and mileage, and a sort field with a direction.
 * Every bound is a String, so nothing here parses the bounds or checks that a start is below its
 * end. Only brandID is a primitive and reads 0 when unset; every other field reads null.
 */
package com.beldetor.business.dto.common.buycar;

import com.beldetor.business.dto.common.PageRequest;

import java.io.Serializable;

/**
 * <p/>
 * 商品车推荐、请求类
 */
public class CarRecommendRequest extends PageRequest implements Serializable {

	private int brandID;// 意向车系品牌ID
	private String carTypeID;// 意向车系车型ID
	private String brandName;// 意向车系品牌名称
	private String carTypeName;// 意向车系车型名称
	/**
	 * Start and end bounds come in pairs, but either side can be left null on its own, since
	 * nothing here requires both.
	 */
	private String strPrice;// 价格开始
	private String endPrice;// 价格结束
	private String strFldYearNum;// 上牌年开始
	private String endFldYearNum;// 上牌年结束
	private String strMileage;// 里程开始
	private String endMileage;// 里程结束
	/**
	 * Any string is accepted and stored unchanged; nothing here restricts it to a known column or
	 * to the two directions named below.
	 */
	private String order;//排序字段
	private String orderDesc;//升序/降序（ASC/DESC）

	public int getBrandID() {
		return this.brandID;
	}

	public void setBrandID(int brandID) {
		this.brandID = brandID;
	}

	public String getCarTypeID() {
		return this.carTypeID;
	}

	public void setCarTypeID(String carTypeID) {
		this.carTypeID = carTypeID;
	}

	public String getBrandName() {
		return this.brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarTypeName() {
		return this.carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public String getStrPrice() {
		return this.strPrice;
	}

	/**
	 * Stores the text exactly as given, with no trimming, parsing or validation.
	 */
	public void setStrPrice(String strPrice) {
		this.strPrice = strPrice;
	}

	public String getEndPrice() {
		return this.endPrice;
	}

	public void setEndPrice(String endPrice) {
		this.endPrice = endPrice;
	}

	public String getStrFldYearNum() {
		return this.strFldYearNum;
	}

	public void setStrFldYearNum(String strFldYearNum) {
		this.strFldYearNum = strFldYearNum;
	}

	public String getEndFldYearNum() {
		return this.endFldYearNum;
	}

	public void setEndFldYearNum(String endFldYearNum) {
		this.endFldYearNum = endFldYearNum;
	}

	public String getStrMileage() {
		return this.strMileage;
	}

	public void setStrMileage(String strMileage) {
		this.strMileage = strMileage;
	}

	public String getEndMileage() {
		return this.endMileage;
	}

	public void setEndMileage(String endMileage) {
		this.endMileage = endMileage;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getOrderDesc() {
		return orderDesc;
	}

	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}
}
