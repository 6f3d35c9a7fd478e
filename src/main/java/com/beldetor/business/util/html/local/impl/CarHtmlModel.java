/*
 * Builds addresses for car-management pages. Each method hands a relative page path with %s query
 * slots, plus its arguments, to HtmlUtils.formatHtmlUrl along with the Context stored at
 * construction. The arguments are passed in the order of the slots. Methods with no page return
 * null. Each call is independent and keeps no state beyond the Context.
 */
package com.beldetor.business.util.html.local.impl;

import android.content.Context;

import com.beldetor.business.util.html.HtmlUtils;
import com.beldetor.business.util.html.local.CarHtmlInterface;

public class CarHtmlModel implements CarHtmlInterface {

	private Context context;
	
	public CarHtmlModel(Context context){
		this.context = context;
	}
	
	@Override
	public String getCarDetectHtml(String cid) {
		return null;
	}

	@Override
	public String getCarReorganizeHtml(String cid, String operation) {
		// The operation argument fills the type key, after cid.
		String urlStr = HtmlUtils.formatHtmlUrl(context, "Html/CarManage/CarReorganize.html?cid=%s&type=%s", cid, operation);
		return urlStr;
	}

	@Override
	public String getCarIntoStorageJs() {
		return null;
	}

	@Override
	public String getCarOutStorageJs() {
		return null;
	}

	@Override
	public String getCarTransferHtml(String cid, String operation, String cidCode) {
		// The arguments fill fldCarId, fldBuyPrice and fldBuyDate in that order, so operation
		// carries the buy price and cidCode the buy date. For example, ("12", "5000", "d") fills
		// the template as "fldCarId=12&fldBuyPrice=5000&fldBuyDate=d".
		String urlStr = HtmlUtils.formatHtmlUrl(context, "Html/CarManage/CarPurchaseTransfer.html?fldCarId=%s&fldBuyPrice=%s&fldBuyDate=%s", cid, operation, cidCode);
		return urlStr;
	}

	@Override
	public String getCarRefundHtml(String cid, String operation, String cidCode) {
		// The return page uses other keys: cid fills fldCarID, operation fills price and cidCode
		// fills date.
		String urlStr = HtmlUtils.formatHtmlUrl(context, "Html/CarManage/CarPurchaseReturn.html?fldCarID=%s&price=%s&date=%s", cid, operation, cidCode);
		return urlStr;
	}

	@Override
	public String getCarPublishJs() {
		return null;
	}

	@Override
	public String getCarAyscJs() {
		return null;
	}

	@Override
	public String getCarPricingHtml(String cid) {
		// Only the car id is passed, into fldCarId.
		String urlStr = HtmlUtils.formatHtmlUrl(context, "Html/CarManage/CarPricing.html?fldCarId=%s", cid);
		return urlStr;
	}

	@Override
	public String getCarSaleOutInJs() {
		return null;
	}

}
