/*
 * Gson-decoded detail response combining a Course, its chapter entries, comments, share data, a
 * reward string and an is_buy flag.
 */
package com.welnolor.app.bean.course;

import com.google.gson.annotations.SerializedName;

import com.welnolor.app.bean.Comment_List;
import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.Share;

import java.io.Serializable;
import java.util.ArrayList;

public class QinziDetail implements Serializable {
	@SerializedName("status")
	private String status;
	@SerializedName("course")
	private Course course;
	@SerializedName("chapter_list")
	private ArrayList<DetlailBean> chapter_list;
	@SerializedName("is_buy")
	private int is_buy;

	public ArrayList<DetlailBean> getChapter_list() {
		return chapter_list;
	}

	public ArrayList<Comment_List> getComment_list() {
		return comment_list;
	}

	/**
	 * Fields are declared between methods; Gson maps each one by its SerializedName key, not by
	 * position, so their order here does not matter.
	 */
	@SerializedName("share")
	private Share share;

	public Course getCourse() {
		return course;
	}

	public int getIs_buy() {
		return is_buy;
	}

	public String getReward() {
		return reward;
	}

	public Share getShare() {
		return share;
	}

	public String getStatus() {
		return status;
	}

	@SerializedName("comment_list")
	private ArrayList<Comment_List> comment_list;
	@SerializedName("reward")
	private String reward;

	/**
	 * is_buy is the only value with a setter, so callers can update it after parsing; a missing
	 * key leaves it 0.
	 */
	public void setIs_buy(int is_buy) {
		this.is_buy = is_buy;
	}

}
