/*
 * Wraps an album search response as a status text plus an ArrayList of Album; both are read-only,
 * and getAlbum_list returns the stored list itself, not a copy.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import com.welnolor.app.bean.story.Album;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchAlbum implements Serializable {
    @FieldMeta("status")
    private String status;
    @FieldMeta("album_list")
    private ArrayList<Album> album_list;

    public ArrayList<Album> getAlbum_list() {
        return album_list;
    }

    public String getStatus() {
        return status;
    }
}
