/*
 * Holds one record of twenty-five fields as a mutable JavaBean with a getter and setter for each
 * field and no other behavior. Three fields use primitive int, so they read as 0 until set and
 * cannot record an absent value, while groupID uses Integer and stays null until assigned. Times,
 * codes and messages are plain Strings stored without parsing or validation. Unlike VinCodeInfo,
 * the class does not implement Serializable, so default Java serialization of an instance throws
 * NotSerializableException.
 */
package com.beldetor.business.entity.pay;

public class CBSMaintainceInquery {

    /**
     * flowID is a primitive int, so a fresh instance reports 0. That cannot be told apart from a
     * record whose ID was explicitly set to 0.
     */
    private int flowID;
    private String businessCategory;
    /**
     * groupID is the only boxed number here. A caller that unboxes it to int while it is still
     * null gets a NullPointerException.
     */
    private Integer groupID;
    private String regionID;
    private String subID;
    private String operator;
    private String operation;
    /**
     * operateTime, echoTime and callBackEchoTime are Strings with no enforced format. Ordering
     * them as text is only correct if every writer uses the same fixed-width layout.
     */
    private String operateTime;
    /**
     * taskStatus holds an int code with no range check, so the setter accepts any value, including
     * negative ones.
     */
    private int taskStatus;
    private String target;
    private String echoTime;
    private String echoErrorCode;
    private String echoErrorMessage;
    private String orderID;
    /**
     * submitTimes is only stored, and the class never increments it, so counting submissions is up
     * to callers. An int counter wraps to a negative value after 2147483647.
     */
    private int submitTimes;
    /**
     * payOrderNo and orderID are separate Strings, and nothing here links them or checks one
     * against the other.
     */
    private String payOrderNo;
    private String vin;
    private String licensePlate;
    private String engine;
    private String callBackEchoTime;
    private String orderStatusCode;
    private String orderStatusMessage;
    /**
     * The report and callback fields are stored verbatim, whatever their length or content.
     */
    private String orderPCPublicReport;
    private String orderMobilePublicReport;
    private String callbackInfo;

    public int getFlowID() {
        return flowID;
    }

    public void setFlowID(int flowID) {
        this.flowID = flowID;
    }

    public String getBusinessCategory() {
        return businessCategory;
    }

    public void setBusinessCategory(String businessCategory) {
        this.businessCategory = businessCategory;
    }

    public Integer getGroupID() {
        return groupID;
    }

    public void setGroupID(Integer groupID) {
        this.groupID = groupID;
    }

    public String getRegionID() {
        return regionID;
    }

    public void setRegionID(String regionID) {
        this.regionID = regionID;
    }

    public String getSubID() {
        return subID;
    }

    public void setSubID(String subID) {
        this.subID = subID;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getEchoTime() {
        return echoTime;
    }

    public void setEchoTime(String echoTime) {
        this.echoTime = echoTime;
    }

    public String getEchoErrorCode() {
        return echoErrorCode;
    }

    public void setEchoErrorCode(String echoErrorCode) {
        this.echoErrorCode = echoErrorCode;
    }

    public String getEchoErrorMessage() {
        return echoErrorMessage;
    }

    public void setEchoErrorMessage(String echoErrorMessage) {
        this.echoErrorMessage = echoErrorMessage;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public int getSubmitTimes() {
        return submitTimes;
    }

    public void setSubmitTimes(int submitTimes) {
        this.submitTimes = submitTimes;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getEngine() {
        return engine;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public String getCallBackEchoTime() {
        return callBackEchoTime;
    }

    public void setCallBackEchoTime(String callBackEchoTime) {
        this.callBackEchoTime = callBackEchoTime;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public void setOrderStatusCode(String orderStatusCode) {
        this.orderStatusCode = orderStatusCode;
    }

    public String getOrderStatusMessage() {
        return orderStatusMessage;
    }

    public void setOrderStatusMessage(String orderStatusMessage) {
        this.orderStatusMessage = orderStatusMessage;
    }

    public String getOrderPCPublicReport() {
        return orderPCPublicReport;
    }

    public void setOrderPCPublicReport(String orderPCPublicReport) {
        this.orderPCPublicReport = orderPCPublicReport;
    }

    public String getOrderMobilePublicReport() {
        return orderMobilePublicReport;
    }

    public void setOrderMobilePublicReport(String orderMobilePublicReport) {
        this.orderMobilePublicReport = orderMobilePublicReport;
    }

    public String getCallbackInfo() {
        return callbackInfo;
    }

    public void setCallbackInfo(String callbackInfo) {
        this.callbackInfo = callbackInfo;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

}
