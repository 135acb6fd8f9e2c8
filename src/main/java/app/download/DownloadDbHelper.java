/*
 * Defines the download task database: its file name, schema version, single table and column
 * names, which DownloadDao uses to read rows back. SQLiteOpenHelper calls onCreate on the first
 * open and onUpgrade when the stored version is lower than DB_VERSION.
 */
package app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "tasksmanager.db";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade the next time an existing database
     * is opened.
     */
    private static final int DB_VERSION = 3;

    private static final String TABLE_NAME = "tasksmanger";

    // 定义字段
    public class DownloadColumn {
        public static final  String ID = "DownLoadId";
        public static final  String PATH = "path";
        public static final  String TITLE = "down_title";
        public static final  String DOWNLOADLNK = "downLoadLink";
    }

    public DownloadDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 创建下载任务表
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        final String sql = "CREATE TABLE IF NOT EXISTS "
                + TABLE_NAME
                + String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR )",
                DownloadColumn.ID, DownloadColumn.DOWNLOADLNK, DownloadColumn.PATH, DownloadColumn.TITLE);
        sqLiteDatabase.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // 只有从 1 升级到 2 或更高版本时清空数据表
        if (oldVersion == 1 && newVersion >= 2) {
            // Only the rows are deleted and the table and its columns stay; an upgrade from 2 to 3
            // leaves the data untouched.
            sqLiteDatabase.delete(TABLE_NAME, null, null);
        }
    }
}
