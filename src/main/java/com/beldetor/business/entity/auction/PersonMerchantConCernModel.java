/*
 * Holds one auction item's listing data as a mutable bean: identifiers, vehicle details, prices,
 * timing, status, location, contact and group link fields, each read and written through its own
 * getter and setter pair. No method validates, converts or relates one field to another, so each
 * getter returns exactly what the matching setter last stored. Prices, mileage and dates are kept
 * as strings, so their format is whatever the producer supplied. Most numeric fields are Integer
 * and start as null, while auctionStatusID and isShowPrice are primitive int and start as 0.
 */
package com.beldetor.business.entity.auction;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every reference field
 * null and both int fields 0 until setters fill them.
 */
public class PersonMerchantConCernModel {
    /**
     * Boxed Integer fields like this one stay null until set, so auto-unboxing them into an int or
     * doing arithmetic on them throws NullPointerException without a prior null check.
     */
    private Integer personMerchantConCernID;
    private String carName;
    private Integer carID;
    private Integer auctionItemID;
    private Integer auctionType;
    /**
     * Held as text, and nothing here parses or checks it, so a String comparison on it goes
     * character by character, not by date.
     */
    private String plateFirstDate;
    private String km;
    private String pic1;
    private String erP_URL_Image;
    /**
     * This price is text, like curPrice, so any arithmetic on it needs parsing first and has to
     * handle a null or non-numeric value.
     */
    private String minPrice;
    /**
     * Start, end and delayed end times are separate strings, and nothing keeps delayEndDate in
     * line with endDate and delaySeconds, so changing one leaves the others as they were.
     */
    private String startDate;
    private String endDate;
    private Integer delaySeconds;
    private String delayEndDate;
    /**
     * The status code and its display name are independent, so setting one does not update the
     * other; both have to be set to keep them matching.
     */
    private Integer auctionItemStatus;
    private String auctionItemStatusName;
    private String provinceName;
    private String areaName;
    /**
     * Integer flag that can be null, unlike the primitive auctionStatusID below, so unboxing it in
     * a condition throws NullPointerException when it was never set.
     */
    private Integer isEnd;
    private String detectResult;
    /**
     * Text status kept next to the numeric auctionStatusID, with no link between the two, so each
     * holds only what its own setter last stored.
     */
    private String auctionStatus;
    /**
     * Primitive int, so an unset value reads as 0 rather than null and cannot be told apart from a
     * real 0.
     */
    private int auctionStatusID;
    private Integer personMerchantID;
    private Integer curDetailID;
    private String curPrice;
    private String colorName;
    private String userName;
    private String plate;
    private String userPhone;
    private Integer groupID;
    private Integer jPushNumber;
    private Integer auctionItemSourceID;
    private Integer carSourceID;
    private String groupPCUrl;
    private String groupMobileUrl;
    private String groupPCUrlHrefUrl;
    private String groupMobileHrefUrl;
    private String carLevel;
    /**
     * Primitive int like auctionStatusID, defaulting to 0 when never set; no range is enforced on
     * it.
     */
    private int isShowPrice;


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

    /**
     * @return the carID
     */
    public Integer getCarID() {
        return carID;
    }

    /**
     * @param carID the carID to set
     */
    public void setCarID(Integer carID) {
        this.carID = carID;
    }

    /**
     * @return the auctionItemID
     */
    public Integer getAuctionItemID() {
        return auctionItemID;
    }

    /**
     * @param auctionItemID the auctionItemID to set
     */
    public void setAuctionItemID(Integer auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    /**
     * @return the auctionType
     */
    public Integer getAuctionType() {
        return auctionType;
    }

    /**
     * @param auctionType the auctionType to set
     */
    public void setAuctionType(Integer auctionType) {
        this.auctionType = auctionType;
    }

    /**
     * @return the plateFirstDate
     */
    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    /**
     * @param plateFirstDate the plateFirstDate to set
     */
    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    /**
     * @return the km
     */
    public String getKm() {
        return km;
    }

    /**
     * @param km the km to set
     */
    public void setKm(String km) {
        this.km = km;
    }

    /**
     * @return the pic1
     */
    public String getPic1() {
        return pic1;
    }

    /**
     * @param pic1 the pic1 to set
     */
    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    /**
     * @return the erP_URL_Image
     */
    public String getErP_URL_Image() {
        // JavaBeans introspection takes the property name erP_URL_Image from this accessor by
        // lowering only its first letter.
        return erP_URL_Image;
    }

    /**
     * @param erP_URL_Image the erP_URL_Image to set
     */
    public void setErP_URL_Image(String erP_URL_Image) {
        this.erP_URL_Image = erP_URL_Image;
    }

    /**
     * @return the minPrice
     */
    public String getMinPrice() {
        return minPrice;
    }

    /**
     * @param minPrice the minPrice to set
     */
    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * @return the startDate
     */
    public String getStartDate() {
        return startDate;
    }

    /**
     * @param startDate the startDate to set
     */
    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * @return the endDate
     */
    public String getEndDate() {
        return endDate;
    }

    /**
     * @param endDate the endDate to set
     */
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


    /**
     * Returns the boxed value, which is null when never set; unboxing it into an int for time
     * arithmetic would throw NullPointerException.
     */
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

    public int getAuctionStatusID() {
        return auctionStatusID;
    }

    public void setAuctionStatusID(int auctionStatusID) {
        this.auctionStatusID = auctionStatusID;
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

    /**
     * Returned as stored text, so any numeric comparison with minPrice needs both parsed first,
     * since String.compareTo puts "900" after "1000".
     */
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

    /**
     * The lowercase j right after get keeps the JavaBeans property name jPushNumber; renaming this
     * to getJPushNumber would make introspection report JPushNumber, because a name starting with
     * two capitals is not decapitalized.
     */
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

    /**
     * The four group URL fields are independent strings, and nothing pairs a PC value with its
     * mobile counterpart.
     */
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

    public int getIsShowPrice() {
        return isShowPrice;
    }

    public void setIsShowPrice(int isShowPrice) {
        this.isShowPrice = isShowPrice;
    }

}
