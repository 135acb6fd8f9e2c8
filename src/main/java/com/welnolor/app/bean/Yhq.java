/*
 * Wraps a single Coupon with a status text; both fields are tagged with FieldMeta keys equal to
 * their names and have only getters.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import com.welnolor.app.bean.people.Coupon;

import java.io.Serializable;

public class Yhq implements Serializable {
    @FieldMeta("status")
    private String  status;
    @FieldMeta("coupon")
    private Coupon coupon;

    public String getStatus() {
        return status;
    }

    public Coupon getCoupon() {
        return coupon;
    }
}
