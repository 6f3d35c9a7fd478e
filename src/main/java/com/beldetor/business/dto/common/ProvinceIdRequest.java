/*
 * Wraps one int province id and is Serializable; the no-argument constructor leaves it at 0 until
 * setProvinceId is called.
 */
package com.beldetor.business.dto.common;

import java.io.Serializable;

public class ProvinceIdRequest implements Serializable {

	private int provinceId;

	public ProvinceIdRequest(int provinceId) {
		this.provinceId = provinceId;
	}
	
	public ProvinceIdRequest() {
		
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

}
