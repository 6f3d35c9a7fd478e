/*
 * Paged payment-order query adding a membership id and a status filter to PageRequest. Both
 * filters are strings and stay null until they are set.
 */
package com.beldetor.business.dto.common.pay;

import com.beldetor.business.dto.common.PageRequest;

public class PaymentOrderPageListRequest extends PageRequest {

	private String memberShipID;
	private String queryStatus;

	public String getMemberShipID() {
		return memberShipID;
	}

	public void setMemberShipID(String memberShipID) {
		this.memberShipID = memberShipID;
	}

	public String getQueryStatus() {
		return queryStatus;
	}

	public void setQueryStatus(String queryStatus) {
		this.queryStatus = queryStatus;
	}
}
