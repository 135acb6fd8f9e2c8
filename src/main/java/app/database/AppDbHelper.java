/*
 * Plain SQLite helper for the czg.db file at version 4, kept apart from the greenDAO store in
 * czgs.db. onCreate builds five tables in their current shape, so a fresh install needs no upgrade
 * step. onUpgrade brings databases from versions 1 to 3 forward by adding columns and rebuilding
 * czg_play_pro.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据操作
 */
public class AppDbHelper extends SQLiteOpenHelper {
    /**
     * Version 4 decides which onUpgrade branch runs; if it is raised without a matching case, the
     * upgrade returns at once.
     */
    public AppDbHelper(Context context){
        super(context,"czg.db",null,4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running it against a file that already holds
        // these tables leaves them untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS czg_progress_pro" +
                " (" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " play_id BIGINT, " +
                " type BIGINT, " +
                " progress BIGINT " +
                " )");

        db.execSQL("CREATE TABLE IF NOT EXISTS czg_play_pro" +
                " (" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " album_id BIGINT, " +
                " play_id BIGINT " +
                " )");
        // DownloadRepository reads these column names by name, including isDownlaod, so renaming a
        // column breaks its lookups.
        db.execSQL("CREATE TABLE IF NOT EXISTS czg_download" +
                " (" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " bean_id BIGINT, " +
                " download_id BIGINT, " +
                " download_url VARCHAR(40) ," +
                " title VARCHAR(40) ," +
                " des VARCHAR(40) ," +
                " time_length BIGINT ," +
                " icon_path VARCHAR(40) ," +
                " isDownlaod INT ," +
                " type INT ," +
                " play_type INT ," +
                " parent_id INT ," +
                " album_title VARCHAR(40) ," +
                " album_price VARCHAR(40) ," +
                " play_count INT ," +
                " time INTEGER ," +
                " download_path VARCHAR(40)" +
                " )");
        db.execSQL("CREATE TABLE IF NOT EXISTS czg_play_history" +
                " (" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " bean_id BIGINT, " +
                " url VARCHAR(40) ," +
                " title VARCHAR(40) ," +
                " des VARCHAR(40) ," +
                " time_length BIGINT ," +
                " icon_path VARCHAR(40) ," +
                " play_count INT ," +
                " type INT ," +
                " album_title VARCHAR(40) ," +
                " album_price VARCHAR(40) ," +
                " download_id BIGINT ," +
                " time INTEGER ," +
                " play_count_format VARCHAR(40) " +
                " )");
        db.execSQL("CREATE TABLE IF NOT EXISTS czg_search" +
                " (" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " name VARCHAR(40), " +
                " time INTEGER" +
                " )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each case adds only what that version lacked: from 1 both columns, from 2 only
        // download_path, from 3 nothing. Any other old version returns before the drop below.
        switch (oldVersion){
            case 1:
                db.execSQL("ALTER TABLE czg_play_history ADD play_count_format VARCHAR(40)");
                db.execSQL("ALTER TABLE czg_download ADD download_path VARCHAR(40)");
                break;
            case 2:
                db.execSQL("ALTER TABLE czg_download ADD download_path VARCHAR(40)");
                break;
            case 3:
                break;
            default:
                return;
        }

        // Reached only for old versions 1 to 3. Dropping czg_play_pro discards its rows and the
        // table is recreated empty below; czg_jm is removed if present.
        db.execSQL("DROP TABLE IF EXISTS czg_play_pro");
        db.execSQL("DROP TABLE IF EXISTS czg_jm");

        db.execSQL("CREATE TABLE IF NOT EXISTS czg_play_pro" +
                " (" +
                "  _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " album_id BIGINT, " +
                " play_id BIGINT " +
                " )");
    }
}
