/*
 * Maps the car_type table, adding key and name string columns to EntityBase.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "car_type")
public class CarType extends EntityBase {

	@Column
	private String key;
	@Column
	private String name;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
