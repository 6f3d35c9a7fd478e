/*
 * Persisted profile of the signed-in user, stored in the UserNameInfo table. UserNameService keeps
 * at most one row of it, matches updates on personMerchantId, and copies the inherited id onto
 * incoming objects so an update replaces the stored row. The nullable Integer columns keep "not
 * set" apart from zero, while the three int columns read 0 when unset.
 */
package com.beldetor.library.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 当前项目用户名称实体类
 *
 *
 */
@Table(name = "UserNameInfo")
public class UserNameInfo extends EntityBase {
	/**
	 * Key used by UserNameService.updateCurrUser: an update is applied only when this equals the
	 * stored row's value under Objects.equals, so null matches null.
	 */
	@Column
	private Integer personMerchantId;                //个人商户号
	@Column
	private String businessCategory;                //商户类型
	@Column
	private Integer groupId;                        //拍卖公司号
	@Column
	private Integer canBid;                            //竞价权限标志
	@Column
	private String userPhone;                        //用户电话
	@Column
	private String userPassword;                    //用户密码
	@Column
	private String userName;                        //用户显示名
	@Column
	private String userEmailAddr;                    //用户邮箱
	/**
	 * These time fields are kept as strings exactly as set; nothing here parses or orders them.
	 */
	@Column
	private String lastLoginTime;                    //最近一次登录时间
	/**
	 * Declared as Integer, so it can be null as well as the 0 and 1 described.
	 */
	@Column
	private Integer lockStatus;                        //冻结状态（0为冻结，1为活动状态）
	@Column
	private String updateTime;                      //修改时间
	@Column
	private String updateUserId;                    //修改人号
	@Column
	private String createTime;                      //创建时间
	@Column
	private String createUserId;                    //创建人号
	@Column
	private String userTel;
	@Column
	private String loginUserName;
	/**
	 * int columns, like fldSex below, default to 0 when not set; the code here gives their values
	 * no meaning.
	 */
	@Column
	private int isUnionAuction;
	@Column
	private Integer dealerId;
	/**
	 * Separate from Account's sessionId; UserNameService.isLogined ignores it and checks only
	 * whether a row exists.
	 */
	@Column
	private String sessionId;
	@Column
	private int fldSex;

	public String getBusinessCategory() {
		return businessCategory;
	}

	public void setBusinessCategory(String businessCategory) {
		this.businessCategory = businessCategory;
	}

	public Integer getCanBid() {
		return canBid;
	}

	public void setCanBid(Integer canBid) {
		this.canBid = canBid;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public Integer getLockStatus() {
		return lockStatus;
	}

	public void setLockStatus(Integer lockStatus) {
		this.lockStatus = lockStatus;
	}

	public Integer getPersonMerchantId() {
		return personMerchantId;
	}

	public void setPersonMerchantId(Integer personMerchantId) {
		this.personMerchantId = personMerchantId;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdateUserId() {
		return updateUserId;
	}

	public void setUpdateUserId(String updateUserId) {
		this.updateUserId = updateUserId;
	}

	public String getUserEmailAddr() {
		return userEmailAddr;
	}

	public void setUserEmailAddr(String userEmailAddr) {
		this.userEmailAddr = userEmailAddr;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getLoginUserName() {
		return loginUserName;
	}

	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}

	/**
	 * Exposed as getIsUnionAuction and setIsUnionAuction around an int, not a boolean.
	 */
	public int getIsUnionAuction() {
		return isUnionAuction;
	}

	public void setIsUnionAuction(int isUnionAuction) {
		this.isUnionAuction = isUnionAuction;
	}

	public Integer getDealerId() {
		return dealerId;
	}

	public void setDealerId(Integer dealerId) {
		this.dealerId = dealerId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public int getFldSex() {
		return fldSex;
	}

	public void setFldSex(int fldSex) {
		this.fldSex = fldSex;
	}

	/**
	 * Prints fields only up to userTel; loginUserName, isUnionAuction, dealerId, sessionId and
	 * fldSex are left out.
	 */
	@Override
	public String toString() {
		return "UserNameInfo{" +
				"personMerchantId=" + personMerchantId +
				", businessCategory='" + businessCategory + '\'' +
				", groupId=" + groupId +
				", canBid=" + canBid +
				", userPhone='" + userPhone + '\'' +
				", userPassword='" + userPassword + '\'' +
				", userName='" + userName + '\'' +
				", userEmailAddr='" + userEmailAddr + '\'' +
				", lastLoginTime='" + lastLoginTime + '\'' +
				", lockStatus=" + lockStatus +
				", updateTime='" + updateTime + '\'' +
				", updateUserId='" + updateUserId + '\'' +
				", createTime='" + createTime + '\'' +
				", createUserId='" + createUserId + '\'' +
				", userTel='" + userTel + '\'' +
				'}';
	}
}
