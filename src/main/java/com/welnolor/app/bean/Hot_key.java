package com.welnolor.app.bean;

import java.io.Serializable;

/**
 * Hot search keyword, the same shape as bg_key.
 */
public class Hot_key implements Serializable {
    private String value;

    /**
     * No setter: value stays null unless parsing filled it.
     */
    public String getValue() {
        return value;
    }
}
