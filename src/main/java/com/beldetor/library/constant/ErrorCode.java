/*
 * Network error codes, each pairing a numeric code with an internal description and a message
 * meant for the user. The message is empty for the normal and data-check codes.
 */
package com.beldetor.library.constant;

/**
 * 网络异常
 *
 */
public enum ErrorCode {

    /**
     * 正常
     */
    CWNetErrorCodeNormal(0, "正常", ""),

    //////////////////////////////////////////////////////////////////////////////////////////
    // android本地网络错误
    /**
     * android本地错误
     */
    UNKNOWN(-11111, "android本地错误", "未知错误"),

    /////////////////////////////////////////////////////// ////////////////////////////////////////////////////////////
    // 网络错误状态码
    
    /**
     * 数据校验异常
     */
    CWNetErrorCodeDataCheckException(-10003, "数据校验异常", ""),

    /**
     * 强制HTTPS
     */
    CWNetErrorCodeForceHTTPS(-20002, "强制HTTPS", "请求失败,请稍后操作"),

    /**
     * 服务器内部异常
     */
    CWNetErrorCodeServerException(-10002, "服务器内部异常", "服务器内部异常"),

    /**
     * 签名失败或签名不合法
     */
    CWNetErrorCodeSignatureFailure(-10010, "签名失败或签名不合法", "您的登录信息已失效，请重新登录"),

    /**
     * 会话过期或错误
     */
    CWNetErrorCodeSessionExpired(-10011, "会话过期或错误", "您的登录信息已失效，请重新登录");

    /**
     * Matching a server code means comparing getCode over values(), since the enum maps only
     * constant to code. Signature failure and session expiry share the same re-login message.
     */
    private int code;
    private String description;
    private String message;

    ErrorCode(int code, String description, String message) {
        this.code = code;
        this.description = description;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    public String getMessage() {
        return this.message;
    }
}
