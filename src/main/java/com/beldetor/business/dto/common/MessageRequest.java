/*
 * Adds an int person-merchant id to the inherited paging fields; when unset it reads 0.
 */
package com.beldetor.business.dto.common;

public class MessageRequest extends PageRequest {

	private int personMerchantID;

	public int getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(int personMerchantID) {
		this.personMerchantID = personMerchantID;
	}

}
