/*
 * Maps Gateway objects to the four-column GATEWAY table: an id key plus MAC, MODULE_IP and TYPE
 * text columns. Properties sets the ordinals 0 to 3, and createTable declares the columns in that
 * order. bindValues writes ordinal n to statement parameter n+1, and the readers take ordinal n
 * from cursor column offset+n, so all of these must change together. The base DAO class calls
 * these hooks and stores each new row id in the entity after an insert.
 */
package com.pritaro.romancesteward.Greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritaro.romancesteward.Greendao.entity.Gateway;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GATEWAY".
 */
public class GatewayDao extends AbstractDao<Gateway, Long> {

    public static final String TABLENAME = "GATEWAY";

    /**
     * Properties of entity Gateway.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id has the primary-key flag; its column _id is declared INTEGER PRIMARY KEY, so it
         * holds SQLite's row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property ModuleIp = new Property(2, String.class, "moduleIp", false, "MODULE_IP");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }

    public GatewayDao(DaoConfig config) {
        super(config);
    }

    public GatewayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "GATEWAY" (; the
        // trailing space in the option keeps it apart from the quoted name.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GATEWAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + //
                "\"MAC\" TEXT," + //
                "\"MODULE_IP\" TEXT," + //
                "\"TYPE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GATEWAY\"";
        db.execSQL(sql);
    }

    /**
     * Parameter index is the ordinal plus one, so Type (ordinal 3) binds to parameter 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Gateway entity) {
        // Clearing resets all four parameters to NULL, so a null field ends up as SQL NULL instead
        // of whatever the last bound entity left on this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String moduleIp = entity.getModuleIp();
        if (moduleIp != null) {
            stmt.bindString(3, moduleIp);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for a raw SQLiteStatement; keep both in step when
     * columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Gateway entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String moduleIp = entity.getModuleIp();
        if (moduleIp != null) {
            stmt.bindString(3, moduleIp);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    /**
     * A NULL _id at column offset gives a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * With offset 0, the values come from _id, MAC, MODULE_IP and TYPE at positions 0 to 3. A
     * larger offset shifts all four, and each NULL becomes Java null.
     */
    @Override
    public Gateway readEntity(Cursor cursor, int offset) {
        Gateway entity = new Gateway( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) //
        );
        return entity;
    }

    /**
     * Refreshes an instance the caller already holds, using the same positions as the constructor
     * form.
     */
    @Override
    public void readEntity(Cursor cursor, Gateway entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setModuleIp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    /**
     * Stores the row id SQLite assigned, so the entity can be updated or deleted afterwards.
     */
    @Override
    protected final Long updateKeyAfterInsert(Gateway entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Gateway entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, unlike getKey, which returns null for one.
     */
    @Override
    public boolean hasKey(Gateway entity) {
        return entity.getId() != null;
    }

    /**
     * True lets the base class write keys and refreshed values into existing Gateway instances.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
