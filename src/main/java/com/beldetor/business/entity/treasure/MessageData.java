/*
 * Holds one pushed message: its id, personMerchantID, the related pid, a type, a title and three
 * content variants, a read flag with its display name, a push time and two price texts, all behind
 * plain getters and setters. Every field is an object type that starts as null, and the setters
 * store whatever they are given without checks.
 */
package com.beldetor.business.entity.treasure;

public class MessageData {
	/**
	 * reservedPrice and maxPrice are Strings, so comparing the current highest price against the
	 * reserve requires parsing both first.
	 */
	private String reservedPrice;//保留价
	private String maxPrice;//当前最高价
	private Integer pushMessageID;//消息ID
	private Integer personMerchantID;//个人商家id
	/**
	 * isReaded accepts any String; nothing here limits it to N or Y, and isReadedName is set
	 * separately, so the two can disagree unless the caller keeps them in step.
	 */
	private String isReaded;//是否已读(N未读，Y已读)
	private String isReadedName;//是否已读的显示名称
	private String pushTime;//推送时间
	private Integer pid;//拍卖项目ID
	private Integer messageType;//消息类型
	/**
	 * messageContent, longMessage and shortMessage are three independent fields; no setter fills
	 * one from another.
	 */
	private String messageContent;//消息内容
	private String title;//标题
	private String longMessage;//长消息内容
	private String shortMessage;//短消息内容
	/**
	 * Nothing here restricts functionBlock to the values its comment lists; any String, including
	 * null, is accepted.
	 */
	private String functionBlock;//功能块(Message:消息，Group:公告，OrderAboutMy:我的报单消息，BrustPrice:爆价消息)
	
	public String getReservedPrice() {
		return reservedPrice;
	}
	public void setReservedPrice(String reservedPrice) {
		this.reservedPrice = reservedPrice;
	}
	public String getMaxPrice() {
		return maxPrice;
	}
	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}
	public Integer getPushMessageID() {
		return pushMessageID;
	}
	public void setPushMessageID(Integer pushMessageID) {
		this.pushMessageID = pushMessageID;
	}
	public Integer getPersonMerchantID() {
		return personMerchantID;
	}
	public void setPersonMerchantID(Integer personMerchantID) {
		this.personMerchantID = personMerchantID;
	}
	public String getIsReaded() {
		return isReaded;
	}
	public void setIsReaded(String isReaded) {
		this.isReaded = isReaded;
	}
	public String getIsReadedName() {
		return isReadedName;
	}
	public void setIsReadedName(String isReadedName) {
		this.isReadedName = isReadedName;
	}
	public String getPushTime() {
		return pushTime;
	}
	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}
	public Integer getPid() {
		return pid;
	}
	public void setPid(Integer pid) {
		this.pid = pid;
	}
	public Integer getMessageType() {
		return messageType;
	}
	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}
	public String getMessageContent() {
		return messageContent;
	}
	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLongMessage() {
		return longMessage;
	}
	public void setLongMessage(String longMessage) {
		this.longMessage = longMessage;
	}
	public String getShortMessage() {
		return shortMessage;
	}
	public void setShortMessage(String shortMessage) {
		this.shortMessage = shortMessage;
	}
	public String getFunctionBlock() {
		return functionBlock;
	}
	public void setFunctionBlock(String functionBlock) {
		this.functionBlock = functionBlock;
	}
}
