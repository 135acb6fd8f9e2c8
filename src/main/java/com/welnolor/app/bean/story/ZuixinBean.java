/*
 * Holds a parsed JSON response with a status string and one list of DetlailBean items; Gson fills
 * both fields from the keys in their annotations.
 */
package com.welnolor.app.bean.story;

import com.google.gson.annotations.SerializedName;

import com.welnolor.app.bean.DetlailBean;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class ZuixinBean implements Serializable {
    @SerializedName("list")
    private ArrayList<DetlailBean> list;
    @SerializedName("status")
    private String status;

    public ArrayList<DetlailBean> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }
}
