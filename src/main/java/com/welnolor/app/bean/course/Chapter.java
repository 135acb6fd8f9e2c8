/*
 * Carries one chapter record decoded by Gson from JSON. Each field's JSON key is fixed by its
 * SerializedName annotation. Only getters are exposed, so values arrive solely through
 * deserialization, either Gson or Java serialization. Keys absent from the JSON leave int fields
 * at 0 and String fields null.
 */
package com.welnolor.app.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization identifier is computed from the class
 * shape; adding, removing or retyping a field stops previously serialized instances from being
 * read back.
 */
public class Chapter implements Serializable {
	@SerializedName("create_time")
	private String create_time;
	@SerializedName("status")
	private String status;
	@SerializedName("icon")
	private String icon;
	@SerializedName("update_time")
	private String update_time;
	@SerializedName("play_count")
	private int play_count;
	@SerializedName("id")
	private int id;
	@SerializedName("file_path")
	private String file_path;
	@SerializedName("time_length")
	private String time_length;
	@SerializedName("comment_count")
	private int comment_count;
	@SerializedName("course_id")
	private int course_id;
	@SerializedName("memo")
	private String memo;
	@SerializedName("title")
	private String title;
	@SerializedName("try_listen")
	private int try_listen;

	public int getComment_count() {
		return comment_count;
	}

	public int getCourse_id() {
		return course_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getFile_path() {
		return file_path;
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

	public String getStatus() {
		return status;
	}

	public String getTime_length() {
		return time_length;
	}

	public String getTitle() {
		return title;
	}

	public int getTry_listen() {
		return try_listen;
	}

	public String getUpdate_time() {
		return update_time;
	}

}
