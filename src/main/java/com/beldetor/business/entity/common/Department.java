/*
 * Maps the department table, adding fldId and fldName columns to EntityBase.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "department")
public class Department extends EntityBase {

	/**
	 * fldId is an Integer, so a row can hold null here, apart from any key EntityBase provides.
	 */
	@Column
	private Integer fldId;
	@Column
	private String fldName;

	public Integer getFldId() {
		return fldId;
	}

	public void setFldId(Integer fldId) {
		this.fldId = fldId;
	}

	public String getFldName() {
		return fldName;
	}

	public void setFldName(String fldName) {
		this.fldName = fldName;
	}
}
