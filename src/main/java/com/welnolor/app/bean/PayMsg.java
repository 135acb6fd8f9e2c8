/*
 * Holds a pricing response with price and real_price as Strings, one coupon, a list of coupons and
 * a status text, all readable through getters only.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import com.welnolor.app.bean.people.Coupon;

import java.io.Serializable;
import java.util.ArrayList;

public class PayMsg implements Serializable {
    @FieldMeta("price")
    private String price;
    /**
     * real_price is not computed from price and coupon here; it is kept as delivered, so nothing
     * checks that it matches them.
     */
    @FieldMeta("real_price")
    private String real_price;
    @FieldMeta("status")
    private String status;
    @FieldMeta("coupon")
    private Coupon coupon;
    @FieldMeta("coupon_list")
    private ArrayList<Coupon> coupon_list;


    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getReal_price() {
        return real_price;
    }

    public ArrayList<Coupon> getCoupon_list() {
        return coupon_list;
    }

    public Coupon getCoupon() {
        return coupon;
    }
}
