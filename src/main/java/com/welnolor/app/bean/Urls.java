/*
 * Holds a set of link strings, one per field, with a plain setter and getter for each and no
 * FieldMeta keys, so instances are filled by calling the setters in code. Every field starts as
 * null and stays null until its setter runs, so a getter called first returns null, and the
 * setters accept null or any text without checks.
 */
package com.welnolor.app.bean;

import java.io.Serializable;

public class Urls implements Serializable {
    private String coupon;
    private String like;
    private String cash;
    private String order;
    private String baby_info;
    private String contact;
    private String invite;

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setBaby_info(String baby_info) {
        this.baby_info = baby_info;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getLike() {
        return like;
    }

    public String getCash() {
        return cash;
    }

    public String getOrder() {
        return order;
    }

    public String getBaby_info() {
        return baby_info;
    }

    public String getContact() {
        return contact;
    }

    public String getInvite() {
        return invite;
    }
}
