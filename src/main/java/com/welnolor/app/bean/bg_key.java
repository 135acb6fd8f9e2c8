package com.welnolor.app.bean;

import app.context.c_2;

/**
 * Search background keyword. Lowercase class name matches the SearchBean field of the same name.
 */
public class bg_key {
    @c_2("id")
    private int id;
    @c_2("key")
    private String key;
    @c_2("sort")
    private int sort;
    @c_2("value")
    private String value;

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getSort() {
        return sort;
    }

    public String getValue() {
        return value;
    }
}
