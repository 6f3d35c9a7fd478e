/*
 * Wraps one int car id; with the no-argument constructor it stays 0 until set.
 */
package com.beldetor.business.dto.common;

public class FldCarIDRequest {

	public FldCarIDRequest(int fldCarID) {
		this.fldCarID = fldCarID;
	}
	
	public FldCarIDRequest() {
		
	}

	private int fldCarID;

	public int getFldCarID() {
		return fldCarID;
	}

	public void setFldCarID(int fldCarID) {
		this.fldCarID = fldCarID;
	}

}
