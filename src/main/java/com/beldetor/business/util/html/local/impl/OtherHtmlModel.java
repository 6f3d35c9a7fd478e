/*
 * Returns a fixed external car-price page address with two constant query flags appended.
 */
package com.beldetor.business.util.html.local.impl;

import com.beldetor.business.util.html.local.OtherHtmlInterface;

public class OtherHtmlModel implements OtherHtmlInterface {

	 /**
	  * The base page address. The getter appends the query.
	  */
	 private final String chejiaIndexUrl = "http://common.vendor.example/chejia/index.html";
	
	@Override
	public String getCarPriceUrl() {
		return chejiaIndexUrl+"?from=singlemessage&isappinstalled=0";
	}

}
