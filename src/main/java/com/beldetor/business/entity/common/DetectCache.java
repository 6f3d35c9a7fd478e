/*
 * Maps the detect_cache table, linking a key string to a path string on top of EntityBase.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "detect_cache")
public class DetectCache extends EntityBase {

	@Column
	private String key;
	@Column
	private String path;

	/**
	 * Leaves key and path null, to be filled through the setters.
	 */
	public DetectCache() {
	}

	/**
	 * Sets both the key and the path in one step.
	 */
	public DetectCache(String key, String path) {
		this.key = key;
		this.path = path;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
