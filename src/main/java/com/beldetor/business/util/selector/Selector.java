/*
 * A Selector is created with its name, edit flag and request code; its type, unit, options and
 * chosen value, position or range are filled in later through setters.
 */
package com.beldetor.business.util.selector;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选面板中的一个筛选条件：名称、请求字段、是否可输入范围、单位、选项、已选的值/位置/范围
 */
public class Selector {
	private String name;
	private boolean canEdited;
	private String code;
	private SelectHelper.SelectorType type;
	private String unit;
	/**
	 * A raw List that starts empty, so add works before any setContents; setContents replaces the
	 * list object itself rather than copying into it.
	 */
	private List contents = new ArrayList();
	private String value;
	/**
	 * -1 is no valid index, so callers must check it before indexing contents.
	 */
	private int checkedPosition = -1;// 初始不选中
	/**
	 * ranges stays null until setRanges is called.
	 */
	private Object[] ranges;

	public Selector(String name, boolean canEdited, String code) {
		this.name = name;
		this.canEdited = canEdited;
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public boolean isCanEdited() {
		return canEdited;
	}

	public SelectHelper.SelectorType getType() {
		return type;
	}

	public void setType(SelectHelper.SelectorType type) {
		this.type = type;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public List getContents() {
		return contents;
	}

	public void setContents(List contents) {
		this.contents = contents;
	}

	/**
	 * Appends to whatever list is current, including one passed to setContents, so that caller's
	 * list grows as well.
	 */
	public void add(Object content) {
		contents.add(content);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getCheckedPosition() {
		return checkedPosition;
	}

	public void setCheckedPosition(int checkedPosition) {
		this.checkedPosition = checkedPosition;
	}

	public Object[] getRanges() {
		return ranges;
	}

	public void setRanges(Object[] ranges) {
		this.ranges = ranges;
	}
}
