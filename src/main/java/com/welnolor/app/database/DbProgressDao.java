/*
 * Maps DbProgress to the four-column DB_PROGRESS table for greenDAO: an autoincrement _id plus the
 * integers play_id, type and progress. It follows the same pattern as DbPlayHistoryDao. Properties
 * ordinals fix the column positions, and bindValues writes each column to the statement argument
 * one higher. The readEntity methods read each column back from offset plus its ordinal, and
 * updateKeyAfterInsert stores the new row id on the entity.
 */
package com.welnolor.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import com.welnolor.app.bean.db.DbProgress;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Playback progress per play id and type.
 */
public class DbProgressDao extends AbstractDao<DbProgress, Long> {

    public static final String TABLENAME = "DB_PROGRESS";

    /**
     * Properties of entity DbProgress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Play_id = new Property(1, Integer.class, "play_id", false, "PLAY_ID");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property Progress = new Property(3, Integer.class, "progress", false, "PROGRESS");
    }


    public DbProgressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is constrained. Nothing in the table stops two rows with the same play_id and
        // type, so keeping pairs unique is up to the callers.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_PROGRESS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"PLAY_ID\" INTEGER," + // 1: play_id
                "\"TYPE\" INTEGER," + // 2: type
                "\"PROGRESS\" INTEGER);"); // 3: progress
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DbProgress entity) {
        // Clearing first makes a null field bind as NULL instead of keeping the previous value.
        // Arguments 1 to 4 carry ordinals 0 to 3.
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer play_id = entity.getPlay_id();
        if (play_id != null) {
            stmt.bindLong(2, play_id);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(4, progress);
        }
    }

    /**
     * This mirrors the overload above for SQLiteStatement, and the two must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DbProgress entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        Integer play_id = entity.getPlay_id();
        if (play_id != null) {
            stmt.bindLong(2, play_id);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(3, type);
        }

        Integer progress = entity.getProgress();
        if (progress != null) {
            stmt.bindLong(4, progress);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbProgress readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + 0 to offset + 3 in constructor order, and NULL columns come
        // back as null. For example, a row whose PROGRESS is NULL gives a DbProgress whose
        // getProgress returns null.
        DbProgress entity = new DbProgress( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // play_id
                cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3) // progress
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DbProgress entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPlay_id(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setProgress(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(DbProgress entity, long rowId) {
        // Writing the row id back lets the same object be updated or deleted by key afterwards;
        // for example, rowId 5 sets _id to 5.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DbProgress entity) {
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbProgress entity) {
        // The entity must be non-null here; a null _id means it has not been inserted through this
        // DAO.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
