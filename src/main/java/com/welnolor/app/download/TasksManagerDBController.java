package com.welnolor.app.download;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welnolor.app.app.CzgApplication;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.util.ArrayList;
import java.util.List;

public class TasksManagerDBController {

  private final SQLiteDatabase db;

  public TasksManagerDBController() {
    this.db = new TasksManagerDBOpenHelper(CzgApplication.getInstance()).getWritableDatabase();
  }

  /**
   * Returns rows by walking the cursor from the last row back, so in falling DownLoadId (the rowid)
   * order, not by insert time; an empty table gives an empty list.
   */
  public List<DownloadBean> getAllTasks() {
    Cursor c = db.rawQuery("SELECT * FROM " + TasksManagerDBController.TABLE_NAME, null);
    List<DownloadBean> list = new ArrayList<>();
    try {
      // moveToLast fails only when there are no rows, so the do-while below always has a current
      // row.
      if (!c.moveToLast()) { //if rows is 0 return;
        return list;
      }

      do {
        DownloadBean model = new DownloadBean();
        model.id = c.getInt(c.getColumnIndex("DownLoadId"));
        model.title = c.getString(c.getColumnIndex("down_title"));
        model.downloadLink = c.getString(c.getColumnIndex("downLoadLink"));
        model.path = c.getString(c.getColumnIndex("path"));
        list.add(model);
      } while (c.moveToPrevious()); //查找存在的返回true
    } finally {
      if (c != null) {
        c.close();
      }
    }

    return list; //返回查找结果
  }

  public DownloadBean addTask(final String url, final String path, final String down_title) { //返回downloaded_bean对象
    if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) { //验证数据
      return null;
    }

    final int id = FileDownloadUtils.generateId(url, path);//用url和path生成唯一id

    DownloadBean model = new DownloadBean(); //创建数据model
    model.id = id;
    model.title = down_title;
    model.downloadLink = url;
    model.path = path;
    // insert returns -1 on failure, including a primary key clash when the same url and path are
    // added twice.
    final boolean succeed = db.insert(TABLE_NAME, null, model.toContentValues()) != -1; //插入数据库，失败返回-1
    return succeed ? model : null;// returns the inserted row if success
  }

  public void delete(int idDownloaing) {
    // The id is passed as a bound string argument; SQLite compares it against the INTEGER column.
    db.delete(TasksManagerDBController.TABLE_NAME, "DownLoadId= ?", new String[]{idDownloaing + ""}); //delete this downloadId
  }

  public final static String TABLE_NAME = "tasksmanger";
}
