/*
 * Holds the search page's starting data: a status text, a list of Hot_key entries and one bg_key
 * object, each tagged with a FieldMeta key equal to its field name and read through getters only.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchBean implements Serializable {
    @FieldMeta("status")
    private String status;
    @FieldMeta("hot_key_list")
    private ArrayList<Hot_key> hot_key_list;
    @FieldMeta("bg_key")
    private bg_key bg_key;

    public bg_key getBg_key() {
        return bg_key;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Hot_key> getHot_key_list() {
        return hot_key_list;
    }
}
