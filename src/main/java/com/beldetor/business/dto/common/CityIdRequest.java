/*
 * Wraps one int city id and can be serialized through java.io.Serializable.
 */
package com.beldetor.business.dto.common;

import java.io.Serializable;

public class CityIdRequest implements Serializable {

	private int cityId;
	
	public CityIdRequest(int cityId) {
		this.cityId = cityId;
	}
	
	/**
	 * cityId stays 0 here until setCityId is called.
	 */
	public CityIdRequest() {
		
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

}
