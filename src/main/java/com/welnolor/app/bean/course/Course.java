/*
 * Holds one course record decoded by Gson, with the JSON key of every field pinned by
 * SerializedName, so renaming a Java field does not change the key it reads. Getters and setters
 * exist for every field, so callers can adjust a parsed course. Instances sit inside
 * CourseDetailList's list and in QinziDetail's course field. Both containers are Serializable, so
 * Course must stay Serializable for them to serialize.
 */
package com.welnolor.app.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the identifier is derived from the class structure; any
 * field change breaks reading instances written before it.
 */
public class Course implements Serializable {
	@SerializedName("desc")
	private String desc;
	@SerializedName("play_count_format")
	private String play_count_format;
	/**
	 * The JSON key is "isNews", but the accessors are isNews() and setNews(); a missing key leaves
	 * the value false.
	 */
	@SerializedName("isNews")
	private boolean isNews;
	@SerializedName("create_time")
	private String create_time;
	@SerializedName("type")
	private int type;
	/**
	 * status is an int here while Chapter's status is a String, so the two cannot be compared
	 * without converting one.
	 */
	@SerializedName("status")
	private int status;
	@SerializedName("chapter_count")
	private int chapter_count;
	@SerializedName("icon")
	private String icon;
	@SerializedName("title")
	private String title;
	/**
	 * Counts come both as raw ints (play_count, buy_count) and as separate preformatted strings
	 * (play_count_format, buy_count_format); setting one never updates the other.
	 */
	@SerializedName("play_count")
	private int play_count;
	@SerializedName("id")
	private int id;
	@SerializedName("comment_count")
	private int comment_count;
	@SerializedName("buy_count")
	private int buy_count;
	@SerializedName("banner")
	private String banner;
	@SerializedName("time")
	private String time;
	/**
	 * chapter_count and chapter_count_now are independent ints; nothing here keeps
	 * chapter_count_now at or below chapter_count.
	 */
	@SerializedName("chapter_count_now")
	private int chapter_count_now;
	/**
	 * price is kept as the raw String from JSON, so any arithmetic on it needs parsing by the
	 * caller.
	 */
	@SerializedName("price")
	private String price;
	@SerializedName("buy_count_format")
	private String buy_count_format;
	@SerializedName("type_title")
	private String type_title;
	@SerializedName("memo")
	private String memo;

	public String getBanner() {
		return banner;
	}

	public int getBuy_count() {
		return buy_count;
	}

	public String getBuy_count_format() {
		return buy_count_format;
	}

	public int getChapter_count() {
		return chapter_count;
	}

	public int getChapter_count_now() {
		return chapter_count_now;
	}

	public int getComment_count() {
		return comment_count;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDesc() {
		return desc;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public String getMemo() {
		return memo;
	}

	public int getPlay_count() {
		return play_count;
	}

	public String getPlay_count_format() {
		return play_count_format;
	}

	public String getPrice() {
		return price;
	}

	public int getStatus() {
		return status;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getType_title() {
		return type_title;
	}

	public boolean isNews() {
		return isNews;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public void setBuy_count(int buy_count) {
		this.buy_count = buy_count;
	}

	public void setBuy_count_format(String buy_count_format) {
		this.buy_count_format = buy_count_format;
	}

	public void setChapter_count(int chapter_count) {
		this.chapter_count = chapter_count;
	}

	public void setChapter_count_now(int chapter_count_now) {
		this.chapter_count_now = chapter_count_now;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setNews(boolean isNews) {
		this.isNews = isNews;
	}

	public void setPlay_count(int play_count) {
		this.play_count = play_count;
	}

	public void setPlay_count_format(String play_count_format) {
		this.play_count_format = play_count_format;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setType_title(String type_title) {
		this.type_title = type_title;
	}

}
