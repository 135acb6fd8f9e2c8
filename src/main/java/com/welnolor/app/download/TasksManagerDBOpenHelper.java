/*
 * Creates the SQLite file and the task table that the controller reads and writes, with DownLoadId
 * as INTEGER PRIMARY KEY.
 */
package com.welnolor.app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TasksManagerDBOpenHelper extends SQLiteOpenHelper {

  public final static String DATABASE_NAME = "tasksmanager.db"; //SQLiteDatabase:  <code>/data/data/...UID.../databases</code>
  public final static int DATABASE_VERSION = 3;

  public TasksManagerDBOpenHelper(Context context) {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String sql = "CREATE TABLE IF NOT EXISTS " + TasksManagerDBController.TABLE_NAME
        + String.format("(%s INTEGER PRIMARY KEY, %s VARCHAR, %s VARCHAR, %s VARCHAR )",
        "DownLoadId", "downLoadLink", "path", "down_title");
    db.execSQL(sql);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Rows are cleared only on a direct step from version 1 to 2; any other upgrade, such as 1 to
    // 3, keeps the table and its rows.
    if (oldVersion == 1 && newVersion == 2) {
      db.delete(TasksManagerDBController.TABLE_NAME, null, null);
    }
  }
}
