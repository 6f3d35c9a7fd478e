/*
 * Paged logistics query with the same three string filters as HistoryRequest (membership id,
 * status and keyword), added to PageRequest.
 */
package com.beldetor.business.dto.common.weibao;

import com.beldetor.business.dto.common.PageRequest;

public class LogisticsRequest extends PageRequest {

	private String memberShipID;
	private String status;
	private String keyWord;

	public String getMemberShipID() {
		return memberShipID;
	}

	public void setMemberShipID(String memberShipID) {
		this.memberShipID = memberShipID;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}
}
