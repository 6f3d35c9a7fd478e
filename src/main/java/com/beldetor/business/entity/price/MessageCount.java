/*
 * Wraps one Integer message count, which stays null rather than zero until setMessageCount is
 * called.
 */
package com.beldetor.business.entity.price;

public class MessageCount {
    private Integer messageCount;

    public Integer getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }
}
