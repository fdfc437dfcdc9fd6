/*
 * Opens the database and one session on the first getInstance call, then returns that same
 * instance to every later caller.
 */
package com.pritaro.romancesteward.Greendao;

import com.pritaro.romancesteward.Greendao.gen.DaoMaster;
import com.pritaro.romancesteward.Greendao.gen.DaoSession;
import com.pritaro.romancesteward.MyApplication;

/**
 * Opens the app database on first use and hands out its one session.
 */
public class GreenDaoManager {
    private static final String DB_NAME = "romancesteward.db";
    private static GreenDaoManager mInstance;
    private final DaoSession mDaoSession;

    private GreenDaoManager() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(MyApplication.getContext(), DB_NAME);
        // Opening for writing creates the tables for a new file, or runs the upgrade path on a
        // version change, before the session exists.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    /**
     * Synchronized so two threads calling first at once cannot open the database twice.
     */
    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
