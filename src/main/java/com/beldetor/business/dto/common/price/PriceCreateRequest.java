/*
 * Carries one bid as bidAmont, the enquiry price ID, the merchant ID and a sessionId, all held as
 * Strings.
 */
package com.beldetor.business.dto.common.price;

public class PriceCreateRequest {
	/**
	 * The amount is held as text, so a value like "12.50" is neither checked nor converted here,
	 * and callers must parse it, for example with new BigDecimal, before doing arithmetic.
	 */
	private String bidAmont;

	private String enquiryPriceID;

	private String personMerchantID;

	private String sessionId;

	public String getBidAmont() {
		return bidAmont;
	}

	public void setBidAmont(String bidAmont) {
		this.bidAmont = bidAmont;
	}

	public String getEnquiryPriceID() {
		return enquiryPriceID;
	}

	public void setEnquiryPriceID(String enquiryPriceID) {
		this.enquiryPriceID = enquiryPriceID;
	}

	public String getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(String personMerchantID) {
		this.personMerchantID = personMerchantID;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
