/*
 * Holds a parsed JSON response that groups albums into three separate lists, alongside banners, a
 * background key, a default play entry and a status string. Gson fills each field from the key in
 * its annotation.
 */
package com.welnolor.app.bean.story;

import com.google.gson.annotations.SerializedName;

import com.welnolor.app.bean.Banner;
import com.welnolor.app.bean.PlayDefault;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeBean implements Serializable {
    @SerializedName("banners")
    private ArrayList<Banner> banners;
    @SerializedName("bg_key")
    private String bg_key;
    /**
     * These album lists are declared as List rather than ArrayList like banners, so Gson picks the
     * concrete list type. Any list key absent from the JSON leaves its field null.
     */
    @SerializedName("chosen_list")
    private List<Album> chosen_list;
    @SerializedName("parenting_list")
    private List<Album> parenting_list;
    @SerializedName("play_default")
    private PlayDefault play_default;
    @SerializedName("status")
    private String status;
    @SerializedName("today_list")
    private List<Album> today_list;

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public String getBg_key() {
        return bg_key;
    }

    public List<Album> getChosen_list() {
        return chosen_list;
    }

    public List<Album> getParenting_list() {
        return parenting_list;
    }

    public PlayDefault getPlay_default() {
        return play_default;
    }

    public String getStatus() {
        return status;
    }

    public List<Album> getToday_list() {
        return today_list;
    }
}
