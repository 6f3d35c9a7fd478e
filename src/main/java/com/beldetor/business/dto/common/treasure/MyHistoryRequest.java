/*
 * Extends PageRequest with one string member ID, which the getter and setter pass through
 * unchanged, null included.
 */
package com.beldetor.business.dto.common.treasure;

import com.beldetor.business.dto.common.PageRequest;

/**
 * 个人中心-浏览历史记录请求参数
 */
public class MyHistoryRequest extends PageRequest {
	// 个人ID
    private String memberShipID;
    
	public String getMemberShipID() {
		return memberShipID;
	}
	public void setMemberShipID(String memberShipID) {
		this.memberShipID = memberShipID;
	}
    
}
