/*
 * Holds a status, an info message, a timestamp and a nested Wx object, each tagged with a
 * FieldMeta key equal to its field name; only info has a setter, so the others keep whatever
 * values they were first given.
 */
package com.welnolor.app.bean.people;

import app.context.FieldMeta;

import java.io.Serializable;

public class WeChat implements Serializable {
    @FieldMeta("info")
    private String info;
    @FieldMeta("status")
    private String status;
    @FieldMeta("timestamp")
    private String timestamp;
    @FieldMeta("wx")
    private Wx wx;

    public String getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public Wx getWx() {
        return wx;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
