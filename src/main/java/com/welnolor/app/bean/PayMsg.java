package com.welnolor.app.bean;

import app.context.c_2;

import com.welnolor.app.bean.people.Coupon;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Payment quote. price is the list price and real_price the amount after the applied coupon; both
 * are strings.
 */
public class PayMsg implements Serializable {
    @c_2("price")
    private String price;
    @c_2("real_price")
    private String real_price;
    @c_2("status")
    private String status;
    /**
     * The chosen coupon, null when none applies; coupon_list holds the alternatives.
     */
    @c_2("coupon")
    private Coupon coupon;
    @c_2("coupon_list")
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
