/*
 * Holds one story record parsed from JSON by Gson. It exposes the story's counts, text, media
 * paths and timing through read-only getters, and none of its fields has a setter.
 */
package com.welnolor.app.bean.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Story implements Serializable {
    @SerializedName("comment_count")
    private int comment_count;
    @SerializedName("create_time")
    private String create_time;
    @SerializedName("file_path")
    private String file_path;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private int id;
    @SerializedName("memo")
    private String memo;
    @SerializedName("play_count")
    private int play_count;
    /**
     * time_length and create_time are kept as strings, exactly as the JSON gives them. The counts
     * and try_listen are ints, which default to 0 when their keys are absent.
     */
    @SerializedName("time_length")
    private String time_length;
    @SerializedName("title")
    private String title;
    @SerializedName("try_listen")
    private int try_listen;

    public int getComment_count() {
        return comment_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFile_path() {
        return file_path;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public int getPlay_count() {
        return play_count;
    }

    public String getTime_length() {
        return time_length;
    }

    public String getTitle() {
        return title;
    }

    public int getTry_listen() {
        return try_listen;
    }
}
