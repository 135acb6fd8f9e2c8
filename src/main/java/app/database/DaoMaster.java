/*
 * greenDAO entry point for schema version 1. It registers five DAO classes, can create their
 * tables, and hands out sessions that share the registered configs. OpenHelper passes the same
 * version to Android so that table creation runs on a new file.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.welnolor.app.database.DbAlbumPlayHistoryDao;
import com.welnolor.app.database.DbDownloadDao;
import com.welnolor.app.database.DbPlayHistoryDao;
import com.welnolor.app.database.DbProgressDao;
import com.welnolor.app.database.DbSearchDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false each createTable fails if its table already exists, which is why
        // OpenHelper calls this only from onCreate.
        DbAlbumPlayHistoryDao.createTable(db, ifNotExists);
        DbDownloadDao.createTable(db, ifNotExists);
        DbPlayHistoryDao.createTable(db, ifNotExists);
        DbProgressDao.createTable(db, ifNotExists);
        DbSearchDao.createTable(db, ifNotExists);
    }

    /**
     * Abstract, so subclasses such as DaoOpenHelper must supply onUpgrade, which runs when the
     * stored version is below 1.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            createAllTables(db, false);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, 1);
        registerDaoClass(DbAlbumPlayHistoryDao.class);
        registerDaoClass(DbDownloadDao.class);
        registerDaoClass(DbPlayHistoryDao.class);
        registerDaoClass(DbProgressDao.class);
        registerDaoClass(DbSearchDao.class);
    }

    /**
     * The Session identity scope keeps one cached entity object per key for the lifetime of the
     * session.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
