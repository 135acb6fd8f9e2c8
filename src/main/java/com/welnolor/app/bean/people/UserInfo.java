/*
 * A plain local holder for one third-party sign-in. iron, userID and username can be read and
 * written; access_token, expires_in, last_login_ip and type have setters but no getters here.
 * Unlike the server beans, it is not Serializable.
 */
package com.welnolor.app.bean.people;

/**
 * Third-party (WeChat/QQ) sign-in data, held locally; type is "wx" or "qq".
 */
public class UserInfo {
    private String iron;
    private String userID;
    private String username;
    private String access_token;
    /**
     * This is a primitive long, so it is 0 until setExpires_in is called.
     */
    private long expires_in;
    private String last_login_ip;
    private String type;

    public String getIron() {
        return iron;
    }

    public void setIron(String iron) {
        this.iron = iron;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }

    public void setLast_login_ip(String last_login_ip) {
        this.last_login_ip = last_login_ip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
