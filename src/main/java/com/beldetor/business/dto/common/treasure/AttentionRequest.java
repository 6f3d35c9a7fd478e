/*
 * Adds a person ID and a province ID, both plain strings, to the paging fields of PageRequest; the
 * accessors store and return them unchanged with no check, so null passes straight through.
 */
package com.beldetor.business.dto.common.treasure;

import com.beldetor.business.dto.common.PageRequest;

/**
 * 个人中心-关注车辆请求参数
 */
public class AttentionRequest extends PageRequest {
	// 个人ID
    private String personMerchantID;
    
    // 省份ID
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
