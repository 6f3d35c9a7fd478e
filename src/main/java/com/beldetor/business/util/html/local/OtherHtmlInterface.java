/*
 * Declares one getter for the address of the car price page.
 */
package com.beldetor.business.util.html.local;

public interface OtherHtmlInterface {

	/**
	 * 车价地址
	 * @return
	 */
	String getCarPriceUrl();
}
