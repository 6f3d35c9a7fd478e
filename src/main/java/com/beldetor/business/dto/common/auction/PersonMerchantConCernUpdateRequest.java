/*
 * Holds the fields for updating a PersonMerchantConCern: the record's own id, the merchant id and
 * the id of the user making the change.
 */
package com.beldetor.business.dto.common.auction;

public class PersonMerchantConCernUpdateRequest {

	private int personMerchantConCernID;
	private int personMerchantID;
	/**
	 * Text, while the two ids are ints; unset ints read 0 and this reads null.
	 */
	private String updateUserID;

	public int getPersonMerchantConCernID() {
		return personMerchantConCernID;
	}

	public void setPersonMerchantConCernID(int personMerchantConCernID) {
		this.personMerchantConCernID = personMerchantConCernID;
	}

	public int getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(int personMerchantID) {
		this.personMerchantID = personMerchantID;
	}

	public String getUpdateUserID() {
		return updateUserID;
	}

	public void setUpdateUserID(String updateUserID) {
		this.updateUserID = updateUserID;
	}
}
