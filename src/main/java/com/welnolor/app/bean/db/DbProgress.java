/*
 * Holds a progress Integer for a play_id and type under a Long _id; every field is boxed and stays
 * null until set.
 */
package com.welnolor.app.bean.db;

public class DbProgress {
	private Long _id;
	private Integer play_id;
	private Integer progress;
	private Integer type;

	public Integer getPlay_id() {
		return play_id;
	}

	public Integer getProgress() {
		return progress;
	}

	public Integer getType() {
		return type;
	}

	public Long get_id() {
		return _id;
	}

	public void setPlay_id(Integer play_id) {
		this.play_id = play_id;
	}

	public void setProgress(Integer progress) {
		this.progress = progress;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * The constructor takes type before progress, the reverse of field order, so DbProgress(id, 5,
	 * 1, 300) stores type 1 and progress 300.
	 */
	public DbProgress(Long _id, Integer play_id, Integer type, Integer progress) {
		super();
		this._id = _id;
		this.play_id = play_id;
		this.type = type;
		this.progress = progress;
	}

	public DbProgress() {
		super();
	}

}
