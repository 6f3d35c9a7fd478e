/*
 * Carries a VIN and an IP address as a request body, each read and written through a plain
 * accessor pair.
 */
package com.beldetor.business.entity.common;

public class VinCodeRequest {

	private String vin;
	private String ip;

	public String getVin() {
		return vin;
	}

	public void setVin(String vin) {
		this.vin = vin;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}
}
