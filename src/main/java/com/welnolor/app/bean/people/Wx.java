/*
 * Carries the WeChat prepay values from the server as strings: merchant id, prepay id, nonce,
 * timestamp, sign and ip. They have getters only, so other code can read them but not change them.
 */
package com.welnolor.app.bean.people;

import java.io.Serializable;

/**
 * WeChat pay request parameters inside the app_wxpay answer ("wx").
 */
public class Wx implements Serializable {
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    /**
     * The timestamp is kept as a String rather than a number and is returned exactly as received.
     */
    private String timestamp;
    private String sign;
    private String ip;

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getIp() {
        return ip;
    }
}
