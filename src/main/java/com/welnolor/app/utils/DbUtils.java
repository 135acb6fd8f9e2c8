/*
 * Wraps five DAOs from the shared DatabaseManager: search history, playback progress, last played
 * item per album, downloads and play history. Most add methods first look up a row by a key and
 * then either insert the given object or copy selected fields into the stored row; the download
 * adders skip existing rows instead. Single-value lookups return a fixed default when no row
 * matches: 0, -1, "" or false.
 */
package com.welnolor.app.utils;

import android.content.Context;

import com.welnolor.app.bean.DetlailBean;
import com.welnolor.app.bean.course.Course;
import com.welnolor.app.bean.db.DbAlbumPlayHistory;
import com.welnolor.app.bean.db.DbDownload;
import com.welnolor.app.bean.db.DbPlayHistory;
import com.welnolor.app.bean.db.DbProgress;
import com.welnolor.app.bean.db.DbSearch;
import com.welnolor.app.bean.story.Album;
import com.welnolor.app.database.DbAlbumPlayHistoryDao;
import com.welnolor.app.database.DbDownloadDao;
import com.welnolor.app.database.DbPlayHistoryDao;
import com.welnolor.app.database.DbProgressDao;
import com.welnolor.app.database.DbSearchDao;
import app.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class DbUtils {

    /**
     * Only the four most recent searches are returned by getSearchRecord; older rows stay stored
     * until clearSearchRecord runs.
     */
    private static final int SHOW_SEARCH_LENGTH = 4;

    private final DbAlbumPlayHistoryDao albumPlayHistoryDao;
    private final DbSearchDao searchDao;
    private final DbProgressDao progressDao;
    private final DbDownloadDao downloadDao;
    private final DbPlayHistoryDao playHistoryDao;

    /**
     * All DAOs come from the same DatabaseManager instance, so every DbUtils shares one database.
     */
    public DbUtils(Context context) {
        albumPlayHistoryDao = DatabaseManager.getInstance(context).getAlbumPlayHistoryDao();
        searchDao = DatabaseManager.getInstance(context).getSearchDao();
        progressDao = DatabaseManager.getInstance(context).getProgressDao();
        downloadDao = DatabaseManager.getInstance(context).getDownloadDao();
        playHistoryDao = DatabaseManager.getInstance(context).getPlayHistoryDao();
    }

    /**
     * Deduplicates by name: a repeated search only has its time bumped, which moves it back to the
     * front of getSearchRecord's newest-first order.
     */
    public void addSearch(DbSearch search) {
        if (search == null) return;
        DbSearch one = searchDao.queryBuilder().where(DbSearchDao.Properties.Name.eq(search.getName())).unique();
        long time = System.currentTimeMillis();
        if (one == null) {
            search.setTime(time);
            searchDao.insert(search);
        } else {
            one.setTime(time);
            searchDao.update(one);
        }
    }

    /**
     * 清空记录
     */
    public void clearSearchRecord() {
        // Loads every search row and deletes them all in a single transaction.
        List<DbSearch> tempList = searchDao.queryBuilder().build().list();
        searchDao.deleteInTx(tempList);
    }

    public List<DbSearch> getSearchRecord() {
        return searchDao.queryBuilder().orderDesc(DbSearchDao.Properties.Time).limit(SHOW_SEARCH_LENGTH).build().list();
    }

    /**
     * Matches on play_id alone, so an existing row keeps its stored type and only its progress
     * value is overwritten.
     */
    public void addProgress(DbProgress progress) {
        if (progress == null) return;
        DbProgress one = progressDao.queryBuilder().where(DbProgressDao.Properties.Play_id.eq(progress.getPlay_id())).unique();
        if (one == null) {
            progressDao.insert(progress);
        } else {
            one.setProgress(progress.getProgress());
            progressDao.update(one);
        }
    }

    /**
     * Matches on both play_id and type and returns 0 when there is no such row, so an unplayed
     * item starts from the beginning.
     */
    public int getProgress(int play_id, int type) {
        int progress = 0;
        DbProgress one = progressDao.queryBuilder().where(DbProgressDao.Properties.Play_id.eq(play_id), DbProgressDao.Properties.Type.eq(type)).unique();
        if (one != null) {
            progress = one.getProgress();
        }
        return progress;
    }

    /**
     * Keeps one row per album that holds the last played play_id; a later call for the same album
     * replaces that id.
     */
    public void addAlbumPlayHistory(DbAlbumPlayHistory albumPlayHistory) {
        if (albumPlayHistory == null) return;
        DbAlbumPlayHistory one = albumPlayHistoryDao.queryBuilder().where(DbAlbumPlayHistoryDao.Properties.Album_id.eq(albumPlayHistory.getAlbum_id())).unique();
        if (one == null) {
            albumPlayHistoryDao.insert(albumPlayHistory);
        } else {
            one.setPlay_id(albumPlayHistory.getPlay_id());
            albumPlayHistoryDao.update(one);
        }
    }

    /**
     * Returns -1 when the album has no history, which keeps "none" apart from a play id of 0.
     */
    public int getAlbumPlayId(int album_id) {
        int play_id = -1;
        DbAlbumPlayHistory one = albumPlayHistoryDao.queryBuilder().where(DbAlbumPlayHistoryDao.Properties.Album_id.eq(album_id)).unique();
        if (one != null) {
            play_id = one.getPlay_id();
        }
        return play_id;
    }

    /**
     * Keyed by bean_id: when a row already exists, the new object is ignored entirely and none of
     * its fields are copied.
     */
    public void addDownload(DbDownload download) {
        if (download == null) return;
        DbDownload one = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(download.getBean_id())).unique();
        if (one == null) {
            downloadDao.insert(download);
        }
    }

    /**
     * Applies the addDownload rule to each element, with one lookup per item; null or empty lists
     * do nothing.
     */
    public void addDownloadList(List<DbDownload> downloadList) {
        if (downloadList == null || downloadList.size() == 0) return;
        for (DbDownload download : downloadList) {
            DbDownload one = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(download.getBean_id())).unique();
            if (one == null) {
                downloadDao.insert(download);
            }
        }
    }

    /**
     * Keyed by bean_id: a repeat play refreshes only the time and play_count_format, so it moves
     * to the top of getPlayList while its other stored fields stay as first saved.
     */
    public void addPlay(DbPlayHistory playHistory) {
        if (playHistory == null) return;
        DbPlayHistory one = playHistoryDao.queryBuilder().where(DbPlayHistoryDao.Properties.Bean_id.eq(playHistory.getBean_id())).unique();
        long time = System.currentTimeMillis();
        if (one == null) {
            playHistory.setTime(time);
            playHistoryDao.insert(playHistory);
        } else {
            one.setTime(time);
            one.setPlay_count_format(playHistory.getPlay_count_format());
            playHistoryDao.update(one);
        }
    }

    /**
     * Attaches the downloader's id to the row found by bean_id; later lookups by download_id
     * depend on this having run.
     */
    public void updateDownloadID(int download_id, int bean_id) {
        DbDownload one = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(bean_id)).unique();
        if (one != null) {
            one.setDownload_id(download_id);
            downloadDao.update(one);
        }
    }

    /**
     * Returns 0 when no row exists for the bean.
     */
    public int getDownloadID(int bean_id) {
        int id = 0;
        DbDownload one = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(bean_id)).unique();
        if (one != null) {
            id = one.getDownload_id();
        }
        return id;
    }

    /**
     * Returns an empty string when no row exists for the bean.
     */
    public String getDownloadUrl(int bean_id) {
        String url = "";
        DbDownload one = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(bean_id)).unique();
        if (one != null) {
            url = one.getDownload_url();
        }
        return url;
    }

    /**
     * Counts only rows flagged as finished, loading them all to take the size.
     */
    public int getDownloadCount() {
        List<DbDownload> list = downloadDao.queryBuilder().where( DbDownloadDao.Properties.IsDownlaod.eq(true)).build().list();
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Looks the row up by download_id rather than bean_id, so it has no effect until
     * updateDownloadID has stored that id.
     */
    public void updateDownload(int download_id, Boolean IsDownlaod) {
        DbDownload one = downloadDao.queryBuilder().where( DbDownloadDao.Properties.Download_id.eq(download_id)).unique();
        if (one != null) {
            one.setIsDownlaod(IsDownlaod);
            downloadDao.update(one);
        }
    }

    public boolean isDownloadComplete(int download_id) {
        DbDownload one = downloadDao.queryBuilder().where( DbDownloadDao.Properties.Download_id.eq(download_id)).unique();
        if (one != null) {
            return one.getIsDownlaod();
        }
        return false;
    }

    /**
     * Finished downloads of type 1, newest first; the Music variant below also requires play_type
     * 1, and the two Course methods do the same for type 2.
     */
    public List<DbDownload> getDownloadGushiList() {
        return downloadDao.queryBuilder().where(DbDownloadDao.Properties.Type.eq(1),DbDownloadDao.Properties.IsDownlaod.eq(true)).orderDesc(DbDownloadDao.Properties.Time).build().list();
    }

    public List<DbDownload> getDownloadGushiMusicList() {
        return downloadDao.queryBuilder().where(DbDownloadDao.Properties.Type.eq(1),DbDownloadDao.Properties.IsDownlaod.eq(true),DbDownloadDao.Properties.Play_type.eq(1)).orderDesc(DbDownloadDao.Properties.Time).build().list();
    }

    public List<DbDownload> getDownloadCourseList() {
        return downloadDao.queryBuilder().where(DbDownloadDao.Properties.Type.eq(2),DbDownloadDao.Properties.IsDownlaod.eq(true)).orderDesc(DbDownloadDao.Properties.Time).build().list();
    }
    public List<DbDownload> getDownloadCourseMusicList() {
        return downloadDao.queryBuilder().where(DbDownloadDao.Properties.Type.eq(2),DbDownloadDao.Properties.IsDownlaod.eq(true),DbDownloadDao.Properties.Play_type.eq(1)).orderDesc(DbDownloadDao.Properties.Time).build().list();
    }

    /**
     * Removes the row for a bean if present; a missing row is silently ignored.
     */
    public void deleteDownload(int bean_id) {
        DbDownload one = downloadDao.queryBuilder().where( DbDownloadDao.Properties.Bean_id.eq(bean_id)).unique();
        if (one != null) downloadDao.delete(one);
    }

    /**
     * Same removal, but keyed by download_id, the id stored through updateDownloadID.
     */
    public void deleteDownloadByDownloadID(int download_id) {
        DbDownload one = downloadDao.queryBuilder().where( DbDownloadDao.Properties.Download_id.eq(download_id)).unique();
        if (one != null) downloadDao.delete(one);
    }

    /**
     * Maps the 20 most recent play-history rows into DetlailBean objects, newest first. Type 1
     * rows get an Album and all other types get a Course, both built from the same album_price and
     * album_title columns.
     */
    public List<DetlailBean> getPlayList() {
        List<DetlailBean> mList = new ArrayList<>();
        List<DbPlayHistory> playHistoryList = playHistoryDao.queryBuilder().orderDesc(DbPlayHistoryDao.Properties.Time).limit(20).build().list();
        for (DbPlayHistory history : playHistoryList) {
            DetlailBean bean = new DetlailBean();
            bean.setType(history.getType());
            bean.setDownloadID(history.getDownload_id());
            bean.setId(history.getBean_id());
            bean.setFile_path(history.getUrl());
            bean.setTitle(history.getTitle());
            bean.setMemo(history.getDes());
            bean.setTime_length(history.getTime_length());
            bean.setIcon(history.getIcon_path());
            bean.setPlay_count(history.getPlay_count());
            bean.setPlay_count_format(history.getPlay_count_format());
            if (history.getType() == 1) {
                Album album = new Album();
                album.setPrice(history.getAlbum_price());
                album.setTitle(history.getAlbum_title());
                bean.setAlbum(album);
            } else {
                Course course = new Course();
                course.setPrice(history.getAlbum_price());
                course.setTitle(history.getAlbum_title());
                bean.setCourse(course);
            }
            mList.add(bean);
        }


        return mList;
    }
}
