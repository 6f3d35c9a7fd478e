/*
 * Maps the address table for xUtils. id is marked @NoAutoIncrement, so the caller has to assign it
 * before saving, and parentId and type are stored as columns alongside the name.
 */
package com.beldetor.business.entity.common;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 省/市/区/街道，id 为服务端地址ID（不自增，作下一级的 parentId），type 为层级
 */
@Table(name = "address")
public class Address {

	@NoAutoIncrement
	private int id;
	@Column
	private String name;
	@Column
	private int parentId;
	/**
	 * The level is stored as a free-form string, and nothing here limits which values it can take.
	 */
	@Column
	private String type;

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

	public int getParentId() {
		return parentId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
