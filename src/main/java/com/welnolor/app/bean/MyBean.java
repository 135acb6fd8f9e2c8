/*
 * Holds the member profile answer, readable through getters only: a status, the Mem record, a Urls
 * block and counts of orders, likes and coupons.
 */
package com.welnolor.app.bean;

import com.welnolor.app.bean.people.Mem;

import java.io.Serializable;

/**
 * Profile of the signed-in member (my/), cached as an object, hence Serializable.
 */
public class MyBean implements Serializable {
    private String status;
    private Mem member;
    private Urls urls;
    /**
     * These counts are primitive ints, so a count that is never filled in stays 0 and is never
     * null.
     */
    private int order_count;
    private int like_count;
    private int coupon_count;

    public String getStatus() {
        return status;
    }

    public Mem getMember() {
        return member;
    }

    public Urls getUrls() {
        return urls;
    }

    public int getOrder_count() {
        return order_count;
    }

    public int getLike_count() {
        return like_count;
    }

    public int getCoupon_count() {
        return coupon_count;
    }
}
