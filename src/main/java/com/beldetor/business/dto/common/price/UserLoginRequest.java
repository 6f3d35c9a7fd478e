/*
 * Login form fields: a user name, a password, a group id and a login type.
 */
package com.beldetor.business.dto.common.price;

public class UserLoginRequest {

	private String loginUserName;
	private String userPassword;
	/**
	 * groupId is an Integer, so it can be left null. The other three fields are strings and are
	 * also null until set.
	 */
	private Integer groupId;
	private String loginType;

	public String getLoginUserName() {
		return loginUserName;
	}

	public void setLoginUserName(String loginUserName) {
		this.loginUserName = loginUserName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
	}
}
