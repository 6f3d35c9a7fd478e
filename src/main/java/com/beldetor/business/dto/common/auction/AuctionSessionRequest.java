/*
 * Paged session query adding a group id, a province id, an auction type and a time filter to
 * PageRequest.
 */
package com.beldetor.business.dto.common.auction;

import com.beldetor.business.dto.common.PageRequest;

public class AuctionSessionRequest extends PageRequest {

	/**
	 * groupID, auctionType and auctionTime are ints, so they are sent as 0 when left unset. Only
	 * auctionPlaceProvinceID, a String, can be null.
	 */
	private int groupID;
	private String auctionPlaceProvinceID;
	private int auctionType;
	private int auctionTime;

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public String getAuctionPlaceProvinceID() {
		return auctionPlaceProvinceID;
	}

	public void setAuctionPlaceProvinceID(String auctionPlaceProvinceID) {
		this.auctionPlaceProvinceID = auctionPlaceProvinceID;
	}

	public int getAuctionType() {
		return auctionType;
	}

	public void setAuctionType(int auctionType) {
		this.auctionType = auctionType;
	}

	public int getAuctionTime() {
		return auctionTime;
	}

	public void setAuctionTime(int auctionTime) {
		this.auctionTime = auctionTime;
	}
}
