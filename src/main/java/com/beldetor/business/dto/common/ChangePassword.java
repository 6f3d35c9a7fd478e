/*
 * Carries a user id together with the old and new passwords. All three are set in the constructor,
 * and there are getters but no setters, so an instance cannot change after it is created.
 */
package com.beldetor.business.dto.common;

public class ChangePassword {

	private String userId;
	private String oldPassword;
	private String newPassword;

	public ChangePassword(String userId, String oldPassword, String newPassword) {
		this.userId = userId;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
	}

	public String getUserId() {
		return userId;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public String getNewPassword() {
		return newPassword;
	}
}
