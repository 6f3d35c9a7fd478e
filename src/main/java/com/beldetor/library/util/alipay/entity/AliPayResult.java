/*
 * Wraps the result map of an Alipay payment call and tells whether it reports the order as paid.
 */
package com.beldetor.library.util.alipay.entity;

import java.util.Map;

/**
 * The map returned by PayTask.payV2.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> payV2Result) {
        // Keys missing from the map leave these fields null.
        resultStatus = payV2Result.get("resultStatus");
        result = payV2Result.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    /**
     * Alipay's resultStatus 9000 means the order is paid.
     */
    public boolean isHasPaid() {
        // Comparing from the constant keeps a null status false.
        return "9000".equals(resultStatus);
    }
}
