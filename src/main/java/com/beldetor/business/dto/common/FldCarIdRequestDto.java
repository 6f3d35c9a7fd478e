/*
 * Holds one car id as text; the only constructor requires it, though null is accepted.
 */
package com.beldetor.business.dto.common;

public class FldCarIdRequestDto {

	private String fldCarId;

	public FldCarIdRequestDto(String fldCarId) {
		this.fldCarId = fldCarId;
	}

	public String getFldCarId() {
		return fldCarId;
	}

	public void setFldCarId(String fldCarId) {
		this.fldCarId = fldCarId;
	}
}
