/*
 * Paging request that adds one where-clause string, given either to the constructor or later
 * through setStrWhere.
 */
package com.beldetor.business.entity.common;

import com.beldetor.business.dto.common.PageRequest;

public class ClueClassRequest extends PageRequest {
	
	public ClueClassRequest() {
		super();
	}
	public ClueClassRequest(String strWhere) {
		super();
		this.strWhere = strWhere;
	}
	private String strWhere;
	public String getStrWhere() {
		return strWhere;
	}
	public void setStrWhere(String strWhere) {
		this.strWhere = strWhere;
	}
	
	
}
