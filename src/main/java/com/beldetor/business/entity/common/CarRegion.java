/*
 * Maps the car_region table, adding string columns regionId and regionName to EntityBase.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "car_region")
public class CarRegion extends EntityBase {

	/**
	 * The region id is a String column here, separate from whatever key EntityBase defines.
	 */
	@Column
	private String regionId;
	@Column
	private String regionName;

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
}
