package com.welnolor.app.bean.people;

import app.context.c_2;

import java.io.Serializable;

/**
 * Only getters exist, so values are set only by whatever fills the fields directly.
 */
public class LikeBean implements Serializable {
    @c_2("add")
    private int add;
    @c_2("info")
    private String info;
    @c_2("status")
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
