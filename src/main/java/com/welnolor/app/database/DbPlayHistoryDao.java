/*
 * Maps DbPlayHistory objects to the fourteen-column DB_PLAY_HISTORY table for greenDAO.
 * createTable defines the columns, and Properties names them for queries. The two bindValues
 * methods copy an entity into a statement, and the readEntity methods build or refill an entity
 * from a cursor row. All of them share one column order: ordinal i in Properties is cursor column
 * offset + i and statement argument i + 1. After an insert, updateKeyAfterInsert writes the new
 * row id back into the entity.
 */
package com.welnolor.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import com.welnolor.app.bean.db.DbPlayHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Play history rows, keyed by bean id (see DbRepository.savePlayHistory).
 */
public class DbPlayHistoryDao extends AbstractDao<DbPlayHistory, Long> {

    /**
     * This is the same name that createTable quotes in its SQL, and the two must stay equal.
     */
    public static final String TABLENAME = "DB_PLAY_HISTORY";

    /**
     * Properties of entity DbPlayHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 13 fix each column's position, and bindValues and readEntity hard-code the
         * same positions. Only _id has true as its fourth argument, marking it as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Wrapper types (Integer, Long, String) let every column hold NULL. Time is a Long, and
         * every other numeric column after _id is an Integer.
         */
        public final static Property Bean_id = new Property(1, Integer.class, "bean_id", false, "BEAN_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Des = new Property(4, String.class, "des", false, "DES");
        public final static Property Time_length = new Property(5, Integer.class, "time_length", false, "TIME_LENGTH");
        public final static Property Icon_path = new Property(6, String.class, "icon_path", false, "ICON_PATH");
        public final static Property Play_count = new Property(7, Integer.class, "play_count", false, "PLAY_COUNT");
        public final static Property Type = new Property(8, Integer.class, "type", false, "TYPE");
        public final static Property Album_title = new Property(9, String.class, "album_title", false, "ALBUM_TITLE");
        public final static Property Album_price = new Property(10, String.class, "album_price", false, "ALBUM_PRICE");
        public final static Property Download_id = new Property(11, Integer.class, "download_id", false, "DOWNLOAD_ID");
        public final static Property Time = new Property(12, Long.class, "time", false, "TIME");
        public final static Property Play_count_format = new Property(13, String.class, "play_count_format", false, "PLAY_COUNT_FORMAT");
    }


