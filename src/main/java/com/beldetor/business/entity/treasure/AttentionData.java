/*
 * Holds one auction item record as a flat bean mixing car details, auction timing and status,
 * price text, location, a user name and phone, and group links, each behind a getter and setter
 * that store the value unchanged. Identifiers and counters are Integer wrappers that start as
 * null, while auctionStatusID and isShowPrice are primitive ints that start at 0. Prices, dates
 * and mileage are Strings, so any comparison or arithmetic on them needs parsing by the caller.
 */
package com.beldetor.business.entity.treasure;

public class AttentionData {

	private Integer personMerchantConCernID;
	private String carName;
	private Integer carID;
	private Integer auctionItemID;
	private Integer auctionType;
	private String plateFirstDate;
	/**
	 * km is text, not a number; sorting by it as a String puts "9" after "10", because characters
	 * are compared before length.
	 */
	private String km;
	private String pic1;
	private String erP_URL_Image;
	/**
	 * minPrice and curPrice are both Strings, so checking whether the current price has passed the
	 * minimum means parsing both, and texts such as "1.0" and "1" differ as strings.
	 */
	private String minPrice;
	/**
	 * startDate, endDate and delayEndDate hold date text as given; nothing here derives
	 * delayEndDate from endDate and delaySeconds, so the three must be set consistently by the
	 * caller.
	 */
	private String startDate;
	private String endDate;
	/**
	 * auctionItemStatus and auctionItemStatusName are set separately, so nothing in this class
	 * keeps the name matched to the number.
	 */
	private Integer auctionItemStatus;
	private String auctionItemStatusName;
	private Integer delaySeconds;
	private String delayEndDate;
	private String provinceName;
	private String areaName;
	/**
	 * isEnd is an Integer flag that is null when unset; unboxing it in a condition without a null
	 * check throws NullPointerException.
	 */
	private Integer isEnd;
	private String detectResult;
	/**
	 * The auctionStatus text and the auctionStatusID int are independent fields; auctionStatusID
	 * is a primitive, so it reads 0 until set, is never null, and an unset value looks the same as
	 * a real 0.
	 */
	private String auctionStatus;
	private int auctionStatusID;
	private Integer personMerchantID;
	private Integer curDetailID;
	private String curPrice;
	private String colorName;
	private String userName;
	private String plate;
	private String userPhone;
	private Integer groupID;
	/**
	 * The accessors for this field are named getjPushNumber and setjPushNumber, keeping the
	 * lower-case j, so anything that maps by accessor name sees that exact spelling.
	 */
	private Integer jPushNumber;
	private Integer auctionItemSourceID;
	private Integer carSourceID;
	/**
	 * Four URL strings for the group, groupPCUrl, groupMobileUrl, groupPCUrlHrefUrl and
	 * groupMobileHrefUrl, are each stored on their own, with no URL validation or joining between
	 * them.
	 */
	private String groupPCUrl;
	private String groupMobileUrl;
	private String groupPCUrlHrefUrl;
	private String groupMobileHrefUrl;
	private String carLevel;
	/**
	 * A new instance has isShowPrice 0, which under the field's own comment means no, until
	 * setIsShowPrice(1) is called.
	 */
	private int isShowPrice;// 是否显示价格(0否，1是)
	
	
	
