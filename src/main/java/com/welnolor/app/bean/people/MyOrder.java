/*
 * Gson-mapped order summary holding a status, the album and course counts, and the album and
 * course order lists, under the JSON keys named in the annotations. MyOrderActivity builds its two
 * tabs from the lists and labels them with the counts.
 */
package com.welnolor.app.bean.people;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyOrder implements Serializable {
    @SerializedName("status")
    private String status;
    /**
     * Taken from the payload as sent; it is not derived from the size of the album list.
     */
    @SerializedName("album_count")
    private int albumCount;
    @SerializedName("course_count")
    private int courseCount;
    @SerializedName("album_list")
    private ArrayList<Order> albums;
    @SerializedName("course_list")
    private ArrayList<Order> courses;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getAlbumCount() {
        return albumCount;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public ArrayList<Order> getAlbums() {
        return albums;
    }

    public void setAlbums(ArrayList<Order> albums) {
        this.albums = albums;
    }

    public ArrayList<Order> getCourses() {
        return courses;
    }

    public void setCourses(ArrayList<Order> courses) {
        this.courses = courses;
    }
    /**
     * Type 1 selects the album list; any other value, such as 2, selects the course list. Either
     * list is null if the payload lacked its key.
     */
    public List<Order> orders(int type){
        return type == 1 ? albums: courses;
    }
}
