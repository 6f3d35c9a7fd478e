/*
 * Holds a page number and a page size as ints. Both are 0 until set, and subclasses add their own
 * filters on top of these two fields.
 */
package com.beldetor.business.dto.common;

/**
 * 分页请求参数
 */
public class PageRequest {

	private int pageNo;
	private int pageSize;

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
