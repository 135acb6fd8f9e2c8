/*
 * Describes one row of a search result list that is built in code rather than parsed: it has no
 * FieldMeta keys, and each field is set through its setter.
 */
package com.welnolor.app.bean;

import com.welnolor.app.bean.story.Album;

import java.io.Serializable;

public class SearchList implements Serializable {
    private   boolean  isMore;//是否展示更多
    private boolean isAlbum;
    private Album album;
    private String type_title;//标题名称

    public Album getAlbum() {
        return album;
    }

    public boolean isAlbum() {
        return isAlbum;
    }
    public boolean isMore() {
        return isMore;
    }
    public String getType_title() {
        return type_title;
    }
    private DetlailBean deltailBean;

    public DetlailBean getDeltailBean() {
        return deltailBean;
    }
    public void setAlbum(Album album) {
        this.album = album;
    }
    public void setMore(boolean more) {
        isMore = more;
    }
    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    /**
     * This overload sets the isAlbum flag, not the album. Java picks it when the argument is a
     * boolean, so setAlbum(true) marks the row while setAlbum(anAlbum) stores the Album.
     */
    public void setAlbum(boolean album) {
        isAlbum = album;
    }
    public void setDeltailBean(DetlailBean deltailBean) {
        this.deltailBean = deltailBean;
    }
}
