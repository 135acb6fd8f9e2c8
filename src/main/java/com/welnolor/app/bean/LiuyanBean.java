/*
 * Holds one response pairing an item's details, share data and comment_count with a list of
 * Comment_List entries. It has only getters, and comment_count is read separately, so it need not
 * equal the list's size.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import java.io.Serializable;
import java.util.ArrayList;

public class LiuyanBean implements Serializable {
    @FieldMeta("comment_count")
    private int comment_count;
    @FieldMeta("status")
    private String status;
    @FieldMeta("info")
    private DetlailBean info;
    @FieldMeta("share")
    private Share share;
    @FieldMeta("list")
    private ArrayList<Comment_List> list;

    public int getComment_count() {
        return comment_count;
    }

    public Share getShare() {
        return share;
    }

    public DetlailBean getInfo() {
        return info;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<Comment_List> getList() {
        return list;
    }
}
