/*
 * Holds an album list response as a status text and an ArrayList of Album, read through getters
 * only; getList returns the stored list itself.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import com.welnolor.app.bean.story.Album;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryAlbumListBean implements Serializable {
    @FieldMeta("status")
    private String  status;
    @FieldMeta("list")
    private ArrayList<Album> list;

    public String getStatus() {
        return status;
    }

    public ArrayList<Album> getList() {
        return list;
    }
}
