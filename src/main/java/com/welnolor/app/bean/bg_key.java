/*
 * Holds one keyed entry with an id, a key, a value and a sort order, read through getters only;
 * sort is an int here, so entries compare numerically.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

public class bg_key {
    @FieldMeta("id")
    private int id;
    @FieldMeta("key")
    private String key;
    @FieldMeta("sort")
    private int sort;
    @FieldMeta("value")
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
