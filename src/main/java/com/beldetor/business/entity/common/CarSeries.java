/*
 * Maps the car_series table with a caller-assigned int id (@NoAutoIncrement). It is Serializable
 * and has three constructors that set more or fewer fields.
 */
package com.beldetor.business.entity.common;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 车系，id 为服务端车系ID（不自增）
 */
@Table(name = "car_series")
public class CarSeries implements Serializable {

	@NoAutoIncrement
	private int id;
	@Column
	private String name;
	@Column
	private String groupName;
	/**
	 * groupId and catalogId are strings, while id and brandId are ints.
	 */
	@Column
	private String groupId;
	@Column
	private int brandId;
	@Column
	private String catalogId;

	/**
	 * Leaves id and brandId at 0 and all string fields null.
	 */
	public CarSeries() {
	}

	/**
	 * Sets id and name, leaving groupName, groupId and catalogId null and brandId 0.
	 */
	public CarSeries(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Like the two-argument form, but also sets catalogId.
	 */
	public CarSeries(int id, String name, String catalogId) {
		this.id = id;
		this.name = name;
		this.catalogId = catalogId;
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

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public int getBrandId() {
		return brandId;
	}

	public void setBrandId(int brandId) {
		this.brandId = brandId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}
}
