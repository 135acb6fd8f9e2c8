/*
 * Holds a keyword search response with a status text and two result lists, albums and stories, the
 * stories as DetlailBean. album_count is a separate int that is not derived from album_list, so
 * code must not assume it equals album_list.size().
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import com.welnolor.app.bean.story.Album;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchKey implements Serializable {
    @FieldMeta("status")
    private String status;
    @FieldMeta("album_list")
    private ArrayList<Album> album_list;
    @FieldMeta("story_list")
    private ArrayList<DetlailBean> story_list;
    @FieldMeta("album_count")
    private int album_count;

    public int getAlbum_count() {
        return album_count;
    }

    public ArrayList<Album> getAlbum_list() {
        return album_list;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<DetlailBean> getStory_list() {
        return story_list;
    }
}
