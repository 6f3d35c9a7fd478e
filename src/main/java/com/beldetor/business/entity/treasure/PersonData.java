package com.beldetor.business.entity.treasure;

/**
 * Plain data holder for one person record; it has no behaviour beyond storing values. Every setter
 * accepts null and stores it unchanged, and no setter checks or converts its input.
 */
public class PersonData {

	/**
	 * Numeric fields use Integer rather than int, so null means "not set"; unboxing a null one
	 * into an int throws NullPointerException.
	 */
	private Integer personMerchantId;

	private String businessCategory;

	private Integer groupId;

	private Integer dealerId;

	private Integer canBid;

	private String userPhone;

	private String userPassword;

	private String userName;

	private String userEmailAddr;

	/**
	 * All time values are kept as Strings, so nothing here parses them or checks their format; any
	 * ordering or date arithmetic belongs to the caller.
	 */
	private String lastLoginTime;

	private Integer lockStatus;

	private String updateTime;

	/**
	 * The creator and updater ids are Strings, while personMerchantId, groupId and dealerId are
	 * Integers, so comparing them across fields needs an explicit conversion.
	 */
	private String updateUserId;

	private String createTime;

	private String createUserId;

	private String loginUserName;

	/**
	 * fldAreaID and regionId are separate fields with no link between them; setting one leaves the
	 * other as it was.
	 */
	private String fldAreaID;

	private Integer fldIsAllRegions;

	private String fldIDNum;

	private String fldAddress;

	private String fldContact;

	/**
	 * fldSex and sexName are stored independently, so changing one never refreshes the other; keep
	 * them consistent when both are set.
	 */
	private Integer fldSex;

	private String fldLastLoginIP;

	private String regionId;

	private String fldPhone;

	private Integer fldIsApproved;
	
	private String loginType;
	
	/**
	 * provinceName, provinceID and areaName are written only through their own setters and are not
	 * derived from fldAreaID or regionId.
	 */
	private String provinceName;
	
	private String provinceID;
	
	private String areaName;
	
	private String sexName;
	
	/**
	 * businessCategoryType is a separate String from businessCategory; neither setter updates the
	 * other.
	 */
	private String businessCategoryType;
	
	

	/**
	 * @return the personMerchantId
	 */
	public Integer getPersonMerchantId() {
		return personMerchantId;
	}

	/**
	 * @param personMerchantId
	 *            the personMerchantId to set
	 */
	public void setPersonMerchantId(Integer personMerchantId) {
		this.personMerchantId = personMerchantId;
	}

	/**
	 * @return the businessCategory
	 */
	public String getBusinessCategory() {
		return businessCategory;
	}

	/**
	 * @param businessCategory
	 *            the businessCategory to set
	 */
	public void setBusinessCategory(String businessCategory) {
		this.businessCategory = businessCategory;
	}

	/**
	 * @return the groupId
	 */
	public Integer getGroupId() {
		return groupId;
	}

	/**
	 * @param groupId
	 *            the groupId to set
	 */
	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	/**
	 * @return the dealerId
	 */
	public Integer getDealerId() {
		return dealerId;
	}

	/**
	 * @param dealerId
	 *            the dealerId to set
	 */
	public void setDealerId(Integer dealerId) {
		this.dealerId = dealerId;
	}

	/**
	 * @return the canBid
	 */
	public Integer getCanBid() {
		return canBid;
	}

	/**
	 * @param canBid
	 *            the canBid to set
	 */
	public void setCanBid(Integer canBid) {
		this.canBid = canBid;
	}

	/**
	 * @return the userPhone
	 */
	public String getUserPhone() {
		return userPhone;
	}

	/**
	 * @param userPhone
	 *            the userPhone to set
	 */
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	/**
	 * @return the userPassword
	 */
	public String getUserPassword() {
		return userPassword;
	}

	/**
	 * @param userPassword
	 *            the userPassword to set
	 */
	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	/**
	 * @return the userName
	 */
	public String getUserName() {
		return userName;
	}

	/**
	 * @param userName
	 *            the userName to set
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * @return the userEmailAddr
	 */
	public String getUserEmailAddr() {
		return userEmailAddr;
	}

	/**
	 * @param userEmailAddr
	 *            the userEmailAddr to set
	 */
	public void setUserEmailAddr(String userEmailAddr) {
		this.userEmailAddr = userEmailAddr;
	}

	/**
	 * @return the lastLoginTime
	 */
	public String getLastLoginTime() {
		return lastLoginTime;
	}

