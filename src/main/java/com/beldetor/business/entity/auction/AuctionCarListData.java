/*
 * Carries one auction car listing entry as a plain mutable bean: each private field has a matching
 * getter and setter that store and return the value unchanged, with no validation, conversion or
 * derived values. Prices, mileage and the Integer codes are wrapper types that may be null, while
 * dates, IDs and status text are held as strings exactly as supplied. No method touches more than
 * one field, so instances share no state and the setters may be called in any order.
 */
package com.beldetor.business.entity.auction;

/**
 * 拍卖车辆数据实体类
 */
public class AuctionCarListData {

    /**
     * Identifiers here are strings, so equality checks need equals rather than ==, and no numeric
     * range or format is enforced on them.
     */
    private String auctionItemID;
    private String carID;
    private String carName;
    private String carLevel;
    private String groupImgUrl;
    private String carPic;
    private String plateFirstDate;
    /**
     * km, minPrice and curPrice are Float wrappers that stay null until set, and any arithmetic on
     * them auto-unboxes and throws NullPointerException while they are null.
     */
    private Float km;
    private Float minPrice;
    private Float curPrice;
    /**
     * startDate and endDate are raw text with no parsing here; comparing them as strings matches
     * time order only if every value uses one fixed-width, most-significant-first format.
     */
    private String startDate;
    private String endDate;
    /**
     * auctionItemStatus (text) and auctionNowItemStatusID (int) are separate fields set
     * independently; no setter updates the other or the matching name field, so callers must keep
     * them consistent.
     */
    private String auctionItemStatus;
    private String auctionItemStatusName;
    private String carAddressProvinceName;
    private String carAddressCityName;
    private String auctionNowItemStatusName;

    /**
     * Each code and name pair, such as auctionType and auctionTypeName, is stored independently,
     * so changing the code does not refresh the name.
     */
    private Integer auctionType;
    private String auctionTypeName;
    /**
     * delaySeconds may be null, which is distinct from an explicit 0 and must be checked before
     * unboxing to int.
     */
    private Integer delaySeconds;
    private String plate;

    /**
     * Session fields mix Integer codes with String names, and all of them start as null.
     */
    private Integer auctionSessionID;
    private String auctionSessionName;
    private Integer auctionSessionType;
    private String auctionSessionTypeName;
    /**
     * The source ID fields are independent Integer values, and nothing here relates one to
     * another.
     */
    private Integer sourceID;

    private Integer carSourceID;
    private Integer auctionPlaceSourceID;
    private Integer auctionSessionSourceID;
    private Integer personMerchantConCernID;

    /**
     * 图片路径,PC端
     **/
    private String groupPCUrl;

    /**
     * 图片路径,Mobile端
     **/
    private String groupMobileUrl;

    /**
     * 图片跳转路径,PC端
     **/
    private String groupPCHrefUrl;

    /**
     * 图片跳转路径,Mobile端
     **/
    private String groupMobileHrefUrl;

    /**
     * Unlike the wrapper fields above, these three flags are primitive ints, so a freshly built
     * instance reports 0 for them rather than null, and an unset flag cannot be told apart from an
     * explicit 0.
     */
    private int isAuction;
    /**
     * 拍卖车当前状态ID
     */
    private int auctionNowItemStatusID;
    /**
     * 是否显示当前价格
     */
    private int isShowPrice;

    /**
     * Leaves every field at its default so the object can be filled through setters one by one; no
     * constructor sets several fields together.
     */
    public AuctionCarListData() {
    }


    public String getAuctionItemID() {
        return auctionItemID;
    }

