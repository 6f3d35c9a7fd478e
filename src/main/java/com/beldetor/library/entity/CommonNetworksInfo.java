/*
 * Plain holder for eight string values that describe a session, a user, the app, the company, the
 * client and the device. Unlike Account, it has no table or column annotations.
 */
package com.beldetor.library.entity;

public class CommonNetworksInfo {

    /**
     * Every field is a String that starts as null; no setter checks or trims its input.
     */
    private String sessionId;
    private String requestSource;
    private String loginUserID;
    private String bundleID;//unique app identification
    private String groupID;//company unique identification
    private String clientIP;
    private String endDeviceNumber;
    private String cityName;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public String getLoginUserID() {
        return loginUserID;
    }

    public void setLoginUserID(String loginUserID) {
        this.loginUserID = loginUserID;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public String getEndDeviceNumber() {
        return endDeviceNumber;
    }

    public void setEndDeviceNumber(String endDeviceNumber) {
        this.endDeviceNumber = endDeviceNumber;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getBundleID() {
        return bundleID;
    }

    public void setBundleID(String bundleID) {
        this.bundleID = bundleID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }


    /**
     * Includes six of the eight fields; bundleID and groupID are left out of the text.
     */
    @Override
    public String toString() {
        return "CommonNetworksInfo{" +
                "sessionId='" + sessionId + '\'' +
                ", requestSource='" + requestSource + '\'' +
                ", loginUserID='" + loginUserID + '\'' +
                ", clientIP='" + clientIP + '\'' +
                ", endDeviceNumber='" + endDeviceNumber + '\'' +
                ", cityName='" + cityName + '\'' +
                '}';
    }
}
