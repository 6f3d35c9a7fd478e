/*
 * Holds seven fields (an int ID, two Strings, an Integer and three Floats) as a mutable JavaBean
 * with a getter and setter per field. Apart from the int ID, every number is boxed, so each starts
 * as null until set, and unboxing an unset one throws NullPointerException.
 */
package com.beldetor.business.entity.pay;

public class MemberShip {

    //会员id
    private int memberID;
    //会员名称
    private String memberName;
    //会员等级
    private String memberShipLevel;
    //当前积分
    private Integer currentPoint;
    //当前余额
    private Float CurrentDeposit;
    //剩余可查询数量
    private Float enabledQueryNum;
    //服务价格
    private Float servicePrice;



    public int getMemberID() {
        return memberID;
    }

    public void setMemberID(int memberID) {
        this.memberID = memberID;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberShipLevel() {
        return memberShipLevel;
    }

    public void setMemberShipLevel(String memberShipLevel) {
        this.memberShipLevel = memberShipLevel;
    }

    public Integer getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(Integer currentPoint) {
        this.currentPoint = currentPoint;
    }

    /**
     * CurrentDeposit is a binary Float, so a value such as 0.1f is stored as about 0.100000001,
     * and repeated additions drift away from exact decimal sums.
     */
    public Float getCurrentDeposit() {
        return CurrentDeposit;
    }

    /**
     * The field name starts with a capital C, so it differs from the parameter name and the
     * assignment needs no this qualifier.
     */
    public void setCurrentDeposit(Float currentDeposit) {
        CurrentDeposit = currentDeposit;
    }

    public Float getEnabledQueryNum() {
        return enabledQueryNum;
    }

    public void setEnabledQueryNum(Float enabledQueryNum) {
        this.enabledQueryNum = enabledQueryNum;
    }

    public Float getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(Float servicePrice) {
        this.servicePrice = servicePrice;
    }

}
