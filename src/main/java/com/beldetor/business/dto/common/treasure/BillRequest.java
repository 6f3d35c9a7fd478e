/*
 * Paged bill query adding a nullable Integer memberId to PageRequest.
 */
package com.beldetor.business.dto.common.treasure;

import com.beldetor.business.dto.common.PageRequest;

public class BillRequest extends PageRequest {

	private Integer memberId;

	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}
}
