/*
 * Maps DbAlbumPlayHistory entities to the DB_ALBUM_PLAY_HISTORY SQLite table for greenDAO.
 * createTable builds the three-column table, the bindValues overloads write an entity into an
 * insert statement by column position, and the readEntity methods rebuild it from a cursor.
 * Properties, createTable, bindValues and readEntity all depend on one column order, so they must
 * change together. After an insert, updateKeyAfterInsert copies the new row id into the entity,
 * and hasKey and getKey then report it.
 */
package com.welnolor.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import com.welnolor.app.bean.db.DbAlbumPlayHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 播放列表记录
 */
public class DbAlbumPlayHistoryDao extends AbstractDao<DbAlbumPlayHistory, Long> {

    /**
     * Must match the quoted table name built in createTable.
     */
    public static final String TABLENAME = "DB_ALBUM_PLAY_HISTORY";

    /**
     * Properties of entity DbAlbumPlayHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column index, which readEntity uses as an offset;
         * bindValues uses index plus one. For example, Play_id is index 2, bound at position 3 and
         * read at offset+2.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Album_id = new Property(1, Integer.class, "album_id", false, "ALBUM_ID");
        public final static Property Play_id = new Property(2, Integer.class, "play_id", false, "PLAY_ID");
    }


    public DbAlbumPlayHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DB_ALBUM_PLAY_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ALBUM_ID\" INTEGER," + // 1: album_id
                "\"PLAY_ID\" INTEGER);"); // 2: play_id
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DbAlbumPlayHistory entity) {
        // Clears earlier bindings so that each null field skipped below is inserted as SQL NULL,
        // not as a value left over from the previous entity. A null _id lets AUTOINCREMENT choose
        // the key.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer album_id = entity.getAlbum_id();
        if (album_id != null) {
            stmt.bindLong(2, album_id);
        }

        Integer play_id = entity.getPlay_id();
        if (play_id != null) {
            stmt.bindLong(3, play_id);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for Android's raw statement
     * type; the two must stay in step.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DbAlbumPlayHistory entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer album_id = entity.getAlbum_id();
        if (album_id != null) {
            stmt.bindLong(2, album_id);
        }

        Integer play_id = entity.getPlay_id();
        if (play_id != null) {
            stmt.bindLong(3, play_id);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbAlbumPlayHistory readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start later in a wider cursor. Each column is checked
        // with isNull, so a NULL cell becomes a null field instead of 0.
        DbAlbumPlayHistory entity = new DbAlbumPlayHistory( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // album_id
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2) // play_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbAlbumPlayHistory entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlbum_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setPlay_id(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(DbAlbumPlayHistory entity, long rowId) {
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DbAlbumPlayHistory entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbAlbumPlayHistory entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
