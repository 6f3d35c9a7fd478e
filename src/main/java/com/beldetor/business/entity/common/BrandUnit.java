/*
 * Serializable xUtils entity for the brand_unit table, holding one sub-brand's id and name, both
 * as strings.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * 品牌
 * 
 */
@Table(name = "brand_unit")
public class BrandUnit extends EntityBase implements Serializable {
	@Column
	private String fldSubBrandID;
	@Column
	private String fldSubBrandName;

	/**
	 * Declaring the two-argument constructor removes Java's default one, so this empty constructor
	 * is what keeps new BrandUnit() available.
	 */
	public BrandUnit() {
	}

	public BrandUnit(String fldSubBrandID, String fldSubBrandName) {
		this.fldSubBrandID = fldSubBrandID;
		this.fldSubBrandName = fldSubBrandName;
	}

	public String getFldSubBrandID() {
		return fldSubBrandID;
	}

	public void setFldSubBrandID(String fldSubBrandID) {
		this.fldSubBrandID = fldSubBrandID;
	}

	public String getFldSubBrandName() {
		return fldSubBrandName;
	}

	public void setFldSubBrandName(String fldSubBrandName) {
		this.fldSubBrandName = fldSubBrandName;
	}

}
