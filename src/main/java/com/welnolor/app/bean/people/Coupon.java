/*
 * Holds one coupon record: amounts, start and end times, id and name, each private and tagged with
 * a FieldMeta key equal to its field name. Only the check flag has a setter.
 */
package com.welnolor.app.bean.people;

import app.context.FieldMeta;

import java.io.Serializable;

/**
 * 优惠券实体对象
 */

public class Coupon implements Serializable {
    @FieldMeta("amount")
    private String amount;
    @FieldMeta("end_time")
    private String end_time;
    @FieldMeta("id")
    private int id;
    @FieldMeta("name")
    private String name;
    @FieldMeta("prev_amount")
    private String prev_amount;
    @FieldMeta("start_time")
    private String start_time;
    /**
     * Starts false and is the one field with a setter, so it can be toggled after the other values
     * are filled in.
     */
    @FieldMeta("isCheck")
    private boolean isCheck = false;

    public String getAmount() {
        return amount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrev_amount() {
        return prev_amount;
    }

    public String getStart_time() {
        return start_time;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
