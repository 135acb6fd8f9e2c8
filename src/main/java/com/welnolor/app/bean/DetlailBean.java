/*
 * Holds the details of one playable item, the same shape PlayData uses for its current entry and
 * play list, SearchKey uses for story results and SearchList carries per row. Every field has both
 * a getter and a setter, so an instance can be filled field by field in code as well as through
 * its FieldMeta keys, which all equal the field names. Ids, flags and counts are ints; prices,
 * dates and display texts are Strings.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.story.Album;

import java.io.Serializable;

/**
 * Description：故事的详情
 */
public class DetlailBean implements Serializable {
    @FieldMeta("id")
    private int id;
    /**
     * album_id and album are set separately, so album_id can be nonzero while album is null, and
     * code that needs the album object must check it.
     */
    @FieldMeta("album_id")
    private int album_id;//所属专辑
    @FieldMeta("course_id")
    private int course_id;//所属课程
    @FieldMeta("type")
    private int type;//1 一级  2 二级
    @FieldMeta("banner")
    private String banner;//轮播图
    @FieldMeta("title")
    private String title;//故事名称
    @FieldMeta("memo")
    private String memo;//对应课程
    @FieldMeta("desc")
    private String desc;//故事简介
    @FieldMeta("icon")
    private String icon;//故事图片
    @FieldMeta("file_path")
    private String file_path;//故事
    /**
     * time_length and time_length_format are stored independently, and changing one with its
     * setter does not update the other, so a caller that sets a new length must also set the
     * formatted text.
     */
    @FieldMeta("time_length")
    private int time_length;//故事时长
    /**
     * is_free is not derived from price, nor price from is_free, so a caller that changes one must
     * keep the other consistent; price stays a String that this class never parses.
     */
    @FieldMeta("is_free")
    private int is_free;//是否免费 0免费 1收费
    @FieldMeta("price")
    private String price;//价格
    @FieldMeta("time_length_format")
    private String time_length_format;//时长文本 30:00
    /**
     * play_count and play_count_format likewise do not track each other; play_count is an int, so
     * it cannot hold a count above 2147483647.
     */
    @FieldMeta("play_count")
    private int play_count;//播放量
    @FieldMeta("comment_count")
    private int comment_count;//故事评论数量
    @FieldMeta("album_price")
    private String album_price;//专辑价格
    @FieldMeta("create_time")
    private String create_time;//创建时间
    /**
     * like is an int flag here but a String in Comment_List under the same FieldMeta key, so the
     * two cannot be read the same way.
     */
    @FieldMeta("like")
    private int like;//是否收藏 0无 1有
    @FieldMeta("play_count_format")
    private String play_count_format;//播放次数8888次
    @FieldMeta("time")
    private String time;//发布日期 01-10
    /**
     * album and course are held by reference, and their setters store the passed object itself, so
     * later changes to that object show through this bean.
     */
    @FieldMeta("album")
    private Album album;//所属的专辑
    @FieldMeta("course")
    private Course course;//所属的课程
    @FieldMeta("try_listen")
    private int try_listen;//是否试听 0不是 1是
    /*
下载
 */
    @FieldMeta("downloadID")
    private int downloadID;

    /**
     * downloadID starts at 0, the int default, and keeps that value until it is assigned.
     */
    public int getDownloadID() {
        return downloadID;
    }

    /**
     * Overwrites the id without any check, so negative or repeated values are stored as given.
     */
    public void setDownloadID(int downloadID) {
        this.downloadID = downloadID;
    }

    public int getTry_listen() {
        return try_listen;
    }

    public String getAlbum_price() {
        return album_price;
    }

    public Album getAlbum() {
        return album;
    }

    public int getId() {
        return id;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public int getType() {
        return type;
    }

    public String getBanner() {
        return banner;
    }

    public String getTitle() {
        return title;
    }

    public String getMemo() {
        return memo;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getFile_path() {
        return file_path;
    }

    public int getTime_length() {
        return time_length;
    }

    public int getIs_free() {
        return is_free;
    }

    public String getPrice() {
        return price;
    }

    public String getTime_length_format() {
        return time_length_format;
    }

    public int getPlay_count() {
        return play_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getLike() {
        return like;
    }

    public String getPlay_count_format() {
        return play_count_format;
    }

    public String getTime() {
        return time;
    }

    public Course getCourse() {
        return course;
    }

    /**
     * Like every setter here, it does no validation: null Strings and any int are stored as given.
     */
    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAlbum_id(int album_id) {
        this.album_id = album_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public void setTime_length(int time_length) {
        this.time_length = time_length;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTime_length_format(String time_length_format) {
        this.time_length_format = time_length_format;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setAlbum_price(String album_price) {
        this.album_price = album_price;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public void setPlay_count_format(String play_count_format) {
        this.play_count_format = play_count_format;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setTry_listen(int try_listen) {
        this.try_listen = try_listen;
    }
}
