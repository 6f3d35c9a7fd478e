/*
 * Wraps one merchant ID as an Integer, null when unset, unlike the String IDs in ReloginRequest
 * and PriceCreateRequest.
 */
package com.beldetor.business.dto.common.price;

public class MessageCountRequest {
	private Integer personMerchantID;

	public Integer getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(Integer personMerchantID) {
		this.personMerchantID = personMerchantID;
	}
}
