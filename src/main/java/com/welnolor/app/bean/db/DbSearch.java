package com.welnolor.app.bean.db;

/**
 * Recent search row (greenDAO entity): the search text and when it was last searched.
 */
public class DbSearch {
	/**
	 * Boxed fields may be null; a null _id marks a row not yet inserted.
	 */
	private Long _id;
	private String name;
	private Long time;

	public Long get_id() {
		return _id;
	}

	public String getName() {
		return name;
	}

	public Long getTime() {
		return time;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public DbSearch(Long _id, String name, Long time) {
		this._id = _id;
		this.name = name;
		this.time = time;
	}

	/**
	 * The empty constructor leaves every field null.
	 */
	public DbSearch() {
	}
}
