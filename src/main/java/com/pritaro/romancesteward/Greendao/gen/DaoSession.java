/*
 * Wires one database connection to three entity DAOs, each built from its own copy of a shared
 * column configuration with the requested identity scope applied. The constructor clones each
 * config, sets its identity scope, creates the DAO around it and registers that DAO under its
 * entity class. Registration lets the base session send generic entity calls to the right DAO. The
 * three getters return those same DAO instances for as long as the session lives.
 */
package com.pritaro.romancesteward.Greendao.gen;

import com.pritaro.romancesteward.Greendao.entity.DeviceKey;
import com.pritaro.romancesteward.Greendao.entity.Gateway;
import com.pritaro.romancesteward.Greendao.entity.User;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig deviceKeyDaoConfig;
    private final DaoConfig gatewayDaoConfig;
    private final DaoConfig userDaoConfig;

    private final DeviceKeyDao deviceKeyDao;
    private final GatewayDao gatewayDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, apart from any other session built
        // from the same map. The map must hold an entry for each of the three DAO classes, or get
        // returns null and clone throws.
        deviceKeyDaoConfig = daoConfigMap.get(DeviceKeyDao.class).clone();
        deviceKeyDaoConfig.initIdentityScope(type);

        gatewayDaoConfig = daoConfigMap.get(GatewayDao.class).clone();
        gatewayDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its scope set, so each DAO starts with a
        // ready identity scope.
        deviceKeyDao = new DeviceKeyDao(deviceKeyDaoConfig, this);
        gatewayDao = new GatewayDao(gatewayDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // The entity class is the lookup key the base session uses to find the DAO for an entity
        // passed to it.
        registerDao(DeviceKey.class, deviceKeyDao);
        registerDao(Gateway.class, gatewayDao);
        registerDao(User.class, userDao);
    }

    public DeviceKeyDao getDeviceKeyDao() {
        return deviceKeyDao;
    }

    public GatewayDao getGatewayDao() {
        return gatewayDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
