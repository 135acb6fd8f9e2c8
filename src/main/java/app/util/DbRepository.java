/*
 * Stores and reads local playback, download, search and progress records through five greenDAO
 * DAOs taken from DatabaseManager. Most save methods look a row up by its key field and insert the
 * given object when none matches. Otherwise they copy only selected fields into the stored row, so
 * the argument itself is not written in that case. The download saves insert only when the bean id
 * is new and leave existing rows alone. Read methods return a fallback such as -1, 0, an empty
 * string or false when no row matches, and download lists filter on type, the IsDownlaod flag and
 * sometimes play type, newest Time first.
 */
package app.util;

import android.content.Context;

import app.database.DatabaseManager;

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

import java.util.ArrayList;
import java.util.List;

public class DbRepository {
    private final DbAlbumPlayHistoryDao albumPlayHistoryDao;
    private final DbSearchDao searchDao;
    private final DbProgressDao progressDao;
    private final DbDownloadDao downloadDao;
    private final DbPlayHistoryDao playHistoryDao;

    public DbRepository(Context context) {
        this.albumPlayHistoryDao = DatabaseManager.getInstance(context).getAlbumPlayHistoryDao();
        this.searchDao = DatabaseManager.getInstance(context).getSearchDao();
        this.progressDao = DatabaseManager.getInstance(context).getProgressDao();
        this.downloadDao = DatabaseManager.getInstance(context).getDownloadDao();
        this.playHistoryDao = DatabaseManager.getInstance(context).getPlayHistoryDao();
    }

    /**
     * Upsert keyed on album id: a new album inserts the whole object, and a known one only gets
     * its play id replaced. unique() assumes at most one row per album id.
     */
    public void saveAlbumPlayHistory(DbAlbumPlayHistory albumPlayHistory) {
        if (albumPlayHistory == null) {
            return;
        }

        DbAlbumPlayHistory history = albumPlayHistoryDao.queryBuilder().where(DbAlbumPlayHistoryDao.Properties.Album_id.eq(albumPlayHistory.getAlbum_id())).unique();
        if (history == null) {
            albumPlayHistoryDao.insert(albumPlayHistory);
        } else {
            history.setPlay_id(albumPlayHistory.getPlay_id());
            albumPlayHistoryDao.update(history);
        }
    }

    /**
     * Returns -1 when the album has no stored row.
     */
    public int getAlbumPlayId(int albumId) {
        DbAlbumPlayHistory history = albumPlayHistoryDao.queryBuilder().where(DbAlbumPlayHistoryDao.Properties.Album_id.eq(albumId)).unique();
        return history == null ? -1 : history.getPlay_id();
    }

