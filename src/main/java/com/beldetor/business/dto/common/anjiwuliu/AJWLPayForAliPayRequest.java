/*
 * Carries one local order number as text, null until setLocalOrderNo is called.
 */
package com.beldetor.business.dto.common.anjiwuliu;

/**
 * <p/>
 * 安吉物流-阿里支付
 */
public class AJWLPayForAliPayRequest {
    private String localOrderNo;

    public String getLocalOrderNo() {
        return localOrderNo;
    }

    public void setLocalOrderNo(String localOrderNo) {
        this.localOrderNo = localOrderNo;
    }

}
