/*
 * Exposes getters for an int image id, a name and an untyped Object action. The class declares no
 * setters and no constructor.
 */
package com.beldetor.business.entity.common;

public class ActionImage {

	private int imageId;
	private String name;
	private Object actionObj;

	public int getImageId() {
		return imageId;
	}

	public String getName() {
		return name;
	}

	public Object getActionObj() {
		return actionObj;
	}
}
