package com.welnolor.app.bean;

import app.context.c_2;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response for a detail page with its comments; list may be null or empty when there are no
 * comments.
 */
public class LiuyanBean implements Serializable {
    @c_2("comment_count")
    private int comment_count;
    @c_2("status")
    private String status;
    @c_2("info")
    private DetlailBean info;
    @c_2("share")
    private Share share;
    /**
     * comment_count may be larger than list's size if the server pages comments.
     */
    @c_2("list")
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
