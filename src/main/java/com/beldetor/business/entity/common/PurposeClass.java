/*
 * Stores one purpose class in the purpose_class table through xUtils: a type string, a name string
 * and an int next-call value.
 */
package com.beldetor.business.entity.common;

import com.beldetor.library.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

@Table(name = "purpose_class")
public class PurposeClass extends EntityBase{

	@Column
	private String pClassType;
	
	@Column
	private String pClassName;
	
	/**
	 * A primitive int, so a row whose value is never set holds 0.
	 */
	@Column
	private int nextCallDates;

	public String getpClassType() {
		return pClassType;
	}

	public void setpClassType(String pClassType) {
		this.pClassType = pClassType;
	}

	public String getpClassName() {
		return pClassName;
	}

	public void setpClassName(String pClassName) {
		this.pClassName = pClassName;
	}

	public int getNextCallDates() {
		return nextCallDates;
	}

	public void setNextCallDates(int nextCallDates) {
		this.nextCallDates = nextCallDates;
	}
	
}
