/*
 * Carries one enquiry listing as a flat set of String fields, each read and written through a
 * matching getter and setter with no validation or conversion. Values that look numeric, such as
 * replyNumber, viewsNumber and runMiles, stay as text, so any arithmetic or sorting needs the
 * caller to parse them first. Every field starts as null, and a setter stores whatever it is
 * given, including null or an empty string.
 */
package com.beldetor.business.entity.price;

/**
 * Every field here also exists in OwnerPriceList with the same name and String type, except
 * replyNumber, which that class holds as an Integer; OwnerPriceList also adds bidAmont.
 */
public class EnquiryList {

	private String carName;
	private String cityName;
	private String enquiryPriceID;
	private String groupID;
	private String pic1;
	private String plateFirstDate;
	/**
	 * publishTime2 and publishTime are independent fields; neither setter touches the other, so
	 * each one a caller needs must be set on its own.
	 */
	private String publishTime2;
	private String publishTime;
	private String replyNumber;
	private String runMiles;
	private String sourceID;
	private String viewsNumber;
	private String cszdj;// 车身最低价
	private String emissionStdName;// 排放
	private String endTime;// 到期时间
	/**
	 * endTime and generalRange are free text; nothing here parses a date or a range, so their
	 * format depends entirely on what is passed to the setters.
	 */
	private String generalRange;// 拍卖价格
	private String plate;// 车牌地区
	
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
	public String getEnquiryPriceID() {
		return enquiryPriceID;
	}
	public void setEnquiryPriceID(String enquiryPriceID) {
		this.enquiryPriceID = enquiryPriceID;
	}
	public String getGroupID() {
		return groupID;
	}
	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}
	public String getPic1() {
		return pic1;
	}
	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}
	public String getPlateFirstDate() {
		return plateFirstDate;
	}
	public void setPlateFirstDate(String plateFirstDate) {
		this.plateFirstDate = plateFirstDate;
	}
	public String getPublishTime2() {
		return publishTime2;
	}
	public void setPublishTime2(String publishTime2) {
		this.publishTime2 = publishTime2;
	}
	public String getPublishTime() {
		return publishTime;
	}
	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}
	public String getReplyNumber() {
		return replyNumber;
	}
	public void setReplyNumber(String replyNumber) {
		this.replyNumber = replyNumber;
	}
	public String getRunMiles() {
		return runMiles;
	}
	public void setRunMiles(String runMiles) {
		this.runMiles = runMiles;
	}
	public String getSourceID() {
		return sourceID;
	}
	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}
	public String getViewsNumber() {
		return viewsNumber;
	}
	public void setViewsNumber(String viewsNumber) {
		this.viewsNumber = viewsNumber;
	}
	public String getCszdj() {
		return cszdj;
	}
	public void setCszdj(String cszdj) {
		this.cszdj = cszdj;
	}
	public String getEmissionStdName() {
		return emissionStdName;
	}
	public void setEmissionStdName(String emissionStdName) {
		this.emissionStdName = emissionStdName;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getGeneralRange() {
		return generalRange;
	}
	public void setGeneralRange(String generalRange) {
		this.generalRange = generalRange;
	}
	public String getPlate() {
		return plate;
	}
	public void setPlate(String plate) {
		this.plate = plate;
	}
}
