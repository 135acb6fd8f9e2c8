/*
 * Holds one download task's id, title, link and local path, and packs them into ContentValues for
 * a database write.
 */
package com.welnolor.app.download;

import android.content.ContentValues;

/**
 * One row of the download task table "tasksmanger".
 */
public class DownloadBean {
    public int id;
    public String title;
    public String downloadLink;
    public String path;

    /**
     * The column names differ from the fields: id goes into DownLoadId and title into down_title.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("DownLoadId", id);
        cv.put("downLoadLink", downloadLink);
        cv.put("path", path);
        cv.put("down_title", title);
        return cv;
    }
}
