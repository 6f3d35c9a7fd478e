/*
 * Collects three filters for a carousel picture lookup: a business category, a figure type and a
 * group id. All three start null until set.
 */
package com.beldetor.business.dto.common;

/**
 * <p/>
 * 首页轮播图
 */
public class IndexPicRequest {
	
	private String businessCategory;
	
	private String carouselFigureType;
	
	/**
	 * A boxed Integer, so an unset group is null rather than 0, unlike the int ids in sibling
	 * requests.
	 */
	private Integer groupID;

	public String getBusinessCategory() {
		return businessCategory;
	}

	public void setBusinessCategory(String businessCategory) {
		this.businessCategory = businessCategory;
	}

	public String getCarouselFigureType() {
		return carouselFigureType;
	}

	public void setCarouselFigureType(String carouselFigureType) {
		this.carouselFigureType = carouselFigureType;
	}

	public Integer getGroupID() {
		return groupID;
	}

	public void setGroupID(Integer groupID) {
		this.groupID = groupID;
	}

	
	
}