	public Integer getPersonMerchantConCernID() {
		return personMerchantConCernID;
	}
	public void setPersonMerchantConCernID(Integer personMerchantConCernID) {
		this.personMerchantConCernID = personMerchantConCernID;
	}
	public String getCarName() {
		return carName;
	}
	public void setCarName(String carName) {
		this.carName = carName;
	}
	public Integer getCarID() {
		return carID;
	}
	public void setCarID(Integer carID) {
		this.carID = carID;
	}
	public Integer getAuctionItemID() {
		return auctionItemID;
	}
	public void setAuctionItemID(Integer auctionItemID) {
		this.auctionItemID = auctionItemID;
	}
	public Integer getAuctionType() {
		return auctionType;
	}
	public void setAuctionType(Integer auctionType) {
		this.auctionType = auctionType;
	}
	public String getPlateFirstDate() {
		return plateFirstDate;
	}
	public void setPlateFirstDate(String plateFirstDate) {
		this.plateFirstDate = plateFirstDate;
	}
	public String getKm() {
		return km;
	}
	public void setKm(String km) {
		this.km = km;
	}
	public String getPic1() {
		return pic1;
	}
	public void setPic1(String pic1) {
		this.pic1 = pic1;
	}
	/**
	 * The accessors keep the mixed case of erP_URL_Image exactly, so any mapping by accessor name
	 * must use getErP_URL_Image and setErP_URL_Image as written.
	 */
	public String getErP_URL_Image() {
		return erP_URL_Image;
	}
	public void setErP_URL_Image(String erP_URL_Image) {
		this.erP_URL_Image = erP_URL_Image;
	}
	public String getMinPrice() {
		return minPrice;
	}
	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public Integer getAuctionItemStatus() {
		return auctionItemStatus;
	}
	public void setAuctionItemStatus(Integer auctionItemStatus) {
		this.auctionItemStatus = auctionItemStatus;
	}
	public String getAuctionItemStatusName() {
		return auctionItemStatusName;
	}
	public void setAuctionItemStatusName(String auctionItemStatusName) {
		this.auctionItemStatusName = auctionItemStatusName;
	}
	public Integer getDelaySeconds() {
		return delaySeconds;
	}
	public void setDelaySeconds(Integer delaySeconds) {
		this.delaySeconds = delaySeconds;
	}
	public String getDelayEndDate() {
		return delayEndDate;
	}
	public void setDelayEndDate(String delayEndDate) {
		this.delayEndDate = delayEndDate;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public Integer getIsEnd() {
		return isEnd;
	}
	public void setIsEnd(Integer isEnd) {
		this.isEnd = isEnd;
	}

	public String getDetectResult() {
		return detectResult;
	}
	public void setDetectResult(String detectResult) {
		this.detectResult = detectResult;
	}
	public String getAuctionStatus() {
		return auctionStatus;
	}
	public void setAuctionStatus(String auctionStatus) {
		this.auctionStatus = auctionStatus;
	}
	public Integer getPersonMerchantID() {
		return personMerchantID;
	}
	public void setPersonMerchantID(Integer personMerchantID) {
		this.personMerchantID = personMerchantID;
	}
	public Integer getCurDetailID() {
		return curDetailID;
	}
	public void setCurDetailID(Integer curDetailID) {
		this.curDetailID = curDetailID;
	}
	public String getCurPrice() {
		return curPrice;
	}
	public void setCurPrice(String curPrice) {
		this.curPrice = curPrice;
	}
	public String getColorName() {
		return colorName;
	}
	public void setColorName(String colorName) {
		this.colorName = colorName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPlate() {
		return plate;
	}
	public void setPlate(String plate) {
		this.plate = plate;
	}
	public String getUserPhone() {
		return userPhone;
	}
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}
	public Integer getGroupID() {
		return groupID;
	}
	public void setGroupID(Integer groupID) {
		this.groupID = groupID;
	}
	public Integer getjPushNumber() {
		return jPushNumber;
	}
	public void setjPushNumber(Integer jPushNumber) {
		this.jPushNumber = jPushNumber;
	}
	public Integer getAuctionItemSourceID() {
		return auctionItemSourceID;
	}
	public void setAuctionItemSourceID(Integer auctionItemSourceID) {
		this.auctionItemSourceID = auctionItemSourceID;
	}
	public Integer getCarSourceID() {
		return carSourceID;
	}
	public void setCarSourceID(Integer carSourceID) {
		this.carSourceID = carSourceID;
	}
	public String getGroupPCUrl() {
		return groupPCUrl;
	}
	public void setGroupPCUrl(String groupPCUrl) {
		this.groupPCUrl = groupPCUrl;
	}
	public String getGroupMobileUrl() {
		return groupMobileUrl;
	}
	public void setGroupMobileUrl(String groupMobileUrl) {
		this.groupMobileUrl = groupMobileUrl;
	}
	public String getGroupPCUrlHrefUrl() {
		return groupPCUrlHrefUrl;
	}
	public void setGroupPCUrlHrefUrl(String groupPCUrlHrefUrl) {
		this.groupPCUrlHrefUrl = groupPCUrlHrefUrl;
	}
	public String getGroupMobileHrefUrl() {
		return groupMobileHrefUrl;
	}
	public void setGroupMobileHrefUrl(String groupMobileHrefUrl) {
		this.groupMobileHrefUrl = groupMobileHrefUrl;
	}
	public String getCarLevel() {
		return carLevel;
	}
	public void setCarLevel(String carLevel) {
		this.carLevel = carLevel;
	}
	public int getAuctionStatusID() {
		return auctionStatusID;
	}
	public void setAuctionStatusID(int auctionStatusID) {
		this.auctionStatusID = auctionStatusID;
	}
	public int getIsShowPrice() {
		return isShowPrice;
	}
	/**
	 * Accepts any int; only 0 and 1 have a meaning under the field comment, and nothing here
	 * rejects other values.
	 */
	public void setIsShowPrice(int isShowPrice) {
		this.isShowPrice = isShowPrice;
	}
}
