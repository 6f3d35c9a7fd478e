/*
 * Flat holder for one message record, its read state, type and content, plus two price strings;
 * every accessor reads or writes its field directly with no conversion or check. Read state, push
 * time and the long message body are kept as strings, so interpreting them falls to callers, and
 * the boxed Integer fields stay null until set.
 */
package com.beldetor.business.entity;

public class MessageData {
	/**
	 * Both prices are plain strings with no parsing or range check here, and each is null until
	 * its setter runs.
	 */
	private String reservedPrice;
	private String maxPrice;
	//推送消息流水号
	private Integer pushMessageID;
	//会员
	private Integer personMerchantID;
	//消息是否已经被阅读
	private String isReaded;
	//消息是否已经被阅读名称
	private String isReadedName;
	//推送时间
	private String pushTime;
	//pID
	private Integer pid;
	//类型： 1-出价提醒 ， 2-  中拍提醒(竞价)/待详情(直卖)， 3-关注提醒
	private Integer messageType;
	//消息内容:摘要信息
	private String messageContent;
	//消息标题
	private String title;
	//长消息 ：JSON字符串 1-Json消息 2-Json消息对象实体
	private String longMessage;
	//推送短消息信息（ Html格式stirng标题 ）(list)
	private String shortMessage;
	//APP功能块标识
	private String functionBlock;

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

	/**
	 * Returns the string as stored; isReadedName is a separate field, not derived from this one,
	 * so the two can disagree if only one is set.
	 */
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

	/**
	 * Returns the boxed code as stored, so when unset it is null, and unboxing it to an int or
	 * switching on it then throws NullPointerException.
	 */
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

	/**
	 * Hands back the raw text without parsing; any JSON decoding happens in the caller.
	 */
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
