/*
 * Describes one sort choice: the direction text, the sort item's name and its index.
 */
package com.beldetor.business.entity.common;

//筛选类
public class Filter {
	/**
	 * 升序/降序
	 */
	private String orderStyle;
	/**
	 * 排序项
	 */
	private String orderName;
	/**
	 * 排序项下标
	 */
	private int orderKey;
	/**
	 * The only constructor, so every Filter needs all three values; there is no no-argument form.
	 */
	public Filter(String orderStyle, String orderName, int orderKey) {
		super();
		this.orderStyle = orderStyle;
		this.orderName = orderName;
		this.orderKey = orderKey;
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
	/**
	 * Index of the sort item; nothing here checks it against a range.
	 */
	public int getOrderKey() {
		return orderKey;
	}
	public void setOrderKey(int orderKey) {
		this.orderKey = orderKey;
	}
	
}
