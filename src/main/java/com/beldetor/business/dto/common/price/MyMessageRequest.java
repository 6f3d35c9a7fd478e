/*
 * Adds an Integer personMerchantID to the state inherited from PageRequest, so the same request
 * also names one merchant.
 */
package com.beldetor.business.dto.common.price;

import com.beldetor.business.dto.common.PageRequest;

public class MyMessageRequest extends PageRequest {
	private Integer personMerchantID;

	public Integer getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(Integer personMerchantID) {
		this.personMerchantID = personMerchantID;
	}
}
