/*
 * Reads and writes the local user table through a UserDao from the shared greenDAO session, and
 * can clear the user, gateway and device key tables in one call.
 */
package com.pritaro.romancesteward.Greendao.util;

import com.pritaro.romancesteward.Greendao.GreenDaoManager;
import com.pritaro.romancesteward.Greendao.entity.User;
import com.pritaro.romancesteward.Greendao.gen.DaoSession;
import com.pritaro.romancesteward.Greendao.gen.UserDao;

import java.util.List;

public class UserDatabaseUtil {
    public static DaoSession daoSession= GreenDaoManager.getInstance().getSession();
    static UserDao userDao=daoSession.getUserDao();

    /**
     * 查询当前用户
     */
    public static User getCurrentUser(){
        // The current user is the first row whose Type is 1, or null if there is none.
        List<User> userList=
                userDao.queryBuilder()
                        .where(UserDao.Properties.Type.eq(1))
                        .build().list();
        if (userList != null && !userList.isEmpty()){
            return userList.get(0);
        }
        return null;
    }

    /**
     * 根据uid查询用户
     * @param uid
     */
    public static User getUserById(String uid){
        // Uses list() rather than unique(), so a duplicate uid returns the first match instead of
        // throwing.
        List<User> userList=
                userDao.queryBuilder()
                        .where(UserDao.Properties.Uid.eq(uid))
                        .build().list();
        if (userList != null && !userList.isEmpty()){
            return userList.get(0);
        }
        return null;
    }

    /**
     * 保存用户
     */
    public static void saveUser(User user) {
        // greenDAO save inserts the entity when its key is not set and updates it otherwise.
        userDao.save(user);
    }


    /**
     * 删除数据库
     */
    public static synchronized void deleteAllData(){
        // Clears users first, then gateways, then device keys; each later call takes its own
        // class's lock while this one is held.
        userDao.deleteAll();
        GateWayDataBaseUtils.deleteGateWay();
        DeviceKeyDataBaseUtil.deleteDeviceKey();
    }


}
