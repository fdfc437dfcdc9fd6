/*
 * Keeps a local greenDAO table of device keys, finding rows by MAC address and, for peephole
 * devices, by serial number. Every method uses the one DeviceKeyDao taken from the shared session
 * when the class loads, so GreenDaoManager must be able to supply a session before any method here
 * is first called. saveDeviceKey turns a DeviceKeyBean into a new row. The update methods change
 * fields on a row they find first. The delete methods remove one row or clear the table.
 */
package com.pritaro.romancesteward.Greendao.util;

import com.pritaro.romancesteward.Greendao.GreenDaoManager;
import com.pritaro.romancesteward.Greendao.entity.DeviceKey;
import com.pritaro.romancesteward.Greendao.gen.DaoSession;
import com.pritaro.romancesteward.Greendao.gen.DeviceKeyDao;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.type.DeviceType;

public class DeviceKeyDataBaseUtil {
    /**
     * Static and read once at class load; the DAO below comes from this same session.
     */
    public static DaoSession daoSession= GreenDaoManager.getInstance().getSession();
    static DeviceKeyDao deviceKeyDao=daoSession.getDeviceKeyDao();

    /**
     * 根据mac地址查询按键
     * @param mac
     */
    public static DeviceKey getDeviceKeyByMac(String mac){
        // unique() returns null when no row has this MAC and throws if more than one does, so the
        // MAC works as a one-row key.
        DeviceKey deviceKey=deviceKeyDao.queryBuilder()
                        .where(DeviceKeyDao.Properties.Mac.eq(mac))
                        .build().unique();
        return deviceKey;
    }

    /**
     * Changes only the name of a row that already exists; an unknown MAC is ignored and no row is
     * created.
     */
    public static synchronized void updateDeviceName(String mac,String deviceName){
        DeviceKey deviceKey = getDeviceKeyByMac(mac);
        if (deviceKey != null){
            deviceKey.setDevice_name(deviceName);
            deviceKeyDao.update(deviceKey);
        }
    }

    /**
     * 查询数据库中是否存在数据，没有就添加
     * @param deviceKeyBean
     */
    public static synchronized void saveDeviceKey(DeviceKeyBean deviceKeyBean) {
        // The check and the insert both run under the class lock, so two calls for the same new
        // MAC cannot both see null and insert it twice.
        DeviceKey deviceKey=getDeviceKeyByMac(deviceKeyBean.getMac());
        //如果数据库中存在数据，则不会添加
        if (deviceKey==null){
            // Only reached for a new MAC; a stored row keeps its old values and none of the bean's
            // fields overwrite it.
            DeviceKey newDeviceKey=new DeviceKey();
            newDeviceKey.setDevice_name(deviceKeyBean.getDevice_name());
            newDeviceKey.setDevice_type(deviceKeyBean.getDevice_type());
            newDeviceKey.setMac(deviceKeyBean.getMac());
            newDeviceKey.setPm_house_id(deviceKeyBean.getPm_house_id());
            newDeviceKey.setPm_gateway_device_id(deviceKeyBean.getPm_gateway_device_id());
            newDeviceKey.setPid(deviceKeyBean.getPid());
            // getKey_value returns the converted value, so "1,2" is stored as "1" and "3,4" as
            // "3".
            newDeviceKey.setKey_value(deviceKeyBean.getKey_value());
            newDeviceKey.setKey_name(deviceKeyBean.getKey_name());
            newDeviceKey.setHo_house_define_id(deviceKeyBean.getHo_house_define_id());
            newDeviceKey.setSwitchX(deviceKeyBean.getSwitchX());
            newDeviceKey.setDevice_position(deviceKeyBean.getDevice_position());
            newDeviceKey.setDefine_name(deviceKeyBean.getDefine_name());
            newDeviceKey.setIs_default(deviceKeyBean.getIs_default());
            // The bean's peepholesn, devInitString and devdid fill the deviceSn, deviceInitString
            // and deviceDid columns.
            newDeviceKey.setDeviceSn(deviceKeyBean.getPeepholesn());
            newDeviceKey.setDeviceInitString(deviceKeyBean.getDevInitString());
            newDeviceKey.setDeviceDid(deviceKeyBean.getDevdid());
            // Runs in its own transaction; the bean's id, device_table, tag, scenetype and
            // selection state are not stored.
            deviceKeyDao.insertOrReplaceInTx(newDeviceKey);
        }
    }

