/*
 * Read-only bean for a member account: 19 private fields, each tagged with a FieldMeta key equal
 * to its own name and exposed only through a getter. With no setters and no constructor, its
 * values can only arrive through means that bypass setters, such as reflection or deserialization.
 */
package com.welnolor.app.bean.people;

import app.context.FieldMeta;

import java.io.Serializable;

public class Member implements Serializable{
    @FieldMeta("alipay_account")
    private String alipay_account;
    @FieldMeta("app_login")
    private String app_login;
    /**
     * by, id and type are ints and read 0 when absent; the other fields are Strings and read null.
     */
    @FieldMeta("by")
    private int by;
    @FieldMeta("create_time")
    private String create_time;
    @FieldMeta("icon")
    private String icon;
    @FieldMeta("id")
    private int id;
    @FieldMeta("login_ip")
    private String login_ip;
    @FieldMeta("name")
    private String name;
    @FieldMeta("openid")
    private String openid;
    @FieldMeta("openid_wap")
    private String openid_wap;
    @FieldMeta("real_name")
    private String real_name;
    /**
     * Declared as String, unlike the int status in Mem, so a numeric comparison needs parsing
     * first, for example "1" becomes 1 through Integer.parseInt.
     */
    @FieldMeta("status")
    private String status;
    @FieldMeta("terminal_id")
    private String terminal_id;
    @FieldMeta("terminal_type")
    private String terminal_type;
    /**
     * Returned exactly as stored; no getter here trims, masks or formats any value.
     */
    @FieldMeta("token")
    private String token;
    @FieldMeta("type")
    private int type;
    @FieldMeta("unionid")
    private String unionid;
    @FieldMeta("web_login")
    private String web_login;
    @FieldMeta("xcx_login")
    private String xcx_login;
    public String getAlipay_account() {
        return alipay_account;
    }

    public String getApp_login() {
        return app_login;
    }

    public int getBy() {
        return by;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOpenid_wap() {
        return openid_wap;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getStatus() {
        return status;
    }

    public String getTerminal_id() {
        return terminal_id;
    }

    public String getTerminal_type() {
        return terminal_type;
    }

    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getWeb_login() {
        return web_login;
    }

    public String getXcx_login() {
        return xcx_login;
    }
}
