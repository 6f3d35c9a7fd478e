/*
 * Flat carrier for one row of car, auction, price, timing, location, contact and group-link
 * values; every accessor reads or writes its field directly, with no validation, conversion or
 * derived value. Prices, dates, mileage and URLs are held as strings, so any formatting or parsing
 * is left to whoever fills or reads the object. Boxed Integer fields start as null, while the two
 * int fields, auctionStatusID and isShowPrice, start at 0.
 */
package com.beldetor.business.entity;

public class AttentionData {

	/**
	 * The mixed casing is matched exactly by getPersonMerchantConCernID, so reflection-based bean
	 * mapping sees the property as personMerchantConCernID; respelling the field without its
	 * accessors would break that match.
	 */
	private Integer personMerchantConCernID;
	
	private String carName;
	
	private Integer carID;
	
	private Integer auctionItemID;
	
	private Integer auctionType;
	
	/**
	 * Like startDate, endDate and delayEndDate, this date is a plain string with no format
	 * enforced here, so ordering or comparing dates needs parsing first; comparing the strings
	 * directly only sorts correctly if every source uses one fixed-width format.
	 */
	private String plateFirstDate;
	
	/**
	 * Mileage is stored as text, so a value such as "12.5" must be parsed before any arithmetic;
	 * nothing here rejects non-numeric input.
	 */
	private String km;
	
	private String pic1;
	/**
	 * Under the JavaBeans naming rule, getErP_URL_Image yields the property name erP_URL_Image,
	 * the same as this field, so mappers that bind by property name match it; changing the case on
	 * only one side breaks that.
	 */
	private String erP_URL_Image;
	
	/**
	 * minPrice and curPrice are strings and no rule here keeps curPrice at or above minPrice;
	 * comparing them as text misorders values, e.g. "900" sorts after "1000".
	 */
	private String minPrice;
	
	private String curPrice;
	
	private String startDate;
	
	private String endDate;
	
	private Integer auctionItemStatus;
	
	private String auctionItemStatusName;
	
	/**
	 * Stored independently of delayEndDate; no setter here derives one from the other.
	 */
	private Integer delaySeconds;
	
	private String delayEndDate;
	
	private String provinceName;
	
	private String areaName;
	
	/**
	 * An Integer flag, so it is null until set, whereas the int isShowPrice below reads 0 when
	 * never set.
	 */
	private Integer isEnd;
	
	private String detectResult;
	
	/**
	 * This string and the int auctionStatusID are separate fields, and neither setter updates the
	 * other.
	 */
	private String auctionStatus;
	
	private Integer personMerchantID;
	
	private Integer curDetailID;
	
	private String colorName;
	
	private String userName;
	
	private String plate;
	
	private String userPhone;
	
	private Integer groupID;
	
	/**
	 * The accessors are spelled getjPushNumber and setjPushNumber; JavaBeans introspection turns
	 * that into the property jPushNumber, matching the field, whereas getJPushNumber would yield
	 * JPushNumber.
	 */
	private Integer jPushNumber;
	
	private Integer auctionItemSourceID;
	private Integer carSourceID;
	
	private String groupPCUrl;
	private String groupMobileUrl;
	private String groupPCUrlHrefUrl;
	private String groupMobileHrefUrl;
	
	private String carLevel;
	
	/**
	 * Being an int, this reads 0 when never set, which the codes listed here treat as the first
	 * status, so an absent value and status 0 look the same.
	 */
	private int auctionStatusID;//状态id,0=dsh 待审核,1=dsh 待开始,2=sh zz，中,3=sh jszz，即将中,4=sh jsj，即将拍,5=sh wk，无款,6=sh yjs，已结束,10=sh 中止,11=sh 取消,20=xj tpgj，提批公
	
	/**
	 * As an int it starts at 0, which lines up with the default stated in this comment without any
	 * explicit initializer.
	 */
	private int isShowPrice;//卖方是否勾选显示价格：0=不显示,1=显示，默认为不显示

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

	public void setIsShowPrice(int isShowPrice) {
		this.isShowPrice = isShowPrice;
	}
	
}
