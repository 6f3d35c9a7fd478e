package com.beldetor.business.util.html.local;

/**
 * Supplies page URLs and script locations for car handling; the arguments of the Html getters
 * become query-string values in the returned URL.
 */
public interface CarHtmlInterface {

	/**
	 * 检车链接
	 * @return
	 */
	String getCarDetectHtml(String cid);
	
	/**
	 * 获取车源整备页面url
	 * @return
	 */
	String getCarReorganizeHtml(String cid, String operation);
	
	/**
	 * 获取车入库事件处理Js
	 * @return
	 */
	String getCarIntoStorageJs();
	
	/**
	 * 获取车出库事件处理Js
	 * @return
	 */
	String getCarOutStorageJs();
	
	/**
	 * 获取过户页面url
	 * @return
	 */
	String getCarTransferHtml(String cid, String operation, String cidCode);
	
	/**
	 * 退车页面url
	 * @return
	 */
	String getCarRefundHtml(String cid, String operation, String cidCode);
	
	/**
	 * 获取车发布事件处理js
	 * @return
	 */
	String getCarPublishJs();
	
	String getCarAyscJs();

	/**
	 * 获取车辆定价页面url
	 * @return
	 */
	String getCarPricingHtml(String cid);
	
	/**
	 * 获取车辆销售出入库处理js地址
	 * @return
	 */
	String getCarSaleOutInJs();
	
}
