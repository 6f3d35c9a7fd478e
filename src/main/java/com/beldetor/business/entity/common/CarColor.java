/*
 * Maps the car_color table with a caller-assigned int id, marked @NoAutoIncrement, and a name
 * column. Both fields default to 0 and null until set.
 */
package com.beldetor.business.entity.common;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 车辆颜色，id 为服务端颜色ID（不自增）
 */
@Table(name = "car_color")
public class CarColor {

	@NoAutoIncrement
	private int id;
	@Column
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
