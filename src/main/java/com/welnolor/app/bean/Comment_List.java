/*
 * Holds one comment as a read-only record whose fields are tagged with FieldMeta keys matching
 * their names. The nested member, chapter and story objects are held by reference, so each getter
 * returns the stored instance, not a copy.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import com.welnolor.app.bean.course.Chapter;
import com.welnolor.app.bean.people.Member;
import com.welnolor.app.bean.story.Story;

import java.io.Serializable;

public class Comment_List implements Serializable {
    @FieldMeta("id")
    private int id;
    @FieldMeta("info_id")
    private int info_id;
    @FieldMeta("info_type")
    private int info_type;
    @FieldMeta("type")
    private int type;
    @FieldMeta("member_id")
    private int member_id;
    /**
     * like is a String while like_count is an int, so the two are read independently, and nothing
     * here keeps them consistent.
     */
    @FieldMeta("like")
    private String like;
    @FieldMeta("content")
    private String content;
    @FieldMeta("create_time")
    private String create_time;
    @FieldMeta("like_count")
    private int like_count;
    @FieldMeta("member")
    private Member member;
    /**
     * chapter and story are separate fields, and nothing in this class decides which one is set,
     * so callers should expect either to be null.
     */
    @FieldMeta("chapter")
    private Chapter chapter;
    @FieldMeta("story")
    private Story story;

    public Story getStory() {
        return story;
    }

    public int getLike_count() {
        return like_count;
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

    public int getType() {
        return type;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getLike() {
        return like;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Member getMember() {
        return member;
    }

    public Chapter getChapter() {
        return chapter;
    }
}
