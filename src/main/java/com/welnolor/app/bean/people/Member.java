package com.welnolor.app.bean.people;

import app.context.c_2;

import java.io.Serializable;

/**
 * A read-only subset of Mem's fields with annotations. It has no setters, and status is a String
 * here.
 */
public class Member implements Serializable{
    @c_2("alipay_account")
    private String alipay_account;
    @c_2("app_login")
    private String app_login;
    @c_2("by")
    private int by;
    @c_2("create_time")
    private String create_time;
    @c_2("icon")
    private String icon;
    @c_2("id")
    private int id;
    @c_2("login_ip")
    private String login_ip;
    @c_2("name")
    private String name;
    @c_2("openid")
    private String openid;
    @c_2("openid_wap")
    private String openid_wap;
    @c_2("real_name")
    private String real_name;
    /**
     * Is a String here but an int in Mem. Compare it as text.
     */
    @c_2("status")
    private String status;
    @c_2("terminal_id")
    private String terminal_id;
    @c_2("terminal_type")
    private String terminal_type;
    @c_2("token")
    private String token;
    @c_2("type")
    private int type;
    @c_2("unionid")
    private String unionid;
    @c_2("web_login")
    private String web_login;
    @c_2("xcx_login")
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
