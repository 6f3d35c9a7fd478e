/*
 * Holds an image's name, url and necessary flag, which have only getters here, plus an sdPath that
 * callers may set after the object is built.
 */
package com.beldetor.business.entity.common;

public class ImageInfo {

	private String name;
	private String url;
	private String sdPath;
	private boolean necessary;

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public String getSdPath() {
		return sdPath;
	}

	public void setSdPath(String sdPath) {
		this.sdPath = sdPath;
	}

	public boolean isNecessary() {
		return necessary;
	}
}
