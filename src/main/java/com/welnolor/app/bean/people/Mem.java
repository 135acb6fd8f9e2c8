/*
 * Mutable bean for a member account with a getter and setter for each of its 26 fields, including
 * the nested Ex record. It shares most fields with Member but adds ex, is_test, login_type,
 * login_url, openid_qq, openid_wx and phone, types status as int rather than String, and has no
 * FieldMeta annotations. Nothing validates or links the values; each setter just stores its
 * argument.
 */
package com.welnolor.app.bean.people;

import java.io.Serializable;

public class Mem implements Serializable{
    private String alipay_account;
    private String app_login;
    /**
     * by, id, login_type, status and type are primitive ints, so an unset value reads as 0 and
     * cannot be told apart from a real 0.
     */
    private int by;
    private String create_time;
    /**
     * Nested Ex record; it stays null until setEx is called, so code reading getEx must handle
     * null.
     */
    private Ex ex;
    private String icon;
    private int id;
    private String is_test;
    private String login_ip;
    private int login_type;
    private String login_url;
    private String name;
    /**
     * Four separate openid fields sit side by side; no code here picks one of them or requires any
     * of them to be set.
     */
    private String openid;
    private String openid_qq;
    private String openid_wap;
    private String openid_wx;
    private String phone;
    private String real_name;
    /**
     * Typed int here but String in Member, so moving a status between the two beans needs an
     * explicit conversion, for example Integer.parseInt on Member's value.
     */
    private int status;
    private String terminal_id;
    private String terminal_type;
    /**
     * Like the other String fields, null until set and never checked for emptiness.
     */
    private String token;
    private int type;
    private String unionid;
    private String web_login;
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

    /**
     * Returns the stored Ex reference itself, so changes made through it are seen by this Mem as
     * well.
     */
    public Ex getEx() {
        return ex;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getIs_test() {
        return is_test;
    }

    public String getLogin_ip() {
        return login_ip;
    }

    public int getLogin_type() {
        return login_type;
    }

    public String getLogin_url() {
        return login_url;
    }

    public String getName() {
        return name;
    }

    public String getOpenid() {
        return openid;
    }

    public String getOpenid_qq() {
        return openid_qq;
    }

    public String getOpenid_wap() {
        return openid_wap;
    }

    public String getOpenid_wx() {
        return openid_wx;
    }

    public String getPhone() {
        return phone;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getStatus() {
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

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public void setApp_login(String app_login) {
        this.app_login = app_login;
    }

    public void setBy(int by) {
        this.by = by;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Keeps the given reference without copying it; passing null clears the nested record.
     */
    public void setEx(Ex ex) {
        this.ex = ex;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_test(String is_test) {
        this.is_test = is_test;
    }

    public void setLogin_ip(String login_ip) {
        this.login_ip = login_ip;
    }

    public void setLogin_type(int login_type) {
        this.login_type = login_type;
    }

    public void setLogin_url(String login_url) {
        this.login_url = login_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOpenid_qq(String openid_qq) {
        this.openid_qq = openid_qq;
    }

    public void setOpenid_wap(String openid_wap) {
        this.openid_wap = openid_wap;
    }

    public void setOpenid_wx(String openid_wx) {
        this.openid_wx = openid_wx;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Accepts any int; no range of status codes is enforced.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTerminal_id(String terminal_id) {
        this.terminal_id = terminal_id;
    }

    public void setTerminal_type(String terminal_type) {
        this.terminal_type = terminal_type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setWeb_login(String web_login) {
        this.web_login = web_login;
    }

    public void setXcx_login(String xcx_login) {
        this.xcx_login = xcx_login;
    }

}
