/*
 * Carries an integer add value, an info message and a status string, each read-only through a
 * getter and tagged with a FieldMeta key equal to its field name.
 */
package com.welnolor.app.bean.people;

import app.context.FieldMeta;

import java.io.Serializable;

public class LikeBean implements Serializable {
    @FieldMeta("add")
    private int add;
    @FieldMeta("info")
    private String info;
    @FieldMeta("status")
    private String status;
    public int getAdd() {
        return add;
    }

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

}
