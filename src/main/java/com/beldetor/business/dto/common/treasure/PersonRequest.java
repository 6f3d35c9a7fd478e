/*
 * Wraps one Integer person ID with no paging base; an unset ID stays null rather than 0.
 */
package com.beldetor.business.dto.common.treasure;

public class PersonRequest {
	// 个人ID
    private Integer personMerchantId;

    public Integer getPersonMerchantId() {
        return personMerchantId;
    }

    public void setPersonMerchantId(Integer personMerchantId) {
        this.personMerchantId = personMerchantId;
    }
}
