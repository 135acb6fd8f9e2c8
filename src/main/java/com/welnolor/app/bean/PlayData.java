/*
 * Collects what a play view needs: the current item as a DetlailBean, the list it belongs to, its
 * album or course, comments, share data, a reward text and a purchase flag. Every field has a
 * getter and a setter, so the object can be assembled or changed in code as well as filled through
 * FieldMeta keys that equal the field names.
 */
package com.welnolor.app.bean;

import app.context.FieldMeta;

import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.story.Album;

import java.io.Serializable;
import java.util.ArrayList;

public class PlayData implements Serializable {
    @FieldMeta("status")
    private String  status;
    /**
     * play_obj is held apart from play_list, and nothing here keeps it inside the list, so setting
     * one does not update the other.
     */
    @FieldMeta("play_obj")
    private DetlailBean play_obj;
    @FieldMeta("play_list")
    private ArrayList<DetlailBean> play_list;
    /**
     * album and course are both present, and which one applies to the current item is left to the
     * caller, so either may be null.
     */
    @FieldMeta("album")
    private Album album;
    @FieldMeta("course")
    private Course course;
    @FieldMeta("comment_list")
    private ArrayList<Comment_List> comment_list;
    @FieldMeta("share")
    private Share share;
    @FieldMeta("reward")
    private String reward;
    /**
     * is_buy starts at 0, the int default, so until something sets it the bean reads as not bought
     * under the codes beside it.
     */
    @FieldMeta("is_buy")
    private int is_buy;//是否购买该专辑所有故事  1 已购 0
public String getReward() {
        return reward;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public Share getShare() {
        return share;
    }

    public ArrayList<Comment_List> getComment_list() {
        return comment_list;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public Album getAlbum() {
        return album;
    }

    public Course getCourse() {
        return course;
    }

    public ArrayList<DetlailBean> getPlay_list() {
        return play_list;
    }

    public DetlailBean getPlay_obj() {
        return play_obj;
    }

    public String getStatus() {
        return status;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public void setPlay_obj(DetlailBean play_obj) {
        this.play_obj = play_obj;
    }

    public void setPlay_list(ArrayList<DetlailBean> play_list) {
        this.play_list = play_list;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setComment_list(ArrayList<Comment_List> comment_list) {
        this.comment_list = comment_list;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }
}
