/*
 * Maps User objects to the 26-column USER table and back. Properties numbers the fields 0 to 25,
 * and createTable declares the columns in that order. Both bindValues overloads write ordinal n to
 * statement parameter n+1, and readKey and both readEntity forms read ordinal n from cursor column
 * offset+n; these four layouts must match exactly. The base DAO class calls these hooks for
 * inserts, updates, loads and refreshes, and after an insert it puts the new row id into the
 * entity. Every field is a nullable String except the Long key and the primitive int type, which
 * comes last.
 */
package com.pritaro.romancesteward.Greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.pritaro.romancesteward.Greendao.entity.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * Table name as it appears, quoted, in the SQL below.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key. Its column is _id, declared INTEGER PRIMARY KEY, so
         * it holds SQLite's row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        /**
         * A field name containing underscores keeps them in the column name, only upper-cased:
         * bind_mobile becomes BIND_MOBILE.
         */
        public final static Property Bind_mobile = new Property(3, String.class, "bind_mobile", false, "BIND_MOBILE");
        public final static Property Birthday = new Property(4, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Building_name = new Property(5, String.class, "building_name", false, "BUILDING_NAME");
        public final static Property Community_id = new Property(6, String.class, "community_id", false, "COMMUNITY_ID");
        public final static Property Community_name = new Property(7, String.class, "community_name", false, "COMMUNITY_NAME");
        public final static Property Email = new Property(8, String.class, "email", false, "EMAIL");
        public final static Property Full_name = new Property(9, String.class, "full_name", false, "FULL_NAME");
        public final static Property House_num = new Property(10, String.class, "house_num", false, "HOUSE_NUM");
        public final static Property House_type_id = new Property(11, String.class, "house_type_id", false, "HOUSE_TYPE_ID");
        public final static Property House_type_name = new Property(12, String.class, "house_type_name", false, "HOUSE_TYPE_NAME");
        public final static Property Identity_type = new Property(13, String.class, "identity_type", false, "IDENTITY_TYPE");
        public final static Property Is_edit = new Property(14, String.class, "is_edit", false, "IS_EDIT");
        public final static Property Job = new Property(15, String.class, "job", false, "JOB");
        public final static Property Pid = new Property(16, String.class, "pid", false, "PID");
        public final static Property Pm_building_id = new Property(17, String.class, "pm_building_id", false, "PM_BUILDING_ID");
        public final static Property Pm_house_id = new Property(18, String.class, "pm_house_id", false, "PM_HOUSE_ID");
        public final static Property Sex = new Property(19, String.class, "sex", false, "SEX");
        public final static Property Status = new Property(20, String.class, "status", false, "STATUS");
        public final static Property Token = new Property(21, String.class, "token", false, "TOKEN");
        public final static Property Uid = new Property(22, String.class, "uid", false, "UID");
        public final static Property Yinshi_mobile = new Property(23, String.class, "yinshi_mobile", false, "YINSHI_MOBILE");
        public final static Property Yinshi_token = new Property(24, String.class, "yinshi_token", false, "YINSHI_TOKEN");
        /**
         * Type is the last property and the only primitive one, so its column is INTEGER NOT NULL
         * and it is bound and read without null checks.
         */
        public final static Property Type = new Property(25, int.class, "type", false, "TYPE");
    }

    /**
     * Builds the DAO without a session; DaoSession uses the two-argument form so the DAO is linked
     * to it.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keywords apart: with ifNotExists true the statement begins
        // CREATE TABLE IF NOT EXISTS "USER" (, and with false it begins CREATE TABLE "USER" (.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns follow ordinals 0 to 25 and end with TYPE. A column placed elsewhere in this
        // list would shift every later bind index and cursor position, so Properties, both
        // bindValues overloads and both readEntity forms would all need the same change.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + //
                "\"ACCOUNT\" TEXT," + //
                "\"AVATAR\" TEXT," + //
                "\"BIND_MOBILE\" TEXT," + //
                "\"BIRTHDAY\" TEXT," + //
                "\"BUILDING_NAME\" TEXT," + //
                "\"COMMUNITY_ID\" TEXT," + //
                "\"COMMUNITY_NAME\" TEXT," + //
                "\"EMAIL\" TEXT," + //
                "\"FULL_NAME\" TEXT," + //
                "\"HOUSE_NUM\" TEXT," + //
                "\"HOUSE_TYPE_ID\" TEXT," + //
                "\"HOUSE_TYPE_NAME\" TEXT," + //
                "\"IDENTITY_TYPE\" TEXT," + //
                "\"IS_EDIT\" TEXT," + //
                "\"JOB\" TEXT," + //
                "\"PID\" TEXT," + //
                "\"PM_BUILDING_ID\" TEXT," + //
                "\"PM_HOUSE_ID\" TEXT," + //
                "\"SEX\" TEXT," + //
                "\"STATUS\" TEXT," + //
                "\"TOKEN\" TEXT," + //
                "\"UID\" TEXT," + //
                "\"YINSHI_MOBILE\" TEXT," + //
                "\"YINSHI_TOKEN\" TEXT," + //
                "\"TYPE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Parameter index is the ordinal plus one. For example, Account (ordinal 1) goes to parameter
     * 2, Yinshi_token (ordinal 24) to parameter 25, and Type (ordinal 25) to parameter 26.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Clearing first resets all 26 parameters to NULL. Each null String field can then be
        // skipped, and nothing from the entity last bound to this reused statement carries over.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String bind_mobile = entity.getBind_mobile();
        if (bind_mobile != null) {
            stmt.bindString(4, bind_mobile);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(5, birthday);
        }

        String building_name = entity.getBuilding_name();
        if (building_name != null) {
            stmt.bindString(6, building_name);
        }

        String community_id = entity.getCommunity_id();
        if (community_id != null) {
            stmt.bindString(7, community_id);
        }

        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(8, community_name);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }

        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(10, full_name);
        }

        String house_num = entity.getHouse_num();
        if (house_num != null) {
            stmt.bindString(11, house_num);
        }

        String house_type_id = entity.getHouse_type_id();
        if (house_type_id != null) {
            stmt.bindString(12, house_type_id);
        }

        String house_type_name = entity.getHouse_type_name();
        if (house_type_name != null) {
            stmt.bindString(13, house_type_name);
        }

        String identity_type = entity.getIdentity_type();
        if (identity_type != null) {
            stmt.bindString(14, identity_type);
        }

        String is_edit = entity.getIs_edit();
        if (is_edit != null) {
            stmt.bindString(15, is_edit);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(16, job);
        }

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(17, pid);
        }

        // Pm_building_id and pm_house_id sit at ordinals 17 and 18, hence parameters 18 and 19.
        String pm_building_id = entity.getPm_building_id();
        if (pm_building_id != null) {
            stmt.bindString(18, pm_building_id);
        }

        String pm_house_id = entity.getPm_house_id();
        if (pm_house_id != null) {
            stmt.bindString(19, pm_house_id);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(20, sex);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(21, status);
        }

        // Token is bound at parameter 22 from ordinal 21, as plain text like the other String
        // fields.
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(22, token);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(23, uid);
        }

        String yinshi_mobile = entity.getYinshi_mobile();
        if (yinshi_mobile != null) {
            stmt.bindString(24, yinshi_mobile);
        }

        String yinshi_token = entity.getYinshi_token();
        if (yinshi_token != null) {
            stmt.bindString(25, yinshi_token);
        }
        // Bound with no check at parameter 26 because getType returns a primitive; this keeps the
        // NOT NULL constraint on TYPE satisfied.
        stmt.bindLong(26, entity.getType());
    }

    /**
     * Same binding as the DatabaseStatement overload, but on a raw Android SQLiteStatement; both
     * must be kept in step whenever a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Cleared for the same reason as in the other overload, so skipped null fields bind as SQL
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }

        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }

        String bind_mobile = entity.getBind_mobile();
        if (bind_mobile != null) {
            stmt.bindString(4, bind_mobile);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(5, birthday);
        }

        String building_name = entity.getBuilding_name();
        if (building_name != null) {
            stmt.bindString(6, building_name);
        }

        String community_id = entity.getCommunity_id();
        if (community_id != null) {
            stmt.bindString(7, community_id);
        }

        String community_name = entity.getCommunity_name();
        if (community_name != null) {
            stmt.bindString(8, community_name);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(9, email);
        }

        String full_name = entity.getFull_name();
        if (full_name != null) {
            stmt.bindString(10, full_name);
        }

        String house_num = entity.getHouse_num();
        if (house_num != null) {
            stmt.bindString(11, house_num);
        }

        String house_type_id = entity.getHouse_type_id();
        if (house_type_id != null) {
            stmt.bindString(12, house_type_id);
        }

        String house_type_name = entity.getHouse_type_name();
        if (house_type_name != null) {
            stmt.bindString(13, house_type_name);
        }

        String identity_type = entity.getIdentity_type();
        if (identity_type != null) {
            stmt.bindString(14, identity_type);
        }

        String is_edit = entity.getIs_edit();
        if (is_edit != null) {
            stmt.bindString(15, is_edit);
        }

        String job = entity.getJob();
        if (job != null) {
            stmt.bindString(16, job);
        }

        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(17, pid);
        }

        String pm_building_id = entity.getPm_building_id();
        if (pm_building_id != null) {
            stmt.bindString(18, pm_building_id);
        }

        String pm_house_id = entity.getPm_house_id();
        if (pm_house_id != null) {
            stmt.bindString(19, pm_house_id);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(20, sex);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(21, status);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(22, token);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(23, uid);
        }

        String yinshi_mobile = entity.getYinshi_mobile();
        if (yinshi_mobile != null) {
            stmt.bindString(24, yinshi_mobile);
        }

        String yinshi_token = entity.getYinshi_token();
        if (yinshi_token != null) {
            stmt.bindString(25, yinshi_token);
        }
        // Last parameter, bound with no check exactly as in the other overload.
        stmt.bindLong(26, entity.getType());
    }

    /**
     * Reads only the key from column offset; a NULL _id gives null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new User from 26 cursor columns starting at offset, in Property order. With offset
     * 0, TOKEN is read from column 21. With offset 3, the whole block shifts and TOKEN comes from
     * column 24 and TYPE from column 28.
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // The isNull checks turn SQL NULL into Java null for the key and every String field. The
        // final TYPE value is read directly with getInt because its column is NOT NULL.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), //
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), //
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), //
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), //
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
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), //
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), //
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), //
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), //
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), //
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), //
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), //
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), //
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), //
            cursor.getInt(offset + 25) //
        );
        return entity;
    }

    /**
     * Overwrites every field of an instance the caller already holds, using the same column
     * positions as the constructor form. This is how an existing User can be refreshed from a
     * query without building a new object.
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBind_mobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBirthday(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBuilding_name(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCommunity_id(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCommunity_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEmail(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFull_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHouse_num(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setHouse_type_id(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHouse_type_name(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIdentity_type(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIs_edit(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setJob(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPm_building_id(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setPm_house_id(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSex(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setStatus(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setToken(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUid(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setYinshi_mobile(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setYinshi_token(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // No isNull test here, matching the NOT NULL column and the primitive setter.
        entity.setType(cursor.getInt(offset + 25));
    }

    /**
     * Receives the row id SQLite assigned during the insert. Storing it in the entity lets later
     * updates and deletes target the same row, and the same value is returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns null for a null entity. Otherwise it returns the id, which stays null until the
     * entity is first inserted.
     */
    @Override
    public Long getKey(User entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity. It returns false for a User that has no id yet, such as one
     * created in code and not yet inserted.
     */
    @Override
    public boolean hasKey(User entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true marks User as mutable, which the base class relies on when it writes keys and
     * cursor values into existing instances through the setters used above.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
