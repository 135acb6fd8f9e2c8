/*
 * Holds one download entry: item and album identity, the remote download_url and local
 * download_path, display text, timing, and the isDownlaod state. Every field is boxed and nullable
 * except isCheck, which is not a constructor argument and starts false. Objects are created empty
 * and filled by setters, or filled at once by the 17-argument constructor.
 */
package com.welnolor.app.bean.db;

public class DbDownload {
	private Long _id;
	private Integer bean_id;
	private Integer download_id;
	private String download_url;
	private String title;
	private String des;
	private Integer time_length;
	private String icon_path;
	/**
	 * getIsDownlaod returns a Boolean that is null until set; using it directly in a condition
	 * auto-unboxes it and throws NullPointerException on null.
	 */
	private Boolean isDownlaod;
	private Integer type;
	private Integer play_type;
	private String album_title;
	private String album_price;
	private Integer play_count;
	/**
	 * time is a Long and time_length an Integer, both null until set; no unit conversion happens
	 * in this class.
	 */
	private Long time;
	private String download_path;
	private Integer parent_id;

	/**
	 * isCheck is a primitive boolean, so it is never null, and it is excluded from the full
	 * constructor; only setCheck changes it.
	 */
	private boolean isCheck = false;

	public Integer getParent_id() {
		return parent_id;
	}

	public void setParent_id(Integer parent_id) {
		this.parent_id = parent_id;
	}

	public String getAlbum_price() {
		return album_price;
	}

	public String getAlbum_title() {
		return album_title;
	}

	public Integer getBean_id() {
		return bean_id;
	}

	public String getDes() {
		return des;
	}

	public Integer getDownload_id() {
		return download_id;
	}

	public String getDownload_path() {
		return download_path;
	}

	public String getDownload_url() {
		return download_url;
	}

	public String getIcon_path() {
		return icon_path;
	}

	public Boolean getIsDownlaod() {
		return isDownlaod;
	}

	public Integer getPlay_count() {
		return play_count;
	}

	public Integer getPlay_type() {
		return play_type;
	}

	public Long getTime() {
		return time;
	}

	public Integer getTime_length() {
		return time_length;
	}

	public String getTitle() {
		return title;
	}

	public Integer getType() {
		return type;
	}

	public Long get_id() {
		return _id;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setAlbum_price(String album_price) {
		this.album_price = album_price;
	}

	public void setAlbum_title(String album_title) {
		this.album_title = album_title;
	}

	public void setBean_id(Integer bean_id) {
		this.bean_id = bean_id;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public void setDownload_id(Integer download_id) {
		this.download_id = download_id;
	}

	public void setDownload_path(String download_path) {
		this.download_path = download_path;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	public void setIcon_path(String icon_path) {
		this.icon_path = icon_path;
	}

	public void setIsDownlaod(Boolean isDownlaod) {
		this.isDownlaod = isDownlaod;
	}

	public void setPlay_count(Integer play_count) {
		this.play_count = play_count;
	}

	public void setPlay_type(Integer play_type) {
		this.play_type = play_type;
	}

	public void setTime(Long time) {
		this.time = time;
	}

	public void setTime_length(Integer time_length) {
		this.time_length = time_length;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * Argument order differs from field order: parent_id comes after play_type and before
	 * album_title, and time precedes download_path. Positional calls must follow this signature,
	 * not the field list; for example, the twelfth argument lands in parent_id.
	 */
	public DbDownload(Long _id, Integer bean_id, Integer download_id, String download_url, String title, String des,
			Integer time_length, String icon_path, Boolean isDownlaod, Integer type, Integer play_type,
			Integer parent_id, String album_title, String album_price, Integer play_count, Long time,
			String download_path) {
		super();
		this._id = _id;
		this.bean_id = bean_id;
		this.download_id = download_id;
		this.download_url = download_url;
		this.title = title;
		this.des = des;
		this.time_length = time_length;
		this.icon_path = icon_path;
		this.isDownlaod = isDownlaod;
		this.type = type;
		this.play_type = play_type;
		this.parent_id = parent_id;
		this.album_title = album_title;
		this.album_price = album_price;
		this.play_count = play_count;
		this.time = time;
		this.download_path = download_path;
	}

	public DbDownload() {
		super();
	}

}
