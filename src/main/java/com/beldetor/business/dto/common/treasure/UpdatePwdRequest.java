/*
 * Carries a password change for a merchant: the nullable Integer merchant id, the old password,
 * the new one (kept as userPassword) and the id of the updating user. All four fields are mutable.
 */
package com.beldetor.business.dto.common.treasure;

public class UpdatePwdRequest {

	private Integer personMerchantID;
	private String oldPassword;
	private String userPassword;
	private String updateUserID;

	public Integer getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(Integer personMerchantID) {
		this.personMerchantID = personMerchantID;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public void setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getUpdateUserID() {
		return updateUserID;
	}

	public void setUpdateUserID(String updateUserID) {
		this.updateUserID = updateUserID;
	}
}