    /**
     * Inserts only when no row has this bean id; an existing row keeps all its old values.
     */
    public void saveDownload(DbDownload download) {
        if (download == null) {
            return;
        }

        DbDownload bean = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(download.getBean_id())).unique();
        if (bean == null) {
            downloadDao.insert(download);
        }
    }

    public void saveDownloads(List<DbDownload> downloads) {
        if (downloads == null || downloads.size() == 0) {
            return;
        }
        // Runs one lookup per element under the same insert-if-new rule as saveDownload. Later
        // elements in the list that repeat an earlier bean id are skipped as well.
        for (DbDownload download : downloads) {
            DbDownload bean = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(download.getBean_id())).unique();
            if (bean == null) {
                downloadDao.insert(download);
            }
        }
    }

    /**
     * Keyed on download id, whereas deleteDownloadByBeanId uses the bean id; nothing happens when
     * no row matches.
     */
    public void deleteDownloadById(int downloadId) {
        DbDownload download = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Download_id.eq(downloadId)).unique();
        if (download != null) {
            downloadDao.delete(download);
        }
    }

    public void deleteDownloadByBeanId(int beanId) {
        DbDownload download = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(beanId)).unique();
        if (download != null) {
            downloadDao.delete(download);
        }
    }

    /**
     * Rows are found by download id. The flag written here is the one the list, count and
     * isDownloaded queries filter on.
     */
    public void setDownloaded(int downloadId, Boolean isDownloaded) {
        DbDownload download = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Download_id.eq(downloadId)).unique();
        if (download != null) {
            download.setIsDownlaod(isDownloaded);
            downloadDao.update(download);
        }
    }

    /**
     * Returns 0 when no row has this bean id.
     */
    public int getDownloadIdByBeanId(int beanId) {
        DbDownload download = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(beanId)).unique();
        return download != null ? download.getDownload_id() : 0;
    }

    /**
     * Counts rows whose IsDownlaod flag is true; an empty result gives 0.
     */
    public int getDownloadingCount() {
        List<DbDownload> downloads = downloadDao.queryBuilder().where(DbDownloadDao.Properties.IsDownlaod.eq(true)).build().list();
        return downloads != null ? downloads.size() : 0;
    }

    /**
     * Returns rows of type 1 with the flag set, newest Time first; getDownloadsOfType2 differs
     * only in using type 2.
     */
    public List<DbDownload> getDownloadsOfType1() {
        return downloadDao.queryBuilder().where(DbDownloadDao.Properties.Type.eq(1), DbDownloadDao.Properties.IsDownlaod.eq(true)).orderDesc(DbDownloadDao.Properties.Time).build().list();
    }
    public List<DbDownload> getDownloadsOfType2() {
        return downloadDao.queryBuilder().where(DbDownloadDao.Properties.Type.eq(2), DbDownloadDao.Properties.IsDownlaod.eq(true)).orderDesc(DbDownloadDao.Properties.Time).build().list();
    }

    /**
     * Note the argument order: the row is found by beanId and then given downloadId, which later
     * lookups by download id rely on.
     */
    public void setDownloadId(int downloadId, int beanId) {
        DbDownload download = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(beanId)).unique();
        if (download != null) {
            download.setDownload_id(downloadId);
            downloadDao.update(download);
        }
    }

    /**
     * Returns false when no row has this download id.
     */
    public boolean isDownloaded(int downloadId) {
        DbDownload download = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Download_id.eq(downloadId)).unique();
        return download != null ? download.getIsDownlaod() : false;
    }


    /**
     * Returns an empty string, not null, when no row has this bean id.
     */
    public String getDownloadUrlByBeanId(int beanId) {
        DbDownload download = downloadDao.queryBuilder().where(DbDownloadDao.Properties.Bean_id.eq(beanId)).unique();
        return download != null ? download.getDownload_url() : "";
    }

    /**
     * Same as getDownloadsOfType2 plus Play_type 1; getDownloadsOfType1WithPlayType1 mirrors it
     * for type 1.
     */
    public List<DbDownload> getDownloadsOfType2WithPlayType1() {
        return downloadDao.queryBuilder()
                .where(DbDownloadDao.Properties.Type.eq(2), DbDownloadDao.Properties.IsDownlaod.eq(true), DbDownloadDao.Properties.Play_type.eq(1))
                .orderDesc(DbDownloadDao.Properties.Time).build().list();
    }

    public List<DbDownload> getDownloadsOfType1WithPlayType1() {
        return downloadDao.queryBuilder()
                .where(DbDownloadDao.Properties.Type.eq(1), DbDownloadDao.Properties.IsDownlaod.eq(true), DbDownloadDao.Properties.Play_type.eq(1))
                .orderDesc(DbDownloadDao.Properties.Time).build().list();
    }

    /**
     * Keyed on bean id and stamped with the current time, which orders getPlayHistoryBeans. A
     * repeat play moves the row to the top and refreshes only its formatted play count; title, url
     * and the other fields stay as first saved.
     */
    public void savePlayHistory(DbPlayHistory history) {
        if (history == null) {
            return;
        }

        DbPlayHistory playHistory = playHistoryDao.queryBuilder().where(DbPlayHistoryDao.Properties.Bean_id.eq(history.getBean_id())).unique();
        long time = System.currentTimeMillis();
        if (playHistory == null) {
            history.setTime(time);
            playHistoryDao.insert(history);
        } else {
            playHistory.setTime(time);
            playHistory.setPlay_count_format(history.getPlay_count_format());
            playHistoryDao.update(playHistory);
        }
    }

    public List<DetlailBean> getPlayHistoryBeans() {
        List<DetlailBean> beans = new ArrayList<>();
        // Only the 20 most recent rows are read, newest first.
        List<DbPlayHistory> playHistories = playHistoryDao.queryBuilder().orderDesc(DbPlayHistoryDao.Properties.Time).limit(20).build().list();

        for (DbPlayHistory history : playHistories) {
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
            // Type 1 records get an Album and every other type gets a Course, and both take the
            // stored album price and title. So a type 2 row yields a Course with those values.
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
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Keyed on name: a repeated search only refreshes its time, which getRecentSearches sorts by.
     */
    public void saveSearch(DbSearch dbSearch) {
        if (dbSearch == null) {
            return;
        }

        DbSearch search = searchDao.queryBuilder().where(DbSearchDao.Properties.Name.eq(dbSearch.getName())).unique();
        long currentTime = System.currentTimeMillis();
        if (search == null) {
            dbSearch.setTime(currentTime);
            searchDao.insert(dbSearch);
        } else {
            search.setTime(currentTime);
            searchDao.update(search);
        }
    }

    public List<DbSearch> getRecentSearches() {
        // Returns the four newest searches.
        return searchDao.queryBuilder().orderDesc(DbSearchDao.Properties.Time).limit(4).build().list();
    }

    public void clearSearches() {
        // Loads every row and deletes them in one transaction.
        List<DbSearch> searches = searchDao.queryBuilder().build().list();
        searchDao.deleteInTx(searches);
    }

    public void saveProgress(DbProgress progress) {
        if (progress == null) {
            return;
        }

        // The key is play id together with type, so one play id can hold separate progress for
        // different types. An existing row only gets its progress value replaced.
        DbProgress db = progressDao.queryBuilder().where(DbProgressDao.Properties.Play_id.eq(progress.getPlay_id()), DbProgressDao.Properties.Type.eq(progress.getType())).unique();
        if (db == null) {
            progressDao.insert(progress);
        } else {
            db.setProgress(progress.getProgress());
            progressDao.update(db);
        }
    }

    /**
     * Matches on both play id and type, as saveProgress does. Returns 0
     * when no row matches.
     */
    public int getProgressValue(int playId, int type) {
        DbProgress progress = progressDao.queryBuilder()
                .where(DbProgressDao.Properties.Play_id.eq(playId), DbProgressDao.Properties.Type.eq(type))
                .unique();
        return progress == null ? 0 : progress.getProgress();
    }
}
