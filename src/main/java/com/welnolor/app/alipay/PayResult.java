/*
 * Takes the text between "resultStatus={" and the next closing brace in a payment result string. A
 * null input or a missing key leaves the status null.
 */
package com.welnolor.app.alipay;

/**
 * Reads the status out of the Alipay result string "resultStatus={9000};memo={..};result={..}".
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        String prefix = "resultStatus={";
        int start = rawResult == null ? -1 : rawResult.indexOf(prefix);
        if (start >= 0) {
            start += prefix.length();
            int end = rawResult.indexOf('}', start);
            // With no closing brace the rest of the string is used, so "resultStatus={9000" gives
            // "9000".
            resultStatus = end < 0 ? rawResult.substring(start) : rawResult.substring(start, end);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
