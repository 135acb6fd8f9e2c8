/*
 * Holds one play-history entry: the item's bean_id, url, title, description, duration, icon and
 * counts, plus the album title and price, a download_id and a time value. All fields are boxed and
 * start null. Instances are built empty for setters or through the 14-argument constructor.
 */
package com.welnolor.app.bean.db;

public class DbPlayHistory {

	private Long _id;
	private Integer bean_id;
	private String url;
	private String title;
	private String des;
	private Integer time_length;
	private String icon_path;
	private Integer play_count;
	/**
	 * play_count and play_count_format are stored independently, so updating the count does not
	 * refresh the formatted string.
	 */
	private String play_count_format;
	private Integer type;
	private String album_title;
	private String album_price;
	private Long time;
	/**
	 * download_id is only a stored Integer; nothing in this class ties it to a DbDownload's
	 * download_id.
	 */
	private Integer download_id;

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

	public String getIcon_path() {
		return icon_path;
	}

	public Integer getPlay_count() {
		return play_count;
	}

	public String getPlay_count_format() {
		return play_count_format;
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

	public String getUrl() {
		return url;
	}

	/**
	 * Returns null for an instance built by the empty constructor until set_id is called.
	 */
	public Long get_id() {
		return _id;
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

	public void setDes(String des) {
		this.des = des;
	}

	public void setDownload_id(Integer download_id) {
		this.download_id = download_id;
	}

	public void setIcon_path(String icon_path) {
		this.icon_path = icon_path;
	}

	public void setPlay_count(Integer play_count) {
		this.play_count = play_count;
	}

	public void setPlay_count_format(String play_count_format) {
		this.play_count_format = play_count_format;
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

	public void setUrl(String url) {
		this.url = url;
	}

	public void set_id(Long _id) {
		this._id = _id;
	}

	/**
	 * Parameter order is not field order: play_count_format comes last, after download_id and
	 * time, although its field sits next to play_count. For example, the ninth argument is type
	 * and the fourteenth is play_count_format.
	 */
	public DbPlayHistory(Long _id, Integer bean_id, String url, String title, String des, Integer time_length,
			String icon_path, Integer play_count, Integer type, String album_title, String album_price,
			Integer download_id, Long time, String play_count_format) {
		super();
		this._id = _id;
		this.bean_id = bean_id;
		this.url = url;
		this.title = title;
		this.des = des;
		this.time_length = time_length;
		this.icon_path = icon_path;
		this.play_count = play_count;
		this.type = type;
		this.album_title = album_title;
		this.album_price = album_price;
		this.download_id = download_id;
		this.time = time;
		this.play_count_format = play_count_format;
	}

	public DbPlayHistory() {
		super();
	}

}
