package com.welnolor.app.bean;

import app.context.c_2;

import com.welnolor.app.bean.story.Album;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Album list page; list may be null on failure.
 */
public class StoryAlbumListBean implements Serializable {
    @c_2("status")
    private String  status;
    @c_2("list")
    private ArrayList<Album> list;

    public String getStatus() {
        return status;
    }

    public ArrayList<Album> getList() {
        return list;
    }
}
