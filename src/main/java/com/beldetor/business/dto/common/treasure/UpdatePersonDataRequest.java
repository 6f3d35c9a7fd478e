/*
 * Carries a merchant's editable profile: area, address, contact, sex, two phone fields and an
 * email address, along with the id of the user making the update.
 */
package com.beldetor.business.dto.common.treasure;

public class UpdatePersonDataRequest {

	/**
	 * personMerchantID is an Integer and can be null. areaID and sex are ints and default to 0
	 * when they are not set.
	 */
	private Integer personMerchantID;
	private int areaID;
	private String address;
	private String contact;
	private int sex;
	/**
	 * phone and userPhone are separate fields, each with its own getter and setter, and neither
	 * one is copied into the other.
	 */
	private String phone;
	private String userPhone;
	private String userEmailAddr;
	/**
	 * updateUserID is a string, while personMerchantID is an Integer.
	 */
	private String updateUserID;

	public Integer getPersonMerchantID() {
		return personMerchantID;
	}

	public void setPersonMerchantID(Integer personMerchantID) {
		this.personMerchantID = personMerchantID;
	}

	public int getAreaID() {
		return areaID;
	}

	public void setAreaID(int areaID) {
		this.areaID = areaID;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public String getUserEmailAddr() {
		return userEmailAddr;
	}

	public void setUserEmailAddr(String userEmailAddr) {
		this.userEmailAddr = userEmailAddr;
	}

	public String getUpdateUserID() {
		return updateUserID;
	}

	public void setUpdateUserID(String updateUserID) {
		this.updateUserID = updateUserID;
	}
}
