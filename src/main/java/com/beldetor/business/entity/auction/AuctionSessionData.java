package com.beldetor.business.entity.auction;

/**
 * @ClassName: AuctionSessionData
 * @Description: 场次列表数据
 */
public class AuctionSessionData {

    /**
     * Session row holder that declares no constructor, so only the implicit no-argument one
     * exists. Int fields start at 0 and String fields at null, so a missing ID reads as 0 rather
     * than null.
     */
    private int auctionSessionID;
    private String sessionName;
    private int groupID;
    /**
     * The province ID is text, while auctionPlaceID is an int, so the two IDs are stored in
     * different types.
     */
    private String auctionPlaceProvinceID;
    private String auctionPlaceProvinceName;
    private int auctionPlaceID;
    private String auctionPlaceName;
    private int carCount;
    /**
     * Start and end are text and never parsed here. Comparing them with sqlCurrentDateTime depends
     * on all three sharing one format.
     */
    private String startDate;
    private String endDate;
    private int auctionType;
    //场次是否开始
    private int isStart;
    private String chkDate;
    private String chkAddress;
    private int auctionSessionType;
    private int sourceID;
    private String sqlCurrentDateTime;


    public int getAuctionSessionID() {
        return auctionSessionID;
    }

    /**
     * AuctionCarListData.getAuctionSessionID() returns Integer. Passing a null one here unboxes it
     * and throws NullPointerException.
     */
    public void setAuctionSessionID(int auctionSessionID) {
        this.auctionSessionID = auctionSessionID;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getAuctionPlaceProvinceID() {
        return auctionPlaceProvinceID;
    }

    public void setAuctionPlaceProvinceID(String auctionPlaceProvinceID) {
        this.auctionPlaceProvinceID = auctionPlaceProvinceID;
    }

    public String getAuctionPlaceProvinceName() {

        return auctionPlaceProvinceName;
    }

    public void setAuctionPlaceProvinceName(String auctionPlaceProvinceName) {

        this.auctionPlaceProvinceName = auctionPlaceProvinceName;
    }

    /**
     * @return the sessionName
     */
    public String getSessionName() {
        return sessionName;
    }

    /**
     * @param sessionName the sessionName to set
     */
    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    /**
     * @return the auctionPlaceID
     */
    public int getAuctionPlaceID() {
        return auctionPlaceID;
    }

    /**
     * @param auctionPlaceID the auctionPlaceID to set
     */
    public void setAuctionPlaceID(int auctionPlaceID) {
        this.auctionPlaceID = auctionPlaceID;
    }

    /**
     * @return the auctionPlaceName
     */
    public String getAuctionPlaceName() {
        return auctionPlaceName;
    }

    /**
     * @param auctionPlaceName the auctionPlaceName to set
     */
    public void setAuctionPlaceName(String auctionPlaceName) {
        this.auctionPlaceName = auctionPlaceName;
    }

    /**
     * @return the carCount
     */
    public int getCarCount() {
        return carCount;
    }

    /**
     * @param carCount the carCount to set
     */
    public void setCarCount(int carCount) {
        this.carCount = carCount;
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

    /**
     * @return the auctionType
     */
    public int getAuctionType() {
        return auctionType;
    }

    /**
     * @param auctionType the auctionType to set
     */
    public void setAuctionType(int auctionType) {
        this.auctionType = auctionType;
    }

    /**
     * @return the isStart
     */
    public int getIsStart() {
        return isStart;
    }

    /**
     * @param isStart the isStart to set
     */
    public void setIsStart(int isStart) {
        this.isStart = isStart;
    }

    /**
     * @param chkDate the chkDate to set
     */
    public void setChkDate(String chkDate) {
        this.chkDate = chkDate;
    }

    /**
     * @return the chkDate
     */
    public String getChkDate() {
        return chkDate;
    }

    /**
     * @param chkAddress the chkAddress to set
     */
    public void setChkAddress(String chkAddress) {
        this.chkAddress = chkAddress;
    }

    /**
     * @return the chkAddress
     */
    public String getChkAddress() {
        return chkAddress;
    }

    /**
     * @param auctionSessionType the auctionSessionType to set
     */
    public void setAuctionSessionType(int auctionSessionType) {
        this.auctionSessionType = auctionSessionType;
    }

    /**
     * @return the auctionSessionType
     */
    public int getAuctionSessionType() {
        return auctionSessionType;
    }

    /**
     * @param sourceID the sourceID to set
     */
    public void setSourceID(int sourceID) {
        this.sourceID = sourceID;
    }

    /**
     * @return the sourceID
     */
    public int getSourceID() {
        return sourceID;
    }

    public String getSqlCurrentDateTime() {
        return sqlCurrentDateTime;
    }

    public void setSqlCurrentDateTime(String sqlCurrentDateTime) {
        this.sqlCurrentDateTime = sqlCurrentDateTime;
    }
}
