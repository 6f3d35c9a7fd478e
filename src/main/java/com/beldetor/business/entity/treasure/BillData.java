/*
 * Holds one bill entry: trade type and its name, operation time, the trade amount and the amount
 * after it, each with a plain getter and setter.
 */
package com.beldetor.business.entity.treasure;

public class BillData {

	private String tradeType;
	private String tradeTypeName;
	private String operationTime;
	/**
	 * Both amounts are Strings, so any sum or comparison needs the caller to parse them first.
	 */
	private String tradeAmount;
	private String afterAmount;

	public String getTradeType() {
		return tradeType;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getTradeTypeName() {
		return tradeTypeName;
	}

	public void setTradeTypeName(String tradeTypeName) {
		this.tradeTypeName = tradeTypeName;
	}

	public String getOperationTime() {
		return operationTime;
	}

	public void setOperationTime(String operationTime) {
		this.operationTime = operationTime;
	}

	public String getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public String getAfterAmount() {
		return afterAmount;
	}

	public void setAfterAmount(String afterAmount) {
		this.afterAmount = afterAmount;
	}
}
