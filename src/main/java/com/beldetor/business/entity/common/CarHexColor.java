/*
 * Pairs a colour name with a hex string, both fixed by the constructor.
 */
package com.beldetor.business.entity.common;

public class CarHexColor {

	private String name;
	private String hex;

	public CarHexColor(String name, String hex) {
		this.name = name;
		this.hex = hex;
	}

	public String getName() {
		return name;
	}
}
