/*
 * Pairs a total check count with one comma-joined VIN string; nothing here keeps the count equal
 * to the number of VINs.
 */
package com.beldetor.business.entity.common;

public class CheckVINData {

	private int checkNum;//检车总数
	private String vins; //vin字符串，用逗号分割

	public int getCheckNum() {
		return checkNum;
	}

	public void setCheckNum(int checkNum) {
		this.checkNum = checkNum;
	}

	public String getVins() {
		return vins;
	}

	public void setVins(String vins) {
		this.vins = vins;
	}
}
