/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves.
 */
package com.amap.api.location;

public class AMapLocation {
	private String country;
	private String province;
	private String city;
	private String street;
	private double longitude;
	private double latitude;

	public String getCountry() {
		return country;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getStreet() {
		return street;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
