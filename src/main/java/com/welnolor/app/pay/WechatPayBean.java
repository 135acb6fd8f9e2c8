package com.welnolor.app.pay;

/**
 * Parameters of one WeChat pay request.
 */
public class WechatPayBean {
    public String partnerid;
    public String prepay_id;
    public String noncestr;
    /**
     * Kept as a string because PayReq.timeStamp is a string field.
     */
    public String timestamp;
    public String sign;
    public String spbill_create_ip;
}
