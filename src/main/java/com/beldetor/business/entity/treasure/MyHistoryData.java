/*
 * Holds a history summary: overall totals, a list count, an image URL and a list of per-product
 * rows, each row an inner ProductList with its own totals and descriptive strings. The totals,
 * including order counts, are Float wrappers that start as null, so unboxing them before they are
 * set throws NullPointerException.
 */
package com.beldetor.business.entity.treasure;

import java.util.List;

public class MyHistoryData {
	private Float totalAmount;//总额
	private Float totalOrderNum;//总单量
	private Float totalNotPayOrderNum;//总未支付单量
	/**
	 * listCount is a separate int that reads 0 until set, and nothing ties it to
	 * productList.size(), so it must be set alongside the list.
	 */
	private int listCount;
	private String imgUrl;
	/**
	 * getProductList returns the stored list itself, not a copy, so changes made through the
	 * returned list show up in this object.
	 */
	private List<ProductList> productList;
	public Float getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(Float totalAmount) {
		this.totalAmount = totalAmount;
	}
	public Float getTotalOrderNum() {
		return totalOrderNum;
	}
	public void setTotalOrderNum(Float totalOrderNum) {
		this.totalOrderNum = totalOrderNum;
	}
	public Float getTotalNotPayOrderNum() {
		return totalNotPayOrderNum;
	}
	public void setTotalNotPayOrderNum(Float totalNotPayOrderNum) {
		this.totalNotPayOrderNum = totalNotPayOrderNum;
	}
	public int getListCount() {
		return listCount;
	}
	public void setListCount(int listCount) {
		this.listCount = listCount;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public List<ProductList> getProductList() {
		return productList;
	}
	public void setProductList(List<ProductList> productList) {
		this.productList = productList;
	}
	/**
	 * ProductList is a non-static inner class, so creating one needs an enclosing MyHistoryData,
	 * as in history.new ProductList(), and each row keeps a reference to that instance.
	 */
	public class ProductList{
		/**
		 * Counts and point totals here are Float, so a count of 3 reads back as 3.0; the rates are
		 * stored values, not computed from the counts and points.
		 */
		private Float totalCount;//总拍卖车次
		private Float totalPoint;//总获分
		private Float totalRate;//总获率
		private Float noPayCount;//未支付拍卖车次
		private Float noPayPointCount;//未支付获分
		private Float noPayRate;//未支付获率
		
		private String servicePriceName;
		private String productNo;
		private String orderUser;
		
		
		public String getOrderUser() {
			return orderUser;
		}
		public void setOrderUser(String orderUser) {
			this.orderUser = orderUser;
		}
		public String getProductNo() {
			return productNo;
		}
		public void setProductNo(String productNo) {
			this.productNo = productNo;
		}
		public String getServicePriceName() {
			return servicePriceName;
		}
		public void setServicePriceName(String servicePriceName) {
			this.servicePriceName = servicePriceName;
		}
		public Float getTotalCount() {
			return totalCount;
		}
		public void setTotalCount(Float totalCount) {
			this.totalCount = totalCount;
		}
		public Float getTotalPoint() {
			return totalPoint;
		}
		public void setTotalPoint(Float totalPoint) {
			this.totalPoint = totalPoint;
		}
		public Float getTotalRate() {
			return totalRate;
		}
		public void setTotalRate(Float totalRate) {
			this.totalRate = totalRate;
		}
		public Float getNoPayCount() {
			return noPayCount;
		}
		public void setNoPayCount(Float noPayCount) {
			this.noPayCount = noPayCount;
		}
		public Float getNoPayPointCount() {
			return noPayPointCount;
		}
		public void setNoPayPointCount(Float noPayPointCount) {
			this.noPayPointCount = noPayPointCount;
		}
		public Float getNoPayRate() {
			return noPayRate;
		}
		public void setNoPayRate(Float noPayRate) {
			this.noPayRate = noPayRate;
		}
	}
}
