/*
 * Maps the car_brand table, with id supplied by the caller through @NoAutoIncrement. It implements
 * Serializable, so a whole instance can be written out, for example into a Bundle.
 */
package com.beldetor.business.entity.common;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 车辆品牌，id 为服务端品牌ID（按 id 查找，不自增）
 */
@Table(name = "car_brand")
public class CarBrand implements Serializable {

	@NoAutoIncrement
	private int id;
	@Column
	private String name;
	@Column
	private String imgUrl;
	@Column
	private String groupName;

	/**
	 * Leaves every field at its default: id is 0 and the strings are null.
	 */
	public CarBrand() {
	}

	/**
	 * Sets only id and name, leaving imgUrl and groupName null.
	 */
	public CarBrand(int id, String name) {
		this.id = id;
		this.name = name;
	}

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

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
}
