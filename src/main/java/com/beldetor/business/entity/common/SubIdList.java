/*
 * Maps a sub id and sub name pair to the sub_id_list table, with both fields marked @Column and
 * the row id taken from EntityBase.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "sub_id_list")
public class SubIdList extends EntityBase {

	@Column
	private String subId;
	@Column
	private String subName;

	public SubIdList() {
	}

	/**
	 * The inherited id stays at its default of 0, so a new object counts as a row not yet saved.
	 */
	public SubIdList(String subId, String subName) {
		this.subId = subId;
		this.subName = subName;
	}

	public String getSubId() {
		return subId;
	}

	public void setSubId(String subId) {
		this.subId = subId;
	}

	public String getSubName() {
		return subName;
	}

	public void setSubName(String subName) {
		this.subName = subName;
	}
}
