/*
 * Holds one brand id string, set in the constructor and read-only afterwards.
 */
package com.beldetor.business.dto.common;

public class BrandRequest {

	private String brandId;

	public BrandRequest(String brandId) {
		this.brandId = brandId;
	}

	public String getBrandId() {
		return brandId;
	}
}
