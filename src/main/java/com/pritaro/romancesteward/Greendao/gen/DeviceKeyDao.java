/*
 * Maps DeviceKey objects to rows of the DEVICE_KEY table and back. Properties fixes each field's
 * ordinal and column name, and createTable lays the columns out in that order. bindValues writes
 * field n to statement parameter n+1, while readKey and both readEntity forms read field n from
 * cursor column offset+n. The base DAO class drives these hooks for inserts, updates, loads and
 * refreshes. After an insert it stores the new row id in the entity through updateKeyAfterInsert.
 * A change to any column has to be made the same way in every one of these places.
 */
package com.pritaro.romancesteward.Greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritaro.romancesteward.Greendao.entity.DeviceKey;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_KEY".
 */
public class DeviceKeyDao extends AbstractDao<DeviceKey, Long> {

    /**
     * Table name as it appears, quoted, in the SQL below.
     */
    public static final String TABLENAME = "DEVICE_KEY";

    /**
     * Properties of entity DeviceKey.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only Property whose primary-key flag is true, and its column is _id
         * rather than an upper-cased field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Device_name = new Property(2, String.class, "device_name", false, "DEVICE_NAME");
        /**
         * Device_type is the only primitive field here, so its column is NOT NULL and it is bound
         * and read without null checks.
         */
        public final static Property Device_type = new Property(3, int.class, "device_type", false, "DEVICE_TYPE");
        public final static Property Pm_house_id = new Property(4, String.class, "pm_house_id", false, "PM_HOUSE_ID");
        public final static Property Pm_gateway_device_id = new Property(5, String.class, "pm_gateway_device_id", false, "PM_GATEWAY_DEVICE_ID");
        public final static Property Pid = new Property(6, String.class, "pid", false, "PID");
        public final static Property Key_value = new Property(7, String.class, "key_value", false, "KEY_VALUE");
        public final static Property Key_name = new Property(8, String.class, "key_name", false, "KEY_NAME");
        public final static Property Ho_house_define_id = new Property(9, String.class, "ho_house_define_id", false, "HO_HOUSE_DEFINE_ID");
        /**
         * Field switchX maps to column SWITCH_X: capitals gain a leading underscore and the rest
         * is upper-cased, as deviceSn becomes DEVICE_SN.
         */
        public final static Property SwitchX = new Property(10, String.class, "switchX", false, "SWITCH_X");
        public final static Property Device_position = new Property(11, String.class, "device_position", false, "DEVICE_POSITION");
        public final static Property Define_name = new Property(12, String.class, "define_name", false, "DEFINE_NAME");
        public final static Property Is_default = new Property(13, String.class, "is_default", false, "IS_DEFAULT");
        public final static Property DeviceSn = new Property(14, String.class, "deviceSn", false, "DEVICE_SN");
        public final static Property DeviceInitString = new Property(15, String.class, "deviceInitString", false, "DEVICE_INIT_STRING");
        public final static Property DeviceDid = new Property(16, String.class, "deviceDid", false, "DEVICE_DID");
    }

    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form so the DAO is linked
     * to it.
     */
    public DeviceKeyDao(DaoConfig config) {
        super(config);
    }

    public DeviceKeyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the words apart. With ifNotExists true the statement begins
        // CREATE TABLE IF NOT EXISTS "DEVICE_KEY" (, and with false it begins CREATE TABLE
        // "DEVICE_KEY" (.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order follows the Property ordinals 0 to 16. _id is declared INTEGER PRIMARY KEY,
        // so SQLite uses it as the row id that updateKeyAfterInsert later receives.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_KEY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + //
                "\"MAC\" TEXT," + //
                "\"DEVICE_NAME\" TEXT," + //
                "\"DEVICE_TYPE\" INTEGER NOT NULL," + //
                "\"PM_HOUSE_ID\" TEXT," + //
                "\"PM_GATEWAY_DEVICE_ID\" TEXT," + //
                "\"PID\" TEXT," + //
                "\"KEY_VALUE\" TEXT," + //
                "\"KEY_NAME\" TEXT," + //
                "\"HO_HOUSE_DEFINE_ID\" TEXT," + //
                "\"SWITCH_X\" TEXT," + //
                "\"DEVICE_POSITION\" TEXT," + //
                "\"DEFINE_NAME\" TEXT," + //
                "\"IS_DEFAULT\" TEXT," + //
                "\"DEVICE_SN\" TEXT," + //
                "\"DEVICE_INIT_STRING\" TEXT," + //
                "\"DEVICE_DID\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_KEY\"";
        db.execSQL(sql);
    }

    /**
     * Fills a prepared insert or update statement through greenDAO's Database abstraction. The
     * parameter index is the Property ordinal plus one, so Mac (ordinal 1) goes to parameter 2 and
     * DeviceDid (ordinal 16) to parameter 17.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceKey entity) {
        // Clearing first resets every parameter to NULL. A null field can then simply be left
        // unbound, and no value from the entity last bound to this reused statement carries over.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, which lets SQLite assign a fresh row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String device_name = entity.getDevice_name();
        if (device_name != null) {
            stmt.bindString(3, device_name);
        }
        // Bound with no check because getDevice_type returns a primitive; this keeps the NOT NULL
        // constraint on DEVICE_TYPE satisfied.
        stmt.bindLong(4, entity.getDevice_type());

        String pm_house_id = entity.getPm_house_id();
        if (pm_house_id != null) {
            stmt.bindString(5, pm_house_id);
        }

        String pm_gateway_device_id = entity.getPm_gateway_device_id();
        if (pm_gateway_device_id != null) {
            stmt.bindString(6, pm_gateway_device_id);
        }

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(7, pid);
        }

        String key_value = entity.getKey_value();
        if (key_value != null) {
            stmt.bindString(8, key_value);
        }

        String key_name = entity.getKey_name();
        if (key_name != null) {
            stmt.bindString(9, key_name);
        }

        String ho_house_define_id = entity.getHo_house_define_id();
        if (ho_house_define_id != null) {
            stmt.bindString(10, ho_house_define_id);
        }

        String switchX = entity.getSwitchX();
        if (switchX != null) {
            stmt.bindString(11, switchX);
        }

        String device_position = entity.getDevice_position();
        if (device_position != null) {
            stmt.bindString(12, device_position);
        }

        String define_name = entity.getDefine_name();
        if (define_name != null) {
            stmt.bindString(13, define_name);
        }

        String is_default = entity.getIs_default();
        if (is_default != null) {
            stmt.bindString(14, is_default);
        }

        String deviceSn = entity.getDeviceSn();
        if (deviceSn != null) {
            stmt.bindString(15, deviceSn);
        }

        String deviceInitString = entity.getDeviceInitString();
        if (deviceInitString != null) {
            stmt.bindString(16, deviceInitString);
        }

        // Parameter 17 is the last one and matches the seventeenth column in createTable.
        String deviceDid = entity.getDeviceDid();
        if (deviceDid != null) {
            stmt.bindString(17, deviceDid);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but on a raw Android SQLiteStatement; the
     * two must be kept in step whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceKey entity) {
        // Cleared for the same reason as in the other overload, so a null field binds as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        String device_name = entity.getDevice_name();
        if (device_name != null) {
            stmt.bindString(3, device_name);
        }
        // Primitive value, so it is bound with no null check, exactly as in the other overload.
        stmt.bindLong(4, entity.getDevice_type());

        String pm_house_id = entity.getPm_house_id();
        if (pm_house_id != null) {
            stmt.bindString(5, pm_house_id);
        }

        String pm_gateway_device_id = entity.getPm_gateway_device_id();
        if (pm_gateway_device_id != null) {
            stmt.bindString(6, pm_gateway_device_id);
        }

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(7, pid);
        }

        String key_value = entity.getKey_value();
        if (key_value != null) {
            stmt.bindString(8, key_value);
        }

        String key_name = entity.getKey_name();
        if (key_name != null) {
            stmt.bindString(9, key_name);
        }

        String ho_house_define_id = entity.getHo_house_define_id();
        if (ho_house_define_id != null) {
            stmt.bindString(10, ho_house_define_id);
        }

        String switchX = entity.getSwitchX();
        if (switchX != null) {
            stmt.bindString(11, switchX);
        }

        String device_position = entity.getDevice_position();
        if (device_position != null) {
            stmt.bindString(12, device_position);
        }

        String define_name = entity.getDefine_name();
        if (define_name != null) {
            stmt.bindString(13, define_name);
        }

        String is_default = entity.getIs_default();
        if (is_default != null) {
            stmt.bindString(14, is_default);
        }

        String deviceSn = entity.getDeviceSn();
        if (deviceSn != null) {
            stmt.bindString(15, deviceSn);
        }

        String deviceInitString = entity.getDeviceInitString();
        if (deviceInitString != null) {
            stmt.bindString(16, deviceInitString);
        }

        String deviceDid = entity.getDeviceDid();
        if (deviceDid != null) {
            stmt.bindString(17, deviceDid);
        }
    }

    /**
     * Reads only the primary key from column offset; a NULL _id gives a null key rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new DeviceKey from the 17 cursor columns starting at offset, passing them to the
     * constructor in Property order. Offset lets this read an entity whose columns begin partway
     * through a wider row: with offset 5, MAC comes from column 6 and DEVICE_DID from column 21.
     */
    @Override
    public DeviceKey readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null for the Long and String fields, so a
        // missing _id reads as null rather than 0. DEVICE_TYPE is read directly with getInt
        // because its column is NOT NULL.
        DeviceKey entity = new DeviceKey( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.getInt(offset + 3), //
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), //
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), //
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), //
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), //
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), //
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), //
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), //
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), //
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), //
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), //
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), //
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), //
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) //
        );
        return entity;
    }

    /**
     * Overwrites every field of an instance the caller already holds, using the same column
     * positions as the constructor form. This is how an existing entity can be refreshed from a
     * query without building a new object.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceKey entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDevice_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No isNull test here, matching the NOT NULL column and the primitive setter.
        entity.setDevice_type(cursor.getInt(offset + 3));
        entity.setPm_house_id(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPm_gateway_device_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setKey_value(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setKey_name(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHo_house_define_id(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSwitchX(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDevice_position(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDefine_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIs_default(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setDeviceSn(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setDeviceInitString(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDeviceDid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    }

    /**
     * Receives the row id SQLite assigned during the insert. Storing it in the entity lets later
     * updates and deletes find the same row, and the same value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(DeviceKey entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity. Otherwise it returns the id, which stays null until the
     * entity is first inserted.
     */
    @Override
    public Long getKey(DeviceKey entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. It returns false for an entity that has not been inserted and has
     * no id set.
     */
    @Override
    public boolean hasKey(DeviceKey entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks DeviceKey as mutable, which the base class relies on when it writes
     * keys and cursor values into existing instances through the setters used above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
