/*
 * Exposes getters for a name and a drawable id. There is no constructor or setter, so both keep
 * their defaults.
 */
package com.beldetor.business.entity.common;

public class DetailedAction {

	private String name;
	private int drawableId;

	public String getName() {
		return name;
	}

	public int getDrawableId() {
		return drawableId;
	}
}