    /**
     * The config and session go to AbstractDao unchanged; this class adds only the column mapping.
     */
    public DbPlayHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so a repeat call does
        // nothing. With false, the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite assign a new row id that is never reused whenever _id
        // is bound as NULL. No other column has a constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_PLAY_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BEAN_ID\" INTEGER," + // 1: bean_id
                "\"URL\" TEXT," + // 2: url
                "\"TITLE\" TEXT," + // 3: title
                "\"DES\" TEXT," + // 4: des
                "\"TIME_LENGTH\" INTEGER," + // 5: time_length
                "\"ICON_PATH\" TEXT," + // 6: icon_path
                "\"PLAY_COUNT\" INTEGER," + // 7: play_count
                "\"TYPE\" INTEGER," + // 8: type
                "\"ALBUM_TITLE\" TEXT," + // 9: album_title
                "\"ALBUM_PRICE\" TEXT," + // 10: album_price
                "\"DOWNLOAD_ID\" INTEGER," + // 11: download_id
                "\"TIME\" INTEGER," + // 12: time
                "\"PLAY_COUNT_FORMAT\" TEXT);"); // 13: play_count_format
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DbPlayHistory entity) {
        // Clearing first matters because null fields are skipped below. Without it, a reused
        // statement would keep the previous entity's value in that slot; after clearing, a skipped
        // slot is bound as NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // Statement arguments are 1-based, so each index here is the Properties ordinal plus
            // one: _id, ordinal 0, goes to argument 1.
            stmt.bindLong(1, _id);
        }

        Integer bean_id = entity.getBean_id();
        if (bean_id != null) {
            // Integer values are unboxed and widened to long for bindLong; for example, a bean_id
            // of 42 binds as 42L into argument 2.
            stmt.bindLong(2, bean_id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(5, des);
        }

        Integer time_length = entity.getTime_length();
        if (time_length != null) {
            stmt.bindLong(6, time_length);
        }

        String icon_path = entity.getIcon_path();
        if (icon_path != null) {
            stmt.bindString(7, icon_path);
        }

        Integer play_count = entity.getPlay_count();
        if (play_count != null) {
            stmt.bindLong(8, play_count);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }

        String album_title = entity.getAlbum_title();
        if (album_title != null) {
            stmt.bindString(10, album_title);
        }

        String album_price = entity.getAlbum_price();
        if (album_price != null) {
            stmt.bindString(11, album_price);
        }

        Integer download_id = entity.getDownload_id();
        if (download_id != null) {
            stmt.bindLong(12, download_id);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(13, time);
        }

        String play_count_format = entity.getPlay_count_format();
        if (play_count_format != null) {
            // play_count_format is a column of its own; it is stored as given and is not derived
            // from play_count here.
            stmt.bindString(14, play_count_format);
        }
    }

    /**
     * This body is the same as the DatabaseStatement overload above, written for Android's
     * SQLiteStatement. Any column change must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DbPlayHistory entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer bean_id = entity.getBean_id();
        if (bean_id != null) {
            stmt.bindLong(2, bean_id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(5, des);
        }

        Integer time_length = entity.getTime_length();
        if (time_length != null) {
            stmt.bindLong(6, time_length);
        }

        String icon_path = entity.getIcon_path();
        if (icon_path != null) {
            stmt.bindString(7, icon_path);
        }

        Integer play_count = entity.getPlay_count();
        if (play_count != null) {
            stmt.bindLong(8, play_count);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(9, type);
        }

        String album_title = entity.getAlbum_title();
        if (album_title != null) {
            stmt.bindString(10, album_title);
        }

        String album_price = entity.getAlbum_price();
        if (album_price != null) {
            stmt.bindString(11, album_price);
        }

        Integer download_id = entity.getDownload_id();
        if (download_id != null) {
            stmt.bindLong(12, download_id);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(13, time);
        }

        String play_count_format = entity.getPlay_count_format();
        if (play_count_format != null) {
            stmt.bindString(14, play_count_format);
        }
    }

    /**
     * The key is the first column of the entity within the row, and a NULL _id reads as null
     * rather than going through getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbPlayHistory readEntity(Cursor cursor, int offset) {
        // Arguments follow the DbPlayHistory constructor order, which matches the column ordinals,
        // and each NULL column becomes null. With offset 3, for example, title (ordinal 3) is read
        // from cursor column 6.
        DbPlayHistory entity = new DbPlayHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bean_id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // des
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // time_length
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // icon_path
                cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // play_count
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // type
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // album_title
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // album_price
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // download_id
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // time
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // play_count_format
        );
        return entity;
    }

    /**
     * This in-place variant refills an existing entity through its setters, in the same column
     * order, without creating a new object.
     */
    @Override
    public void readEntity(Cursor cursor, DbPlayHistory entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBean_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDes(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime_length(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIcon_path(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPlay_count(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setAlbum_title(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAlbum_price(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDownload_id(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setTime(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setPlay_count_format(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    public final Long updateKeyAfterInsert(DbPlayHistory entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY, SQLite's rowId is the _id value. If the largest
        // id ever used is 7 and the entity's _id was null, the row gets 8 and the entity's _id
        // becomes 8.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DbPlayHistory entity) {
        // A null entity is tolerated here and yields null; hasKey below calls get_id directly and
        // so needs a non-null entity.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbPlayHistory entity) {
        // A null _id means the entity has not been inserted or loaded with a key through this DAO.
        return entity.get_id() != null;
    }

    /**
     * Returns true; DbPlayHistory has a setter for every column, which the in-place readEntity
     * relies on.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
