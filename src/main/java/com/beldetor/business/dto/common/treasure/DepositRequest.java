/*
 * Holds one nullable Integer member id, set through its setter.
 */
package com.beldetor.business.dto.common.treasure;

public class DepositRequest {

	private Integer memberID;

	public Integer getMemberID() {
		return memberID;
	}

	public void setMemberID(Integer memberID) {
		this.memberID = memberID;
	}
}
