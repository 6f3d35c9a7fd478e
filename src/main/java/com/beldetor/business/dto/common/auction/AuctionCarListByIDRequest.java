/*
 * Adds a personMerchantID filter to the paging fields inherited from PageRequest. The filter is an
 * Integer, so it stays null until it is set.
 */
package com.beldetor.business.dto.common.auction;

import com.beldetor.business.dto.common.PageRequest;

public class AuctionCarListByIDRequest extends PageRequest {

	private Integer personMerchantID;

	public Integer getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(Integer personMerchantID) {
		this.personMerchantID = personMerchantID;
	}
}
