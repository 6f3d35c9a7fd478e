/*
 * Builds a paged car-list query. It adds twelve string filters (group, merchant, session, brand,
 * car type, car level and three start/end ranges) to the page number and size from PageRequest.
 * Each filter stays null until its setter is called.
 */
package com.beldetor.business.dto.common.auction;

import com.beldetor.business.dto.common.PageRequest;

public class AuctionCarListRequest extends PageRequest {

	/**
	 * The ids are kept as strings here, even where a sibling request such as AuctionSessionRequest
	 * uses an int for the group id.
	 */
	private String groupID;
	private String personMerchantID;
	private String auctionSessionID;
	private String brandName;
	private String carTypeName;
	/**
	 * The price bounds are plain strings, so nothing here parses them or checks that priceStart is
	 * not above priceEnd.
	 */
	private String priceStart;
	private String priceEnd;
	/**
	 * Age bounds follow the same string start/end pattern as price.
	 */
	private String ageStart;
	private String ageEnd;
	/**
	 * Mileage bounds use the same string start/end pattern.
	 */
	private String kmStart;
	private String kmEnd;
	private String carLevel;

	public String getGroupID() {
		return groupID;
	}

	public void setGroupID(String groupID) {
		this.groupID = groupID;
	}

	public String getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(String personMerchantID) {
		this.personMerchantID = personMerchantID;
	}

	public String getAuctionSessionID() {
		return auctionSessionID;
	}

	public void setAuctionSessionID(String auctionSessionID) {
		this.auctionSessionID = auctionSessionID;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarTypeName() {
		return carTypeName;
	}

	public void setCarTypeName(String carTypeName) {
		this.carTypeName = carTypeName;
	}

	public String getPriceStart() {
		return priceStart;
	}

	public void setPriceStart(String priceStart) {
		this.priceStart = priceStart;
	}

	public String getPriceEnd() {
		return priceEnd;
	}

	public void setPriceEnd(String priceEnd) {
		this.priceEnd = priceEnd;
	}

	public String getAgeStart() {
		return ageStart;
	}

	public void setAgeStart(String ageStart) {
		this.ageStart = ageStart;
	}

	public String getAgeEnd() {
		return ageEnd;
	}

	public void setAgeEnd(String ageEnd) {
		this.ageEnd = ageEnd;
	}

	public String getKmStart() {
		return kmStart;
	}

	public void setKmStart(String kmStart) {
		this.kmStart = kmStart;
	}

	public String getKmEnd() {
		return kmEnd;
	}

	public void setKmEnd(String kmEnd) {
		this.kmEnd = kmEnd;
	}

	public String getCarLevel() {
		return carLevel;
	}

	public void setCarLevel(String carLevel) {
		this.carLevel = carLevel;
	}
}
