/*
 * Holds one record of six fields (five Strings and one float) as a mutable JavaBean with plain
 * getters and setters and no validation.
 */
package com.beldetor.business.entity.pay;

public class PointConsumeAndRecharge {

    //订单名称
    private String orderName;

    //支付日期
    private String payDate;

    //充值积分
    private float rechargePoint;

    //积分充值类型
    private String payTypeName;

    //积分支付用户
    private String payUser;

    //订单状态
    private String orderStatus;

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * payDate is kept as an unparsed String, so its format is whatever the caller supplied.
     */
    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    /**
     * rechargePoint is a primitive float, so it reads as 0.0 until set and cannot be null. Single
     * precision holds whole numbers exactly only up to 16777216, so 16777217 is stored as
     * 16777216.
     */
    public float getRechargePoint() {
        return rechargePoint;
    }

    public void setRechargePoint(float rechargePoint) {
        this.rechargePoint = rechargePoint;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public String getPayUser() {
        return payUser;
    }

    public void setPayUser(String payUser) {
        this.payUser = payUser;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
