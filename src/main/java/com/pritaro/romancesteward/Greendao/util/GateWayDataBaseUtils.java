/*
 * Stores gateways in a local greenDAO table, using the MAC address as the lookup key, through one
 * GatewayDao taken from the shared session at class load. Saving adds a gateway only when its MAC
 * is new, an IP change rewrites the stored row, and deleteGateWay empties the table.
 */
package com.pritaro.romancesteward.Greendao.util;

import com.pritaro.romancesteward.Greendao.GreenDaoManager;
import com.pritaro.romancesteward.Greendao.entity.Gateway;
import com.pritaro.romancesteward.Greendao.gen.DaoSession;
import com.pritaro.romancesteward.Greendao.gen.GatewayDao;

import java.util.List;

public class GateWayDataBaseUtils {
    public static DaoSession daoSession= GreenDaoManager.getInstance().getSession();
    static GatewayDao gatewayDao=daoSession.getGatewayDao();

    /**
     * 查询所有网关
     */
    public static List<Gateway> getAllGateWay(){
        // Returns every gateway row; an empty table gives an empty list.
        List<Gateway> gateways=gatewayDao.queryBuilder()
                .build()
                .list();
        return gateways;
    }
    /**
     * 根据mac地址查询网关是否存在
     * @param mac
     */
    public static Gateway getGateWayByMac(String mac){
        // Returns null when no row has the MAC and throws if more than one does.
        return gatewayDao.queryBuilder()
                .where(GatewayDao.Properties.Mac.eq(mac))
                .build().unique();
    }
    /**
     * 保存网关
     */
    public static synchronized void saveGateWay(
            String mac,
            String moduleIp,
            String type
    ){
        Gateway gateway=getGateWayByMac(mac);
        //如果数据库中没有此网关，则添加网关,如果数据库中存在此网关，则不会添加
        if(gateway==null){
            // Only reached for a new MAC; a stored gateway keeps its IP and type, and
            // updateGateWayIP is the way to change the IP.
            Gateway newGateway=new Gateway();
            newGateway.setMac(mac);
            newGateway.setModuleIp(moduleIp);
            newGateway.setType(type);
            gatewayDao.insertOrReplace(newGateway);
        }

    }
    /**
     * 更新网关IP
     */
    public static synchronized void updateGateWayIP(String mac,String ip){
        Gateway gateway=getGateWayByMac(mac);
        if (gateway!=null){
            gateway.setModuleIp(ip);
            gatewayDao.update(gateway);
        }
    }
    /**
     * 删除网关
     */
    public static synchronized void deleteGateWay(){
        // Also called from UserDatabaseUtil.deleteAllData.
        gatewayDao.deleteAll();
    }

}
