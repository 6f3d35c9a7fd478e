/*
 * Abstract base for query objects that hold a keyword, a region id, a sub id and a sort column
 * with its direction. Its constructors let a subclass fill the sort pair, copy the region and sub
 * ids from an Account, or do both. Any field a constructor does not fill starts null and is set
 * through the setters.
 */
package com.beldetor.business.dto.common;

import com.beldetor.library.entity.Account;

public abstract class CommonQuery {

	private String keyWord;// 关键词
	private String regionId;
	private String subId;
	
	private String orderName;
	private String orderStyle;

	public CommonQuery() {

	}

	public CommonQuery(String orderName, String orderStyle) {
		this.orderName = orderName;
		this.orderStyle = orderStyle;
	}
	/**
	 * A null account is accepted: regionId and subId then stay null, and so do the sort fields,
	 * since this constructor never sets them.
	 */
	public CommonQuery(Account account) {
		if(account != null){
			this.regionId = account.getRegionId();
			this.subId = account.getSubId();
		}
	}
	public CommonQuery(String orderName, String orderStyle, Account account) {
		this.orderName = orderName;
		this.orderStyle = orderStyle;
		if(account != null){
			this.regionId = account.getRegionId();
			this.subId = account.getSubId();
		}
	}

	public String getOrderStyle() {
		return orderStyle;
	}

	public void setOrderStyle(String orderStyle) {
		this.orderStyle = orderStyle;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

}
