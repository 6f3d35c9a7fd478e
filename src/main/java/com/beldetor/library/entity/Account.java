/*
 * Persisted profile of the signed-in account, mapped to the account table with every field stored
 * as a column. LoginService keeps at most one row of it and reads that row back as the current
 * user. The class holds only getters, setters and toString, with no validation.
 */
package com.beldetor.library.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 用户帐号
 */
@Table(name = "account")
public class Account extends EntityBase {
    @Column
    private String userName;	//用户名
    @Column
    private String userId;		//用户ID
    @Column
    private String regionId;	//地区ID
    @Column
    private String reginName;	//地区名称
    @Column
    private String subId;		//小区列表
    @Column
    private String subName;		//小区列表

    /**
     * Stored as an int, so an unset value reads back as 0; the code here gives its values no
     * meaning.
     */
    @Column
    private int superManager;
    @Column
    private String phoneNumber;
    /**
     * The four isCheck flags default to false when unset; their accessors are named isCheckX and
     * setIsCheckX.
     */
    @Column
    private boolean isCheckBuyPrice;
    @Column
    private boolean isCheckSalePrice;
    @Column
    private boolean isCheckRetailPrice;
    @Column
    private boolean isCheckLastSalesPrice;
    /**
     * LoginService.getSessionId returns this value, and isLogined reports logged out when it
     * equals the empty string; a null value does not meet that test.
     */
    @Column
    private String sessionId;	//网络接口缓存的唯一标识
    /**
     * Kept next to sessionId, but LoginService reads only sessionId.
     */
    @Column
    private String sessionKey;

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getReginName() {
		return reginName;
	}

	public void setReginName(String reginName) {
		this.reginName = reginName;
	}

	public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public int getSuperManager() {
        return superManager;
    }

    public void setSuperManager(int superManager) {
        this.superManager = superManager;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

	public boolean isCheckBuyPrice() {
		return isCheckBuyPrice;
	}

	public void setIsCheckBuyPrice(boolean isCheckBuyPrice) {
		this.isCheckBuyPrice = isCheckBuyPrice;
	}

	public boolean isCheckSalePrice() {
		return isCheckSalePrice;
	}

	public void setIsCheckSalePrice(boolean isCheckSalePrice) {
		this.isCheckSalePrice = isCheckSalePrice;
	}

	public boolean isCheckRetailPrice() {
		return isCheckRetailPrice;
	}

	public void setIsCheckRetailPrice(boolean isCheckRetailPrice) {
		this.isCheckRetailPrice = isCheckRetailPrice;
	}

	public boolean isCheckLastSalesPrice() {
		return isCheckLastSalesPrice;
	}

	public void setIsCheckLastSalesPrice(boolean isCheckLastSalesPrice) {
		this.isCheckLastSalesPrice = isCheckLastSalesPrice;
	}

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        // Prints all fourteen column fields in declaration order.
        return "Account{" +
                "userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", regionId='" + regionId + '\'' +
                ", reginName='" + reginName + '\'' +
                ", subId='" + subId + '\'' +
                ", subName='" + subName + '\'' +
                ", superManager=" + superManager +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", isCheckBuyPrice=" + isCheckBuyPrice +
                ", isCheckSalePrice=" + isCheckSalePrice +
                ", isCheckRetailPrice=" + isCheckRetailPrice +
                ", isCheckLastSalesPrice=" + isCheckLastSalesPrice +
                ", sessionId='" + sessionId + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                '}';
    }
}
