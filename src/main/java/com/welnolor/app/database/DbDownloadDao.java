/*
 * Maps DbDownload entities to the seventeen-column DB_DOWNLOAD SQLite table through greenDAO.
 * createTable defines the columns, the two bindValues overloads copy an entity's fields into an
 * insert statement, and the readEntity methods turn a cursor row back into a new or existing
 * entity. Properties, createTable, bindValues and readEntity all rely on one column order, so
 * adding or moving a field means editing each of them. SQLite assigns the _id key on insert, and
 * updateKeyAfterInsert writes it back into the entity.
 */
package com.welnolor.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import com.welnolor.app.bean.db.DbDownload;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Keyed by a Long _id. A null key means the entity has not been stored yet, which is what hasKey
 * checks.
 */
public class DbDownloadDao extends AbstractDao<DbDownload, Long> {

    /**
     * greenDAO uses this as the table name, so it must equal the name built in createTable.
     */
    public static final String TABLENAME = "DB_DOWNLOAD";

    /**
     * Properties of entity DbDownload.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property carries the column index, Java type, field name, primary-key flag and
         * column name. The index equals the cursor offset in readEntity and is one less than the
         * bind position; for example, Download_path is index 16 and is bound at 17.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Bean_id = new Property(1, Integer.class, "bean_id", false, "BEAN_ID");
        public final static Property Download_id = new Property(2, Integer.class, "download_id", false, "DOWNLOAD_ID");
        public final static Property Download_url = new Property(3, String.class, "download_url", false, "DOWNLOAD_URL");
        public final static Property Title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property Des = new Property(5, String.class, "des", false, "DES");
        public final static Property Time_length = new Property(6, Integer.class, "time_length", false, "TIME_LENGTH");
        public final static Property Icon_path = new Property(7, String.class, "icon_path", false, "ICON_PATH");
        /**
         * The column name keeps the field's spelling IS_DOWNLAOD, so queries must use this
         * Property rather than a retyped name.
         */
        public final static Property IsDownlaod = new Property(8, Boolean.class, "isDownlaod", false, "IS_DOWNLAOD");
        public final static Property Type = new Property(9, Integer.class, "type", false, "TYPE");
        public final static Property Play_type = new Property(10, Integer.class, "play_type", false, "PLAY_TYPE");
        public final static Property Parent_id = new Property(11, Integer.class, "parent_id", false, "PARENT_ID");
        public final static Property Album_title = new Property(12, String.class, "album_title", false, "ALBUM_TITLE");
        public final static Property Album_price = new Property(13, String.class, "album_price", false, "ALBUM_PRICE");
        public final static Property Play_count = new Property(14, Integer.class, "play_count", false, "PLAY_COUNT");
        /**
         * Time is a Long and Time_length is an Integer, but both columns are SQLite INTEGER. The
         * Java type decides which cursor getter readEntity uses.
         */
        public final static Property Time = new Property(15, Long.class, "time", false, "TIME");
        public final static Property Download_path = new Property(16, String.class, "download_path", false, "DOWNLOAD_PATH");
    }


    public DbDownloadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL becomes CREATE TABLE IF NOT EXISTS and does nothing when
        // the table exists. With false, creating an existing table raises an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // SQLite has no boolean type, so IS_DOWNLAOD is an INTEGER holding 1 or 0. ALBUM_PRICE is
        // TEXT, so a price is stored as exactly the string the entity held.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_DOWNLOAD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"BEAN_ID\" INTEGER," + // 1: bean_id
                "\"DOWNLOAD_ID\" INTEGER," + // 2: download_id
                "\"DOWNLOAD_URL\" TEXT," + // 3: download_url
                "\"TITLE\" TEXT," + // 4: title
                "\"DES\" TEXT," + // 5: des
                "\"TIME_LENGTH\" INTEGER," + // 6: time_length
                "\"ICON_PATH\" TEXT," + // 7: icon_path
                "\"IS_DOWNLAOD\" INTEGER," + // 8: isDownlaod
                "\"TYPE\" INTEGER," + // 9: type
                "\"PLAY_TYPE\" INTEGER," + // 10: play_type
                "\"PARENT_ID\" INTEGER," + // 11: parent_id
                "\"ALBUM_TITLE\" TEXT," + // 12: album_title
                "\"ALBUM_PRICE\" TEXT," + // 13: album_price
                "\"PLAY_COUNT\" INTEGER," + // 14: play_count
                "\"TIME\" INTEGER," + // 15: time
                "\"DOWNLOAD_PATH\" TEXT);"); // 16: download_path
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DbDownload entity) {
        // Bindings are reset first because a reused statement keeps its old values. Every null
        // field below is skipped, so after the reset it is inserted as SQL NULL.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            // A null _id leaves parameter 1 unbound, so SQLite chooses the AUTOINCREMENT primary
            // key.
            stmt.bindLong(1, _id);
        }

        Integer bean_id = entity.getBean_id();
        if (bean_id != null) {
            stmt.bindLong(2, bean_id);
        }

        Integer download_id = entity.getDownload_id();
        if (download_id != null) {
            stmt.bindLong(3, download_id);
        }

        String download_url = entity.getDownload_url();
        if (download_url != null) {
            stmt.bindString(4, download_url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(6, des);
        }

        Integer time_length = entity.getTime_length();
        if (time_length != null) {
            stmt.bindLong(7, time_length);
        }

        String icon_path = entity.getIcon_path();
        if (icon_path != null) {
            stmt.bindString(8, icon_path);
        }

        Boolean isDownlaod = entity.getIsDownlaod();
        if (isDownlaod != null) {
            // A Boolean is written as 1L for true and 0L for false; readEntity maps any nonzero
            // value back to true.
            stmt.bindLong(9, isDownlaod ? 1L : 0L);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }

        Integer play_type = entity.getPlay_type();
        if (play_type != null) {
            stmt.bindLong(11, play_type);
        }

        Integer parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(12, parent_id);
        }

        String album_title = entity.getAlbum_title();
        if (album_title != null) {
            stmt.bindString(13, album_title);
        }

        String album_price = entity.getAlbum_price();
        if (album_price != null) {
            stmt.bindString(14, album_price);
        }

        Integer play_count = entity.getPlay_count();
        if (play_count != null) {
            stmt.bindLong(15, play_count);
        }

        Long time = entity.getTime();
        if (time != null) {
            // This field is already a Long, so it goes to bindLong unchanged; the Integer fields
            // above are unboxed and widened to long.
            stmt.bindLong(16, time);
        }

        String download_path = entity.getDownload_path();
        if (download_path != null) {
            stmt.bindString(17, download_path);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement, binding the same
     * seventeen positions in the same order. Changing one overload without the other would make
     * inserts differ depending on the statement type.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DbDownload entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer bean_id = entity.getBean_id();
        if (bean_id != null) {
            stmt.bindLong(2, bean_id);
        }

        Integer download_id = entity.getDownload_id();
        if (download_id != null) {
            stmt.bindLong(3, download_id);
        }

        String download_url = entity.getDownload_url();
        if (download_url != null) {
            stmt.bindString(4, download_url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String des = entity.getDes();
        if (des != null) {
            stmt.bindString(6, des);
        }

        Integer time_length = entity.getTime_length();
        if (time_length != null) {
            stmt.bindLong(7, time_length);
        }

        String icon_path = entity.getIcon_path();
        if (icon_path != null) {
            stmt.bindString(8, icon_path);
        }

        Boolean isDownlaod = entity.getIsDownlaod();
        if (isDownlaod != null) {
            stmt.bindLong(9, isDownlaod ? 1L : 0L);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }

        Integer play_type = entity.getPlay_type();
        if (play_type != null) {
            stmt.bindLong(11, play_type);
        }

        Integer parent_id = entity.getParent_id();
        if (parent_id != null) {
            stmt.bindLong(12, parent_id);
        }

        String album_title = entity.getAlbum_title();
        if (album_title != null) {
            stmt.bindString(13, album_title);
        }

        String album_price = entity.getAlbum_price();
        if (album_price != null) {
            stmt.bindString(14, album_price);
        }

        Integer play_count = entity.getPlay_count();
        if (play_count != null) {
            stmt.bindLong(15, play_count);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(16, time);
        }

        String download_path = entity.getDownload_path();
        if (download_path != null) {
            stmt.bindString(17, download_path);
        }
    }

    /**
     * Reads only the key column at offset, returning null when the _id cell is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbDownload readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity with the seventeen-argument constructor, whose parameter order
        // must follow the column indexes. offset shifts every read when these columns sit after
        // others in a joined cursor; for example, offset 3 reads _id from column 3 and
        // download_path from column 19. For isDownlaod, getShort(...) != 0 turns the stored 1 or 0
        // into a Boolean, while a NULL cell stays null rather than false.
        DbDownload entity = new DbDownload( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // bean_id
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // download_id
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // download_url
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // des
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // time_length
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // icon_path
                cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isDownlaod
                cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // type
                cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // play_type
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // parent_id
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // album_title
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // album_price
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // play_count
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // time
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // download_path
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place, using the same column mapping as the constructor
     * form, so the two readEntity methods must agree.
     */
    @Override
    public void readEntity(Cursor cursor, DbDownload entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBean_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDownload_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setDownload_url(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDes(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTime_length(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIcon_path(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // IS_DOWNLAOD gets the same NULL-to-null and nonzero-to-true handling as in the
        // constructor form.
        entity.setIsDownlaod(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setPlay_type(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setParent_id(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAlbum_title(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAlbum_price(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPlay_count(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setTime(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setDownload_path(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * After an insert, stores the SQLite row id as _id and returns it, so the caller's object now
     * counts as saved for hasKey and getKey.
     */
    @Override
    public final Long updateKeyAfterInsert(DbDownload entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(DbDownload entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /**
     * Becomes true once _id is set, either by updateKeyAfterInsert or by readEntity.
     */
    @Override
    public boolean hasKey(DbDownload entity) {
        return entity.get_id() != null;
    }

    /**
     * Returning true marks this entity as updateable for the greenDAO base class.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
