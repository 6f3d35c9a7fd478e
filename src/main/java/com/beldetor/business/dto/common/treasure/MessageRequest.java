/*
 * Adds an int person ID to PageRequest's paging data; as a primitive it reads 0 until the setter
 * runs and can never be null.
 */
package com.beldetor.business.dto.common.treasure;

import com.beldetor.business.dto.common.PageRequest;

/**
 * 个人中心-查询消息请求参数
 */
public class MessageRequest extends PageRequest {
	
	//个人ID
    private int personMerchantID;
    
    public int getPersonMerchantID() {
		return personMerchantID;
	}
	
	public void setPersonMerchantID(int personMerchantID) {
		this.personMerchantID = personMerchantID;
	}
}
