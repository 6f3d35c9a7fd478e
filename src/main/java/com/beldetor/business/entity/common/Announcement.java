/*
 * Holds a platform notice: its text and an int flag for whether it is shown.
 */
package com.beldetor.business.entity.common;

//平台公告
public class Announcement {
	/**
	 * nlNoticeContent: 公告内容
 	 * nlIsShowNotice: 平台公告是否显示：1显示，0不显示
	 */
	private String nlNoticeContent;
	/**
	 * A primitive int defaults to 0, so a notice whose flag is never set reads as hidden.
	 */
	private int nlIsShowNotice;
	public String getNlNoticeContent() {
		return nlNoticeContent;
	}
	public void setNlNoticeContent(String nlNoticeContent) {
		this.nlNoticeContent = nlNoticeContent;
	}
	public int getNlIsShowNotice() {
		return nlIsShowNotice;
	}
	public void setNlIsShowNotice(int nlIsShowNotice) {
		this.nlIsShowNotice = nlIsShowNotice;
	}
}
