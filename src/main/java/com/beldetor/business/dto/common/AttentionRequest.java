/*
 * Carries a person-merchant id and a province id on top of the paging fields that PageRequest
 * supplies.
 */
package com.beldetor.business.dto.common;

/**
 * <p/>
 * 我的关注请求类
 */
public class AttentionRequest extends PageRequest {

	/**
	 * Stored as text, unlike the int field of the same name in MessageRequest.
	 */
	private String personMerchantID;
	private String provinceID;

	public String getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(String personMerchantID) {
		this.personMerchantID = personMerchantID;
	}

	public String getProvinceID() {
		return provinceID;
	}

	public void setProvinceID(String provinceID) {
		this.provinceID = provinceID;
	}
}
