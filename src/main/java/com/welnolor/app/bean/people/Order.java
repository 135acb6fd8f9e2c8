/*
 * Gson-mapped record of one purchase: its id and order number, the bought item's id and type, the
 * creation and pay times as strings, and the album or course it refers to. The nested Content
 * holds what a list row shows, namely title, icon and memo, and content() returns whichever of
 * album and course is present.
 */
package com.welnolor.app.bean.people;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Order implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("order_num")
    private String orderNum;
    @SerializedName("info_id")
    private String infoId;
    @SerializedName("info_type")
    private int infoType;
    /**
     * Times are kept as the strings received; nothing here parses them, and OrderAdapter shows
     * payTime as it is.
     */
    @SerializedName("create_time")
    private String createTime;
    @SerializedName("pay_time")
    private String payTime;
    /**
     * album and course are separate JSON keys, and Gson fills whichever ones the payload contains;
     * content() checks them in this order.
     */
    @SerializedName("album")
    private Content album;
    @SerializedName("course")
    private Content course;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Content getAlbum() {
        return album;
    }

    public void setAlbum(Content album) {
        this.album = album;
    }

    public Content getCourse() {
        return course;
    }

    public void setCourse(Content course) {
        this.course = course;
    }

    /**
     * Returns album when it is set and course otherwise, e.g. an order with only a course returns
     * that course; if both are null, the result is null.
     */
    public Content content() {
        return album != null ? album : course;
    }

    /**
     * The same shape serves an album and a course; OrderAdapter reads the title and memo and
     * passes the icon string to Glide as its load source.
     */
    public static class Content implements Serializable {
        @SerializedName("id")
        private int id;
        @SerializedName("type")
        private int type;
        @SerializedName("title")
        private String title;
        @SerializedName("icon")
        private String icon;
        @SerializedName("memo")
        private String memo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getMemo() {
            return memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }
    }
}
