/*
 * Declares one no-argument getter for the address of the update-content page.
 */
package com.beldetor.business.util.html.local;

public interface UpdateHtmlInterface {
	/** 
	 * 更新内容
	 * 
	 */
	String getUpdateMsg();

}
