/*
 * Wraps one pushMessageID, as a String, for a request about a single message.
 */
package com.beldetor.business.dto.common.price;

public class ReadMessageRequest {
	private String pushMessageID;

	public String getPushMessageID() {
		return pushMessageID;
	}

	public void setPushMessageID(String pushMessageID) {
		this.pushMessageID = pushMessageID;
	}
}
