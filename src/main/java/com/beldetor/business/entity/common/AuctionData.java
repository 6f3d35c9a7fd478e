/*
 * Stores one group's record in the auctionUnion table through xUtils: numeric id, full and short
 * names, erP_Name, web API address, token and session strings, and logo, PC and mobile links. It
 * has only plain accessors and no logic; GroupAll declares the same ten columns under table
 * group_all.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "auctionUnion")
public class AuctionData extends EntityBase{

	/**
	 * A primitive int, so a record whose id is never set holds 0.
	 */
	@Column
	private int groupID;

	@Column
	private String groupFullName;

	@Column
	private String groupShortName;
	
	@Column
	private String erP_Name;

	@Column
	private String webApiUrl;

	/**
	 * Token and session values are kept as plain text columns, exactly as set.
	 */
	@Column
	private String tokenGroup;

	@Column
	private String sessionIDGroup;

	@Column
	private String groupLogoUrl;

	@Column
	private String groupPCUrl;

	@Column
	private String groupMobileUrl;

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

	public String getWebApiUrl() {
		return webApiUrl;
	}

	public void setWebApiUrl(String webApiUrl) {
		this.webApiUrl = webApiUrl;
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