    public void setAuctionItemID(String auctionItemID) {
        this.auctionItemID = auctionItemID;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarLevel() {
        return carLevel;
    }

    public void setCarLevel(String carLevel) {
        this.carLevel = carLevel;
    }

    public String getGroupImgUrl() {
        return groupImgUrl;
    }

    public void setGroupImgUrl(String groupImgUrl) {
        this.groupImgUrl = groupImgUrl;
    }

    public String getCarPic() {
        return carPic;
    }

    public void setCarPic(String carPic) {
        this.carPic = carPic;
    }

    public String getPlateFirstDate() {
        return plateFirstDate;
    }

    public void setPlateFirstDate(String plateFirstDate) {
        this.plateFirstDate = plateFirstDate;
    }

    public Float getKm() {
        return km;
    }

    public void setKm(Float km) {
        this.km = km;
    }

    /**
     * Returns null when no minimum price was set, so a comparison with curPrice must handle either
     * value being null.
     */
    public Float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(Float minPrice) {
        this.minPrice = minPrice;
    }

    public Float getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(Float curPrice) {
        this.curPrice = curPrice;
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

    public String getAuctionItemStatus() {
        return auctionItemStatus;
    }

    /**
     * Accepts any string, including null or empty, without checking it against known statuses.
     */
    public void setAuctionItemStatus(String auctionItemStatus) {
        this.auctionItemStatus = auctionItemStatus;
    }

    public String getAuctionItemStatusName() {
        return auctionItemStatusName;
    }

    public void setAuctionItemStatusName(String auctionItemStatusName) {
        this.auctionItemStatusName = auctionItemStatusName;
    }

    public String getCarAddressProvinceName() {
        return carAddressProvinceName;
    }

    public void setCarAddressProvinceName(String carAddressProvinceName) {
        this.carAddressProvinceName = carAddressProvinceName;
    }

    public String getCarAddressCityName() {
        return carAddressCityName;
    }

    public void setCarAddressCityName(String carAddressCityName) {
        this.carAddressCityName = carAddressCityName;
    }

    public String getAuctionNowItemStatusName() {
        return auctionNowItemStatusName;
    }

    public void setAuctionNowItemStatusName(String auctionNowItemStatusName) {
        this.auctionNowItemStatusName = auctionNowItemStatusName;
    }

    public Integer getAuctionType() {
        return auctionType;
    }

    public void setAuctionType(Integer auctionType) {
        this.auctionType = auctionType;
    }

    public String getAuctionTypeName() {
        return auctionTypeName;
    }

    public void setAuctionTypeName(String auctionTypeName) {
        this.auctionTypeName = auctionTypeName;
    }

    /**
     * Returns the wrapper as stored; assigning the result to an int throws NullPointerException
     * when it is null.
     */
    public Integer getDelaySeconds() {
        return delaySeconds;
    }

    public void setDelaySeconds(Integer delaySeconds) {
        this.delaySeconds = delaySeconds;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public Integer getAuctionSessionID() {
        return auctionSessionID;
    }

    public void setAuctionSessionID(Integer auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }

    public String getAuctionSessionName() {
        return auctionSessionName;
    }

    public void setAuctionSessionName(String auctionSessionName) {
        this.auctionSessionName = auctionSessionName;
    }

    public Integer getAuctionSessionType() {
        return auctionSessionType;
    }

    public void setAuctionSessionType(Integer auctionSessionType) {
        this.auctionSessionType = auctionSessionType;
    }

    public String getAuctionSessionTypeName() {
        return auctionSessionTypeName;
    }

    public void setAuctionSessionTypeName(String auctionSessionTypeName) {
        this.auctionSessionTypeName = auctionSessionTypeName;
    }

    public Integer getSourceID() {
        return sourceID;
    }

    public void setSourceID(Integer sourceID) {
        this.sourceID = sourceID;
    }

    public Integer getCarSourceID() {
        return carSourceID;
    }

    public void setCarSourceID(Integer carSourceID) {
        this.carSourceID = carSourceID;
    }

    public Integer getAuctionPlaceSourceID() {
        return auctionPlaceSourceID;
    }

    public void setAuctionPlaceSourceID(Integer auctionPlaceSourceID) {
        this.auctionPlaceSourceID = auctionPlaceSourceID;
    }

    public Integer getAuctionSessionSourceID() {
        return auctionSessionSourceID;
    }

    public void setAuctionSessionSourceID(Integer auctionSessionSourceID) {
        this.auctionSessionSourceID = auctionSessionSourceID;
    }

    public Integer getPersonMerchantConCernID() {
        return personMerchantConCernID;
    }

    public void setPersonMerchantConCernID(Integer personMerchantConCernID) {
        this.personMerchantConCernID = personMerchantConCernID;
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

    public String getGroupPCHrefUrl() {
        return groupPCHrefUrl;
    }

    public void setGroupPCHrefUrl(String groupPCHrefUrl) {
        this.groupPCHrefUrl = groupPCHrefUrl;
    }

    public String getGroupMobileHrefUrl() {
        return groupMobileHrefUrl;
    }

    public void setGroupMobileHrefUrl(String groupMobileHrefUrl) {
        this.groupMobileHrefUrl = groupMobileHrefUrl;
    }

    /**
     * Returns 0 when never set, since the field is a primitive int.
     */
    public int getIsAuction() {
        return isAuction;
    }

    public void setIsAuction(int isAuction) {
        this.isAuction = isAuction;
    }

    public int getAuctionNowItemStatusID() {
        return auctionNowItemStatusID;
    }

    /**
     * Stores the value as given, with no range check tying it to a set of known status IDs.
     */
    public void setAuctionNowItemStatusID(int auctionNowItemStatusID) {
        this.auctionNowItemStatusID = auctionNowItemStatusID;
    }

    public int getIsShowPrice() {
        return isShowPrice;
    }

    /**
     * Any int is accepted, and nothing here interprets which values show or hide the price.
     */
    public void setIsShowPrice(int isShowPrice) {
        this.isShowPrice = isShowPrice;
    }
}
