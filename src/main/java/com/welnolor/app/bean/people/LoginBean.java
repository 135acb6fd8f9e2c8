package com.welnolor.app.bean.people;

/**
 * Answer of the login calls: the member id and token that later requests send as headers.
 */
public class LoginBean {
    private String status;
    /**
     * Both stay null if the answer lacks them; check status first.
     */
    private String member_id;
    private String member_token;

    public String getStatus() {
        return status;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMember_token() {
        return member_token;
    }
}
