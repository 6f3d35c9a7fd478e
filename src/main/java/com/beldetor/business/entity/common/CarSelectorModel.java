/*
 * Pairs a drawable resource id with a display name, both fixed by the constructor and read-only
 * afterwards.
 */
package com.beldetor.business.entity.common;

public class CarSelectorModel {

	private int drawableId;
	private String name;

	public CarSelectorModel(int drawableId, String name) {
		this.drawableId = drawableId;
		this.name = name;
	}

	public int getDrawableId() {
		return drawableId;
	}

	public String getName() {
		return name;
	}
}
