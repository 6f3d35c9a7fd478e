/*
 * Wraps one personMerchantID as a String for a relogin request, and it is null until it is set.
 */
package com.beldetor.business.dto.common.price;

public class ReloginRequest {
	private String personMerchantID;

	public String getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(String personMerchantID) {
		this.personMerchantID = personMerchantID;
	}
}
