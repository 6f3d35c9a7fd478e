/*
 * Holds the values for creating one PersonMerchantConCern record: the merchant, car and auction
 * item ids as ints, and the creating user's id as text.
 */
package com.beldetor.business.dto.common.auction;

/**
 * <p/>
 * 新增请求类
 */
public class PersonMerchantConCernCreateRequest {

	private int personMerchantID;
	private int carID;
	private int auctionItemID;
	/**
	 * The three int ids default to 0, while this user id stays null when it is never set.
	 */
	private String createUserID;

	public int getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(int personMerchantID) {
		this.personMerchantID = personMerchantID;
	}

	public int getCarID() {
		return carID;
	}

	public void setCarID(int carID) {
		this.carID = carID;
	}

	public int getAuctionItemID() {
		return auctionItemID;
	}

	public void setAuctionItemID(int auctionItemID) {
		this.auctionItemID = auctionItemID;
	}

	public String getCreateUserID() {
		return createUserID;
	}

	public void setCreateUserID(String createUserID) {
		this.createUserID = createUserID;
	}
}
