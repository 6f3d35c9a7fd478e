/*
 * Adds a member ID to the members inherited from PageRequest, so one object carries both the
 * inherited state and the member ID.
 */
package com.beldetor.business.dto.common.pay;

import com.beldetor.business.dto.common.PageRequest;

public class PointConsumeAndRechargeRequest extends PageRequest {
	
	private String memberShipID;

	public String getMemberShipID() {
		return memberShipID;
	}

	public void setMemberShipID(String memberShipID) {
		this.memberShipID = memberShipID;
	}	
}
