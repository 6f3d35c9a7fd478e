/*
 * Holds one pushed message entry: a read flag, end and push times, car and city names, a merchant
 * id and the enquiry and message ids. Every field has a plain getter and setter.
 */
package com.beldetor.business.entity.price;

public class MyMessageList {

	/**
	 * The read flag is a String, not a boolean, and getIsReaded keeps the bean property name
	 * isReaded.
	 */
	private String isReaded;
	/**
	 * Both times are text and are not parsed here.
	 */
	private String endTime;
	private String pushTime;
	private String carName;
	private String cityName;
	/**
	 * personMerchantID is a boxed Integer and may be null; the enquiry and message ids are
	 * Strings.
	 */
	private Integer personMerchantID;
	private String enquiryPriceID;
	private String pushMessageID;

	public String getIsReaded() {
		return isReaded;
	}

	public void setIsReaded(String isReaded) {
		this.isReaded = isReaded;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Integer getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(Integer personMerchantID) {
		this.personMerchantID = personMerchantID;
	}

	public String getEnquiryPriceID() {
		return enquiryPriceID;
	}

	public void setEnquiryPriceID(String enquiryPriceID) {
		this.enquiryPriceID = enquiryPriceID;
	}

	public String getPushMessageID() {
		return pushMessageID;
	}

	public void setPushMessageID(String pushMessageID) {
		this.pushMessageID = pushMessageID;
	}
}
