/*
 * Gson model of a story album, holding ids and type codes, text, image urls, price and counters.
 * Each field is bound to its JSON key by @SerializedName, so renaming a field does not break the
 * mapping. Every field has a getter, but only id, title, price and type_title have setters, which
 * lets code build or adjust an Album without a server answer.
 */
package com.welnolor.app.bean.story;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped story album, the twin of Course; type 2 is a video album.
 */
public class Album implements Serializable {
	@SerializedName("id")
	private int id;
	@SerializedName("type")
	private int type;
	@SerializedName("status")
	private int status;
	@SerializedName("title")
	private String title;
	@SerializedName("memo")
	private String memo;
	@SerializedName("desc")
	private String desc;
	@SerializedName("icon")
	private String icon;
	@SerializedName("banner")
	private String banner;
	/**
	 * The price stays a String as received and is not parsed into a number.
	 */
	@SerializedName("price")
	private String price;
	/**
	 * chapter_count and chapter_count_now are separate values, and nothing in this class relates
	 * or checks one against the other.
	 */
	@SerializedName("chapter_count")
	private int chapter_count;
	@SerializedName("chapter_count_now")
	private int chapter_count_now;
	@SerializedName("play_count")
	private int play_count;
	@SerializedName("type_title")
	private String type_title;

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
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

	public String getBanner() {
		return banner;
	}

	public String getPrice() {
		return price;
	}

	public int getChapter_count() {
		return chapter_count;
	}

	public int getChapter_count_now() {
		return chapter_count_now;
	}

	public int getPlay_count() {
		return play_count;
	}

	public String getType_title() {
		return type_title;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setType_title(String type_title) {
		this.type_title = type_title;
	}
}
