/*
 * Holds one int area id, set in the constructor and only read afterwards.
 */
package com.beldetor.business.dto.common;

public class AreaIdRequest {

	private int areaId;

	public AreaIdRequest(int areaId) {
		this.areaId = areaId;
	}

	public int getAreaId() {
		return areaId;
	}
}
