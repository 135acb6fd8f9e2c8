/*
 * Reads and clears download records in czg.db through AppDbHelper. Each method opens the database,
 * runs its statement and then closes it, so the next call reopens it.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welnolor.app.bean.db.DbDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户下载数据缓存
 */
public class DownloadRepository {

    public AppDbHelper helper;
    public Context context;

    public DownloadRepository(Context context){
        this.context = context;
        helper = new AppDbHelper(context);
    }

    public void clearDownloads(){
        SQLiteDatabase db = helper.getWritableDatabase();
        if(db.isOpen()){
            // Removes every row, whether the download finished or not.
            db.execSQL("delete from czg_download");
            db.close();
        }
    }

    public List<DbDownload> queryDownloads(){
        List<DbDownload> downloads = new ArrayList<>();
        SQLiteDatabase database = helper.getWritableDatabase();
        // Returns an empty list when the database is not open; an empty table also yields an empty
        // list.
        if(!database.isOpen()){
            return downloads;
        }

        // Rows come newest first by the time column, and the filter below keeps that order.
        Cursor cursor = database.rawQuery("SELECT * FROM czg_download ORDER BY time desc", null);
        while (cursor.moveToNext()){


            int isDownloaded = cursor.getInt(cursor.getColumnIndex("isDownlaod"));
            // Only rows whose isDownlaod equals 1 become entries, so unfinished downloads never
            // appear in the result.
            if(isDownloaded == 1){
                DbDownload download = new DbDownload();
                int playType = cursor.getInt(cursor.getColumnIndex("play_type"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));

                //业务的id
                download.setBean_id(cursor.getInt(cursor.getColumnIndex("bean_id")));
                download.setDownload_id(cursor.getInt(cursor.getColumnIndex("download_id")));
                download.setDownload_url(cursor.getString(cursor.getColumnIndex("download_url")));
                download.setDownload_path(cursor.getString(cursor.getColumnIndex("download_path")));
                download.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                download.setDes(cursor.getString(cursor.getColumnIndex("des")));
                download.setTime_length(cursor.getInt(cursor.getColumnIndex("time_length")));
                download.setIcon_path(cursor.getString(cursor.getColumnIndex("icon_path")));
                download.setAlbum_title(cursor.getString(cursor.getColumnIndex("album_title")));
                download.setAlbum_price(cursor.getString(cursor.getColumnIndex("album_price")));
                download.setType(type);
                // The flag is set to true directly, since the filter above already required it.
                download.setIsDownlaod(true);
                download.setPlay_type(playType);
                download.setParent_id(cursor.getInt(cursor.getColumnIndex("parent_id")));

                downloads.add(download);
            }
        }
        // Closing both here means callers get detached objects, and the helper opens a fresh
        // connection on its next use.
        cursor.close();
        database.close();
        return downloads;
    }
}
