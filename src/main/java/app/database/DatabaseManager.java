/*
 * Lazily created singleton that opens the greenDAO store czgs.db for writing and keeps one session
 * whose DAO getters it forwards.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.welnolor.app.database.DbAlbumPlayHistoryDao;
import com.welnolor.app.database.DbDownloadDao;
import com.welnolor.app.database.DbPlayHistoryDao;
import com.welnolor.app.database.DbProgressDao;
import com.welnolor.app.database.DbSearchDao;

//数据库管理类
public class DatabaseManager {
    public static DatabaseManager instance;
    public DaoSession session;

    public DatabaseManager(Context context){
        // The database opens here, so the first getInstance call runs table creation or upgrade on
        // the caller's thread.
        SQLiteOpenHelper helper = new DaoOpenHelper(context,"czgs.db",null);
        DaoMaster master = new DaoMaster(helper.getWritableDatabase());
        session = master.newSession();
    }

    public static DatabaseManager getInstance(Context context){
        // Only the context from the first call is used; later calls return the stored instance
        // whatever context they pass.
        if(instance == null){
            instance = new DatabaseManager(context);
        }
        return instance;
    }

    public DbAlbumPlayHistoryDao getAlbumPlayHistoryDao(){
        return session.getAlbumPlayHistoryDao();
    }

    public DbDownloadDao getDownloadDao(){
        return session.getDownloadDao();
    }
    public DbPlayHistoryDao getPlayHistoryDao(){
        return session.getPlayHistoryDao();
    }
    public DbProgressDao getProgressDao(){
        return session.getProgressDao();
    }
    public DbSearchDao getSearchDao(){
        return session.getSearchDao();
    }
}
