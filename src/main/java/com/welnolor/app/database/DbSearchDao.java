/*
 * Maps DbSearch entities to rows of the DB_SEARCH table for greenDAO, keyed by a Long row id.
 * createTable builds three columns. The two bindValues overloads write an entity into statement
 * slots 1 to 3. readEntity and readKey read the same columns back from a cursor, starting at a
 * given offset. createTable, Properties, the bind slots and the cursor offsets all share one
 * column order, so a new column must take the same position in each of them. After an insert,
 * updateKeyAfterInsert stores the generated row id on the entity.
 */
package com.welnolor.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import com.welnolor.app.bean.db.DbSearch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Recent searches.
 */
public class DbSearchDao extends AbstractDao<DbSearch, Long> {

    /**
     * This must stay equal to the quoted table name in createTable.
     */
    public static final String TABLENAME = "DB_SEARCH";

    /**
     * Properties of entity DbSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal (0, 1, 2) is its column position, which is also its cursor
         * offset and one less than its bind slot; only _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
    }


    public DbSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement succeeds when the table already exists, so repeated
        // calls do not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite assign a row id when an insert leaves it NULL, and it
        // never reuses ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"DB_SEARCH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"NAME\" TEXT," + // 1: name
                "\"TIME\" INTEGER);"); // 2: time
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DbSearch entity) {
        // Clearing first resets every slot to NULL. A skipped null field below is then written as
        // NULL instead of keeping the value bound for the previous entity on this reused
        // statement.
        stmt.clearBindings();

        Long _id = entity.get_id();
        // A null _id leaves slot 1 NULL, so an insert gets a fresh id from the AUTOINCREMENT
        // column.
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    /**
     * This uses the same slots and null handling as the overload above, for a raw Android
     * SQLiteStatement, so both overloads must change together.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DbSearch entity) {
        stmt.clearBindings();

        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DbSearch readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start later in a wider cursor. For example, with
        // offset 3, _id is read from column 3, name from 4 and time from 5.
        DbSearch entity = new DbSearch( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    /**
     * This refills an existing entity instead of allocating one. Every column is checked for NULL,
     * so a missing name or time is stored as null, not as an empty string or 0.
     */
    @Override
    public void readEntity(Cursor cursor, DbSearch entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(DbSearch entity, long rowId) {
        // rowId is the id SQLite assigned, and writing it back lets a later update or delete of
        // this same object find its row.
        entity.set_id(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DbSearch entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DbSearch entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates for this entity type.
        return true;
    }

}
