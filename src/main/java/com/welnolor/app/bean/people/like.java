/*
 * One liked entry: its own id, an info_id and info_type, and two DetlailBean slots named chapter
 * and story, all with plain getters and setters.
 */
package com.welnolor.app.bean.people;

import app.context.FieldMeta;

import com.welnolor.app.bean.DetlailBean;

import java.io.Serializable;

public class like implements Serializable {

    @FieldMeta("chapter")
    private DetlailBean chapter;
    @FieldMeta("id")
    private int id;
    @FieldMeta("info_id")
    private int info_id;
    /**
     * Plain int with no checks; nothing in this class ties its value to whether chapter or story
     * is filled, so either slot may be null.
     */
    @FieldMeta("info_type")
    private int info_type;
    @FieldMeta("story")
    private DetlailBean story;

    public DetlailBean getChapter() {
        return chapter;
    }

    public int getId() {
        return id;
    }

    public int getInfo_id() {
        return info_id;
    }

    public int getInfo_type() {
        return info_type;
    }

    public DetlailBean getStory() {
        return story;
    }

    public void setChapter(DetlailBean chapter) {
        this.chapter = chapter;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo_id(int info_id) {
        this.info_id = info_id;
    }

    public void setInfo_type(int info_type) {
        this.info_type = info_type;
    }

    public void setStory(DetlailBean story) {
        this.story = story;
    }
}
