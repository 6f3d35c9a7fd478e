/*
 * Declares one no-argument getter for the price detail page's content or address.
 */
package com.beldetor.business.util.html.local;

public interface PriceDetailInterface {
	/** 
	 * 定价详情
	 * 
	 */
	String getPriceDetail();

}
