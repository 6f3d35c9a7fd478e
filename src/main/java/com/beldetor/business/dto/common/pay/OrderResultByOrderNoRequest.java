/*
 * Wraps one local order number for a lookup by order number.
 */
package com.beldetor.business.dto.common.pay;

public class OrderResultByOrderNoRequest {
	private String localOrderNo;
	
	/**
	 * The no-arg form leaves localOrderNo null until setLocalOrderNo is called; the other
	 * constructor sets it at once.
	 */
	public OrderResultByOrderNoRequest() {
		
	}
	
	public OrderResultByOrderNoRequest(String localOrderNo) {
		this.localOrderNo=localOrderNo;
	}

	public String getLocalOrderNo() {
		return localOrderNo;
	}

	public void setLocalOrderNo(String localOrderNo) {
		this.localOrderNo = localOrderNo;
	}	
}
