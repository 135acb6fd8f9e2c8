/*
 * Holds one parsed album-detail response. Gson fills each field from the JSON key named in its
 * annotation, and callers read the album, its stories, comments, share data, reward text and
 * status through getters.
 */
package com.welnolor.app.bean.story;

import com.google.gson.annotations.SerializedName;

import com.welnolor.app.bean.Comment_List;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.Share;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class AlbumDetailList implements Serializable {

    @SerializedName("album")
    private Album album;
    @SerializedName("comment_list")
    private ArrayList<Comment_List> comment_list;
    /**
     * Stays 0 when the key is missing from the JSON. It is the only field with a setter, so it is
     * the one value callers can change after parsing.
     */
    @SerializedName("is_buy")
    private int is_buy;
    @SerializedName("reward")
    private String reward;
    @SerializedName("share")
    private Share share;
    @SerializedName("status")
    private String status;
    @SerializedName("story_list")
    private ArrayList<DetlailBean> story_list;

    public Album getAlbum() {
        return album;
    }

    public ArrayList<Comment_List> getComment_list() {
        return comment_list;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public String getReward() {
        return reward;
    }

    public Share getShare() {
        return share;
    }

    public String getStatus() {
        return status;
    }

    public ArrayList<DetlailBean> getStory_list() {
        return story_list;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }
}
