/*
 * Holds one price listing as String fields plus a single Integer, each exposed through a plain
 * getter and setter that stores the value as given. It matches EnquiryList field for field and
 * adds bidAmont, so a row can be filled by copying each EnquiryList property across, with
 * replyNumber parsed from String to Integer on the way. All fields start as null.
 */
package com.beldetor.business.entity.price;

public class OwnerPriceList {
	/**
	 * bidAmont is a String here, while CarPriceDetail holds a field of the same name as a Float,
	 * so moving a value between them needs a parse or a format, and parsing fails on non-numeric
	 * text.
	 */
	private String bidAmont;
	private String carName;
	private String cityName;
	private String cszdj;// 车身最低价
    private String emissionStdName;// 排放
    /**
     * endTime, like publishTime and publishTime2, is kept as plain text; no date parsing or
     * ordering happens in this class.
     */
    private String endTime;//到期时间
    private String enquiryPriceID;
    private String generalRange;//拍卖价格
    private String groupID;
    private String pic1;
    private String plate;//车牌
    private String plateFirstDate;
    private String publishTime2;
    private String publishTime;
    /**
     * The only non-String field: an Integer that is null when unset, so unboxing it into an int
     * without a null check throws NullPointerException.
     */
    private Integer replyNumber;
    private String runMiles;
    private String sourceID;
    /**
     * Stays a String even though replyNumber is an Integer, so the two counts can be compared or
     * summed only after this one is parsed.
     */
    private String viewsNumber;

    public String getBidAmont() {
        return bidAmont;
    }

    public void setBidAmont(String bidAmont) {
        this.bidAmont = bidAmont;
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

    public String getEnquiryPriceID() {
        return enquiryPriceID;
    }

    public void setEnquiryPriceID(String enquiryPriceID) {
        this.enquiryPriceID = enquiryPriceID;
    }

    public String getGeneralRange() {
        return generalRange;
    }

    public void setGeneralRange(String generalRange) {
        this.generalRange = generalRange;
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

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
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

    public Integer getReplyNumber() {
        return replyNumber;
    }

    public void setReplyNumber(Integer replyNumber) {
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

}
