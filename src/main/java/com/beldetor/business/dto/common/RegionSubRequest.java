/*
 * Pairs a user id with a region id. Both are fixed by the constructor and can only be read
 * afterwards.
 */
package com.beldetor.business.dto.common;

public class RegionSubRequest {

	private String userId;
	private String regionId;

	public RegionSubRequest(String userId, String regionId) {
		this.userId = userId;
		this.regionId = regionId;
	}

	public String getUserId() {
		return userId;
	}

	public String getRegionId() {
		return regionId;
	}
}
