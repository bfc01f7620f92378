/*
 * Reads the three keys of the Alipay SDK's payment result map into read-only fields.
 */
package com.draremex.yijian.utils;

import java.util.Map;

/**
 * The Alipay SDK's result map: resultStatus ("9000" = paid), result, memo.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null, so callers must check for null before comparing
        // the status.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
