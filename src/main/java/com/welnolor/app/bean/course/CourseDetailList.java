/*
 * Wraps a Gson-decoded response made of a status string and a list of Course; list stays null when
 * the "list" key is absent.
 */
package com.welnolor.app.bean.course;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseDetailList implements Serializable {
	@SerializedName("status")
	private String status;
	@SerializedName("list")
	private ArrayList<Course> list;

	public ArrayList<Course> getList() {
		return list;
	}

	public String getStatus() {
		return status;
	}

}
