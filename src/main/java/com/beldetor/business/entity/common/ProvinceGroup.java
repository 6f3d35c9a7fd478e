/*
 * Pairs a province id and name with its list of Citys and maps to the province_group table; of the
 * three fields only name carries @Column.
 */
package com.beldetor.business.entity.common;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.util.List;

/**
 * 省份及其城市，id 为服务端省份编号
 */
@Table(name = "province_group")
public class ProvinceGroup {

	private String id;
	@Column
	private String name;
	private List<Citys> values;

	public ProvinceGroup() {
	}

	/**
	 * The given list is stored as the same object, so later changes the caller makes to it show
	 * through getValues.
	 */
	public ProvinceGroup(String id, String name, List<Citys> values) {
		this.id = id;
		this.name = name;
		this.values = values;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Citys> getValues() {
		return values;
	}

	public void setValues(List<Citys> values) {
		this.values = values;
	}
}
