/*
 * Maps the car_model table with a caller-assigned id (@NoAutoIncrement), plus name, year,
 * groupName and seriesId columns. It implements Serializable.
 */
package com.beldetor.business.entity.common;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 车款，id 为服务端车款ID（不自增）
 */
@Table(name = "car_model")
public class CarModel implements Serializable {

	@NoAutoIncrement
	private int id;
	@Column
	private String name;
	@Column
	private int year;
	@Column
	private String groupName;
	@Column
	private int seriesId;

	/**
	 * Leaves id, year and seriesId at 0 and the strings null.
	 */
	public CarModel() {
	}

	/**
	 * Sets id and name only, so year stays 0.
	 */
	public CarModel(int id, String name) {
		this.id = id;
		this.name = name;
	}

	/**
	 * Also sets year, but groupName and seriesId are still left at null and 0.
	 */
	public CarModel(int id, String name, int year) {
		this.id = id;
		this.name = name;
		this.year = year;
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

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(int seriesId) {
		this.seriesId = seriesId;
	}
}
