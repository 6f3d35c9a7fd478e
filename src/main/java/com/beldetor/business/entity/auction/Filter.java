/*
 * Holds one sort option: the only constructor sets orderStyle, orderName and orderKey together,
 * and each setter can later change its value without checks.
 */
package com.beldetor.business.entity.auction;

public class Filter {


    private String orderStyle;
    private String orderName;
    /**
     * A primitive int, so it is never null, unlike the two strings.
     */
    private int orderKey;

    public Filter(String orderStyle, String orderName, int orderKey) {
        this.orderStyle = orderStyle;
        this.orderName = orderName;
        this.orderKey = orderKey;
    }

    public String getOrderStyle() {
        return orderStyle;
    }

    public void setOrderStyle(String orderStyle) {
        this.orderStyle = orderStyle;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public int getOrderKey() {
        return orderKey;
    }

    public void setOrderKey(int orderKey) {
        this.orderKey = orderKey;
    }

}
