/*
 * Maps the course tab answer with Gson. Each @SerializedName pins the JSON key, so renaming a Java
 * field does not change what it reads. news and all are typed as List, while banners is declared
 * and returned as an ArrayList.
 */
package com.welnolor.app.bean.course;

import com.google.gson.annotations.SerializedName;
import com.welnolor.app.bean.Banner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Course tab home: banners, latest courses and all courses.
 */
public class QinziBean implements Serializable {
	@SerializedName("status")
	private String status;
	@SerializedName("news")
	private List<Course> news;
	@SerializedName("all")
	private List<Course> all;
	@SerializedName("banners")
	private ArrayList<Banner> banners;

	public List<Course> getNews() {
		return news;
	}

	public List<Course> getAll() {
		return all;
	}

	public ArrayList<Banner> getBanners() {
		return banners;
	}
}