	/**
	 * @param lastLoginTime
	 *            the lastLoginTime to set
	 */
	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * @return the lockStatus
	 */
	public Integer getLockStatus() {
		return lockStatus;
	}

	/**
	 * @param lockStatus
	 *            the lockStatus to set
	 */
	public void setLockStatus(Integer lockStatus) {
		this.lockStatus = lockStatus;
	}

	/**
	 * @return the updateTime
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * @param updateTime
	 *            the updateTime to set
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * @return the updateUserId
	 */
	public String getUpdateUserId() {
		return updateUserId;
	}

	/**
	 * @param updateUserId
	 *            the updateUserId to set
	 */
	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * @param createTime
	 *            the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * @return the createUserId
	 */
	public String getCreateUserId() {
		return createUserId;
	}

	/**
	 * @param createUserId
	 *            the createUserId to set
	 */
	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	/**
	 * @return the loginUserName
	 */
	public String getLoginUserName() {
		return loginUserName;
	}

	/**
	 * @param loginUserName
	 *            the loginUserName to set
	 */
	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}

	/**
	 * @return the fldAreaID
	 */
	public String getFldAreaID() {
		return fldAreaID;
	}

	/**
	 * @param fldAreaID
	 *            the fldAreaID to set
	 */
	public void setFldAreaID(String fldAreaID) {
		this.fldAreaID = fldAreaID;
	}

	/**
	 * @return the fldIsAllRegions
	 */
	public Integer getFldIsAllRegions() {
		return fldIsAllRegions;
	}

	/**
	 * @param fldIsAllRegions
	 *            the fldIsAllRegions to set
	 */
	public void setFldIsAllRegions(Integer fldIsAllRegions) {
		this.fldIsAllRegions = fldIsAllRegions;
	}

	/**
	 * @return the fldIDNum
	 */
	public String getFldIDNum() {
		return fldIDNum;
	}

	/**
	 * @param fldIDNum
	 *            the fldIDNum to set
	 */
	public void setFldIDNum(String fldIDNum) {
		this.fldIDNum = fldIDNum;
	}

	/**
	 * @return the fldAddress
	 */
	public String getFldAddress() {
		return fldAddress;
	}

	/**
	 * @param fldAddress
	 *            the fldAddress to set
	 */
	public void setFldAddress(String fldAddress) {
		this.fldAddress = fldAddress;
	}

	/**
	 * @return the fldContact
	 */
	public String getFldContact() {
		return fldContact;
	}

	/**
	 * @param fldContact
	 *            the fldContact to set
	 */
	public void setFldContact(String fldContact) {
		this.fldContact = fldContact;
	}

	/**
	 * @return the fldSex
	 */
	public Integer getFldSex() {
		return fldSex;
	}

	/**
	 * @param fldSex
	 *            the fldSex to set
	 */
	public void setFldSex(Integer fldSex) {
		this.fldSex = fldSex;
	}

	/**
	 * @return the fldLastLoginIP
	 */
	public String getFldLastLoginIP() {
		return fldLastLoginIP;
	}

	/**
	 * @param fldLastLoginIP
	 *            the fldLastLoginIP to set
	 */
	public void setFldLastLoginIP(String fldLastLoginIP) {
		this.fldLastLoginIP = fldLastLoginIP;
	}

	/**
	 * @return the regionId
	 */
	public String getRegionId() {
		return regionId;
	}

	/**
	 * @param regionId
	 *            the regionId to set
	 */
	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	/**
	 * @return the fldPhone
	 */
	public String getFldPhone() {
		return fldPhone;
	}

	/**
	 * @param fldPhone
	 *            the fldPhone to set
	 */
	public void setFldPhone(String fldPhone) {
		this.fldPhone = fldPhone;
	}

	/**
	 * @return the fldIsApproved
	 */
	public Integer getFldIsApproved() {
		return fldIsApproved;
	}

	/**
	 * @param fldIsApproved
	 *            the fldIsApproved to set
	 */
	public void setFldIsApproved(Integer fldIsApproved) {
		this.fldIsApproved = fldIsApproved;
	}

	/**
	 * @return the loginType
	 */
	public String getLoginType() {
		return loginType;
	}

	/**
	 * @param loginType the loginType to set
	 */
	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public String getSexName() {
		return sexName;
	}

	public void setSexName(String sexName) {
		this.sexName = sexName;
	}

	public String getBusinessCategoryType() {
		return businessCategoryType;
	}

	public void setBusinessCategoryType(String businessCategoryType) {
		this.businessCategoryType = businessCategoryType;
	}
	
	
	
}
