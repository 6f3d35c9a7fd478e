/*
 * Holds connection details and profile data for one group: webApiUrl, token and session strings,
 * and the group's id, names, logo and site URLs, all stored unchanged through getters and setters.
 * groupID is a primitive int, so it reads 0 rather than null until set, while every other field
 * starts as null.
 */
package com.beldetor.business.entity.treasure;

public class AuctionData {

	/**
	 * webApiUrl, tokenGroup and sessionIDGroup are plain Strings with no format checks; each
	 * setter replaces the previous value outright.
	 */
	private String webApiUrl;
	private String tokenGroup;
	private String sessionIDGroup;
	
	private int groupID;//服务商ID
	private String groupFullName;//服务商全称
	private String groupShortName;//服务商简称
	/**
	 * erP_Name keeps its mixed case in getErP_Name and setErP_Name, so mapping by accessor name
	 * must match that spelling.
	 */
	private String erP_Name;
	private String groupLogoUrl;//服务商Logo地址
	private String groupPCUrl;//服务商的PC端网站地址
	private String groupMobileUrl;//服务商的移动端网站地址

	public String getWebApiUrl() {
		return webApiUrl;
	}

	public void setWebApiUrl(String webApiUrl) {
		this.webApiUrl = webApiUrl;
	}

	public int getGroupID() {
		return groupID;
	}

	public void setGroupID(int groupID) {
		this.groupID = groupID;
	}

	public String getGroupFullName() {
		return groupFullName;
	}

	public void setGroupFullName(String groupFullName) {
		this.groupFullName = groupFullName;
	}

	public String getGroupShortName() {
		return groupShortName;
	}

	public void setGroupShortName(String groupShortName) {
		this.groupShortName = groupShortName;
	}

	public String getErP_Name() {
		return erP_Name;
	}

	public void setErP_Name(String erP_Name) {
		this.erP_Name = erP_Name;
	}

	public String getTokenGroup() {
		return tokenGroup;
	}

	public void setTokenGroup(String tokenGroup) {
		this.tokenGroup = tokenGroup;
	}

	public String getSessionIDGroup() {
		return sessionIDGroup;
	}

	public void setSessionIDGroup(String sessionIDGroup) {
		this.sessionIDGroup = sessionIDGroup;
	}

	public String getGroupLogoUrl() {
		return groupLogoUrl;
	}

	public void setGroupLogoUrl(String groupLogoUrl) {
		this.groupLogoUrl = groupLogoUrl;
	}

	public String getGroupPCUrl() {
		return groupPCUrl;
	}

	public void setGroupPCUrl(String groupPCUrl) {
		this.groupPCUrl = groupPCUrl;
	}

	public String getGroupMobileUrl() {
		return groupMobileUrl;
	}

	public void setGroupMobileUrl(String groupMobileUrl) {
		this.groupMobileUrl = groupMobileUrl;
	}

}
