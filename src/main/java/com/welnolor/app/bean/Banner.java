/*
 * Holds one banner entry as a read-only record. Each private field carries a FieldMeta key equal
 * to its own name, and the class has no setters and no constructor, so its values can only be put
 * in through reflection or Java deserialization. Callers read them through the getters.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.story.Album;

import java.io.Serializable;

public class Banner implements Serializable {
    @FieldMeta("id")
    private int id;
    @FieldMeta("type")
    private int type;//type， 1：课程 2：故事 3：活动 4：内嵌 5：外链
    @FieldMeta("info_type")
    private int info_type;
    @FieldMeta("info_id")
    private int info_id;
    @FieldMeta("icon")
    private String icon;
    @FieldMeta("url")
    private String url;
    @FieldMeta("position")
    private String position;
    /**
     * sort is a String, so comparing two banners by it orders text, which puts "10" before "9",
     * unless the value is parsed first.
     */
    @FieldMeta("sort")
    private String sort;
    @FieldMeta("desc")
    private String desc;
    @FieldMeta("create_time")
    private String create_time;
    @FieldMeta("album")
    private Album album;
    @FieldMeta("course")
    private Course course;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getInfo_type() {
        return info_type;
    }

    public int getInfo_id() {
        return info_id;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getPosition() {
        return position;
    }

    public String getSort() {
        return sort;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Album getAlbum() {
        return album;
    }

    public Course getCourse() {
        return course;
    }
}
