/*
 * Holds one series id string, fixed by the constructor and exposed only through a getter.
 */
package com.beldetor.business.dto.common;

public class CarSeriesRequest {

	private String seriesId;

	public CarSeriesRequest(String seriesId) {
		this.seriesId = seriesId;
	}

	public String getSeriesId() {
		return seriesId;
	}
}
