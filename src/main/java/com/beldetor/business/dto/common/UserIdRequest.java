/*
 * Holds one user id, which the no-argument constructor leaves null.
 */
package com.beldetor.business.dto.common;

public class UserIdRequest {

	private String userId;

	public UserIdRequest() {
	}

	public UserIdRequest(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}
}
