/*
 * Groups two lists of like entries, one for chapters and one for stories, with a count for each
 * and a status string, all readable and replaceable through getters and setters.
 */
package com.welnolor.app.bean.people;

import app.context.FieldMeta;

import java.io.Serializable;
import java.util.ArrayList;

public class MyLike implements Serializable {
    /**
     * Counts are stored apart from the lists; nothing here keeps chapter_count equal to
     * like_chapter_list.size() or story_count equal to like_story_list.size().
     */
    @FieldMeta("chapter_count")
    private int chapter_count;
    @FieldMeta("like_chapter_list")
    private ArrayList<like> like_chapter_list;
    @FieldMeta("like_story_list")
    private ArrayList<like> like_story_list;
    @FieldMeta("status")
    private String status;
    @FieldMeta("story_count")
    private int story_count;

    public int getChapter_count() {
        return chapter_count;
    }

    /**
     * Returns the stored list itself, not a copy, and null if no list was set, so code iterating
     * it should check for null first.
     */
    public ArrayList<like> getLike_chapter_list() {
        return like_chapter_list;
    }

    public ArrayList<like> getLike_story_list() {
        return like_story_list;
    }

    public String getStatus() {
        return status;
    }

    public int getStory_count() {
        return story_count;
    }

    public void setChapter_count(int chapter_count) {
        this.chapter_count = chapter_count;
    }

    public void setLike_chapter_list(ArrayList<like> like_chapter_list) {
        this.like_chapter_list = like_chapter_list;
    }

    public void setLike_story_list(ArrayList<like> like_story_list) {
        this.like_story_list = like_story_list;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStory_count(int story_count) {
        this.story_count = story_count;
    }
}
