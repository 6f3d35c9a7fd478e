/*
 * Describes one tool entry: a tag, a drawable resource id, a target class and a url. All four are
 * fixed by the constructor and exposed read-only, and there is also a getter for an Integer
 * number.
 */
package com.beldetor.business.dto.common;

/**
 * 工具栏项
 */
public class UtilityToolDTO {

	private String tag;
	private int drawableId;
	private Class<?> clazz;
	private String url;
	private Integer number;

	public UtilityToolDTO(String tag, int drawableId, Class<?> clazz, String url) {
		this.tag = tag;
		this.drawableId = drawableId;
		this.clazz = clazz;
		this.url = url;
	}

	public String getTag() {
		return tag;
	}

	public int getDrawableId() {
		return drawableId;
	}

	public Class<?> getClazz() {
		return clazz;
	}

	public String getUrl() {
		return url;
	}

	public Integer getNumber() {
		return number;
	}
}
