/*
 * Pairs an enquiry price ID with a merchant ID for a price-detail request.
 */
package com.beldetor.business.dto.common.price;

public class CarPriceDetailRequest {
	/**
	 * Integer rather than int, so an absent ID stays null instead of becoming 0, while
	 * personMerchantId is kept as a String.
	 */
	private Integer enquiryPriceId;

	private String personMerchantId;

	public Integer getEnquiryPriceId() {
		return enquiryPriceId;
	}

	public void setEnquiryPriceId(Integer enquiryPriceId) {
		this.enquiryPriceId = enquiryPriceId;
	}

	public String getPersonMerchantId() {
		return personMerchantId;
	}

	public void setPersonMerchantId(String personMerchantId) {
		this.personMerchantId = personMerchantId;
	}
}
