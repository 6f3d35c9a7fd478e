/*
 * Holds one index-page picture entry: an image URL, a link URL, a group id and a further image
 * string.
 */
package com.beldetor.business.entity.common;

public class IndexPicList {
	private String fldERP_URL_Image;
	/**
	 * A boxed Integer, so it can be null; unboxing a null value to int throws
	 * NullPointerException.
	 */
	private Integer groupID;
	private String hrefUrl;
	private String imageUrl;
	
	public String getFldERP_URL_Image() {
		return fldERP_URL_Image;
	}
	public void setFldERP_URL_Image(String fldERP_URL_Image) {
		this.fldERP_URL_Image = fldERP_URL_Image;
	}
	public Integer getGroupID() {
		return groupID;
	}
	public void setGroupID(Integer groupID) {
		this.groupID = groupID;
	}
	public String getHrefUrl() {
		return hrefUrl;
	}
	public void setHrefUrl(String hrefUrl) {
		this.hrefUrl = hrefUrl;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
