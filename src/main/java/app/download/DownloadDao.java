/*
 * Reads saved download tasks from the local SQLite table that DownloadDbHelper creates, and turns
 * each row into a DownloadBean. The constructor opens a writable database once, and queryAllTasks
 * reuses that connection for every read.
 */
package app.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnolor.app.app.CzgApplication;
import com.welnolor.app.download.DownloadBean;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

    public final SQLiteDatabase database;

    public DownloadDao() {
        DownloadDbHelper dbHelper = new DownloadDbHelper(CzgApplication.getContext());
        database = dbHelper.getWritableDatabase();
    }

    public List<DownloadBean> queryAllTasks() {
        final String sql = "SELECT * FROM tasksmanger";
        Cursor cursor = database.rawQuery(sql, null);

        List<DownloadBean> list = new ArrayList<>();
        try {
            // The loop starts at the last row and steps back with moveToPrevious, so the list
            // comes out in reverse cursor order; an empty table returns an empty list.
            if (!cursor.moveToLast()) {
                return list;
            }

            do {
                // 封装成DownloadBean对象
                DownloadBean bean = new DownloadBean();
                bean.id = cursor.getInt(cursor.getColumnIndex(DownloadDbHelper.DownloadColumn.ID));
                bean.title = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.DownloadColumn.TITLE));
                bean.downloadLink = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.DownloadColumn.DOWNLOADLNK));
                bean.path = cursor.getString(cursor.getColumnIndex(DownloadDbHelper.DownloadColumn.PATH));
                list.add(bean);
            } while (cursor.moveToPrevious());
        } finally {
            // Closing in finally releases the cursor even if a column read throws.
            cursor.close();
        }

        return list;
    }
}
