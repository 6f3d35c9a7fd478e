/*
 * Adds one int car id to the fields inherited from UserIdRequest.
 */
package com.beldetor.business.dto.common;

public class CarIdRequest extends UserIdRequest {
	
	private int carID;
	
	public CarIdRequest(int carID) {
		this.carID = carID;
	}
	
	/**
	 * Leaves carID at 0 until setCarID is called.
	 */
	public CarIdRequest() {

	}

	public int getCarID() {
		return carID;
	}

	public void setCarID(int carID) {
		this.carID = carID;
	}

}
