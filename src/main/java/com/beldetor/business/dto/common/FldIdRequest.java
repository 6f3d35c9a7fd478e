/*
 * Wraps one int id, 0 unless it is given to the constructor or the setter.
 */
package com.beldetor.business.dto.common;

public class FldIdRequest {

	public FldIdRequest() {

	}

	public FldIdRequest(int fldId) {
		this.fldId = fldId;
	}

	private int fldId;

	public int getFldId() {
		return fldId;
	}

	public void setFldId(int fldId) {
		this.fldId = fldId;
	}

}
