/*
 * Copies the resultStatus and result entries out of the payment SDK's result map. A missing key
 * leaves that field null.
 */
package com.lanbevio.hezhong.alipay;

import java.util.Map;

/**
 * 支付宝支付结果，由 PayTask.payV2 返回的Map解析
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * 9000 为支付成功
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
