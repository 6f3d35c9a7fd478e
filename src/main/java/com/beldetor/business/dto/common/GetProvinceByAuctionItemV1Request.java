/*
 * Holds a single mutable type string, which is null until setType is called.
 */
package com.beldetor.business.dto.common;

public class GetProvinceByAuctionItemV1Request {

	private String type;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
