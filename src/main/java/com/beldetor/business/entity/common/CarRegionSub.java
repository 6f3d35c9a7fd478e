/*
 * Maps the car_region_sub table. Each row holds a subName and is linked to a region only through
 * the regionId string.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "car_region_sub")
public class CarRegionSub extends EntityBase {

	/**
	 * A plain String column, so several rows can hold the same regionId.
	 */
	@Column
	private String regionId;
	@Column
	private String subName;

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}
}
