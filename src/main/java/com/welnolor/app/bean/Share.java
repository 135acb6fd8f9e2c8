/*
 * A mutable holder of four strings, each with a getter and a setter, so a share can be built or
 * edited in code as well as read from data.
 */
package com.welnolor.app.bean;

import java.io.Serializable;

/**
 * Share payload (JSON "share"): page url, title, text and image url.
 */
public class Share implements Serializable {
    /**
     * No field is checked, and any of the four stays null until it is set.
     */
    private String title;
    private String url;
    private String desc;
    private String img;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getDesc() {
        return desc;
    }

    public String getImg() {
        return img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
