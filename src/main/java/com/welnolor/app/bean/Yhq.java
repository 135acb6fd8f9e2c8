package com.welnolor.app.bean;

import app.context.c_2;

import com.welnolor.app.bean.people.Coupon;

import java.io.Serializable;

/**
 * Single coupon response; coupon may be null when status is not success.
 */
public class Yhq implements Serializable {
    @c_2("status")
    private String  status;
    @c_2("coupon")
    private Coupon coupon;

    public String getStatus() {
        return status;
    }

    public Coupon getCoupon() {
        return coupon;
    }
}
