package com.welnolor.app.bean;

import java.io.Serializable;

/**
 * Open-screen ad. open_type 1 opens in-app content (play_type 1 audio, info_type 1 album, with
 * info_id), any other value opens url in the web page.
 */
public class OpenBean implements Serializable {
    /**
     * Ints default to 0 when absent. A missing open_type is therefore not 1 and takes the url
     * branch, and a missing info_id reads 0.
     */
    private int open_type;
    private int play_type;
    private int info_type;
    private int info_id;
    private String url;
    private String title;
    private String icon;

    public int getOpen_type() {
        return open_type;
    }

    public int getPlay_type() {
        return play_type;
    }

    public int getInfo_type() {
        return info_type;
    }

    public int getInfo_id() {
        return info_id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
