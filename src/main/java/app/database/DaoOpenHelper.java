/*
 * Open helper for the greenDAO store whose upgrade only logs the old and new version numbers, so
 * existing tables and rows are left unchanged.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import com.welnolor.app.utils.DebugUtil;

public class DaoOpenHelper extends DaoMaster.OpenHelper {
    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //数据库升级时只记录版本
        DebugUtil.debug("db","----数据库升级："+oldVersion+" to "+newVersion);
    }
}