    /**
     * 根据mac地址查询数据库中是否存在该猫眼设备
     * @param mac
     */
    public static String selectDevKeyPeepHoleDevSn(String mac) {
        // Returns null both when no row has the MAC and when the row has no serial.
        String PeepholeSn;
        DeviceKey deviceKey = deviceKeyDao.queryBuilder()
                .where(DeviceKeyDao.Properties.Mac.eq(mac))
                .build().unique();
        if (deviceKey != null && deviceKey.getDeviceSn() != null) {
            PeepholeSn = deviceKey.getDeviceSn();
        }else {
            PeepholeSn = null;
        }
        return PeepholeSn;
    }

    /**
     * 根据sn号查询数据库中是否存在该猫眼设备，优先查找类型为11的设备
     * @param PeepholeSn
     */
    public static DeviceKey selectDevKey(String PeepholeSn) {
        // First tries a row with this serial whose device type is
        // DeviceType.DEVICE_TYPE_DOOR_LOCK.
        DeviceKey deviceKey = deviceKeyDao.queryBuilder()
                .where(DeviceKeyDao.Properties.DeviceSn.eq(PeepholeSn),DeviceKeyDao.Properties.Device_type.eq(DeviceType.DEVICE_TYPE_DOOR_LOCK))
                .build().unique();
        if (deviceKey == null){
            // Fallback: any row with the serial, whatever its type; this throws if more than one
            // such row exists.
            deviceKey = deviceKeyDao.queryBuilder()
                    .where(DeviceKeyDao.Properties.DeviceSn.eq(PeepholeSn))
                    .build().unique();
        }
        // A row is returned only if it carries a serial; otherwise the result is null.
        if (deviceKey != null && deviceKey.getDeviceSn() != null) {
            return deviceKey;
        }
        return null;
    }
    /**
     * 根据mac地址更新猫眼设备的sn号
     * @param mac,deviceSn
     */
    public static void updateDevKeyPeepHoleDevSn(String mac,String deviceSn){
        // Sets the serial on the row for this MAC; an unknown MAC does nothing.
        DeviceKey deviceKey = deviceKeyDao.queryBuilder()
                .where(DeviceKeyDao.Properties.Mac.eq(mac))
                .build().unique();
        if (deviceKey != null){
            deviceKey.setDeviceSn(deviceSn);
            //更新操作
            deviceKeyDao.update(deviceKey);
        }
    }

    public static void updateDevKeyPeepHoleData(String mac,String deviceSn,String deviceInitString,String deviceDid){
        // Matches on MAC and serial together, so the serial passed in must be the one already
        // stored. After updateDevKeyPeepHoleDevSn changes the serial, pass the new value; a
        // mismatch leaves the row untouched.
        DeviceKey deviceKey = deviceKeyDao.queryBuilder()
                .where(DeviceKeyDao.Properties.Mac.eq(mac), DeviceKeyDao.Properties.DeviceSn.eq(deviceSn))
                .build().unique();
        if (deviceKey != null){
            deviceKey.setDeviceInitString(deviceInitString);
            deviceKey.setDeviceDid(deviceDid);
            //更新操作
            deviceKeyDao.update(deviceKey);
        }
    }

    /**
     * 根据mac地址查询数据库中是否存在设备并删除
     * @param mac
     */
    public static void deleteDeviceKey(String mac){
        DeviceKey deviceKey=deviceKeyDao.queryBuilder()
                .where(DeviceKeyDao.Properties.Mac.eq(mac))
                .build().unique();
        if (deviceKey!=null){
            // Deletes the entity that was found; nothing happens if the MAC is absent.
            deviceKeyDao.delete(deviceKey);
        }

    }

    /**
     * 删除所有按键
     */
    public static synchronized void deleteDeviceKey(){
        // This overload takes no argument and empties the whole table;
        // UserDatabaseUtil.deleteAllData calls it.
        deviceKeyDao.deleteAll();
    }


}
