/*
 * Plain holder pairing an album_id with a play_id under a Long _id. It is built either empty and
 * filled through setters, or all at once through the full constructor.
 */
package com.welnolor.app.bean.db;

public class DbAlbumPlayHistory {
	private Long _id;
	private Integer album_id;
	private Integer play_id;

	public Integer getAlbum_id() {
		return album_id;
	}

	public Integer getPlay_id() {
		return play_id;
	}

	public Long get_id() {
		return _id;
	}

	public void setAlbum_id(Integer album_id) {
		this.album_id = album_id;
	}

	public void setPlay_id(Integer play_id) {
		this.play_id = play_id;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * The boxed fields stay null unless set; unboxing a null getter result into an int throws
	 * NullPointerException.
	 */
	public DbAlbumPlayHistory(Long _id, Integer album_id, Integer play_id) {
		super();
		this._id = _id;
		this.album_id = album_id;
		this.play_id = play_id;
	}

	public DbAlbumPlayHistory() {
		super();
	}

}
