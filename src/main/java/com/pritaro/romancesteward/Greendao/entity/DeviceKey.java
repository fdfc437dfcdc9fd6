package com.pritaro.romancesteward.Greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A lock or peephole of the user's gateway, cached from the server; deviceSn, deviceInitString and deviceDid hold the peephole bound to it.
 */
@Entity
public class DeviceKey {
    @Id
    private Long id;
    private String mac;
    private String device_name;
    private int device_type;
    private String pm_house_id;
    private String pm_gateway_device_id;
    private String pid;
    private String key_value;
    private String key_name;
    private String ho_house_define_id;
    private String switchX;
    private String device_position;
    private String define_name;
    private String is_default;
    private String deviceSn;
    private String deviceInitString;
    private String deviceDid;

    @Generated
    public DeviceKey(Long id, String mac, String device_name, int device_type, String pm_house_id, String pm_gateway_device_id, String pid, String key_value, String key_name, String ho_house_define_id, String switchX, String device_position, String define_name, String is_default, String deviceSn, String deviceInitString, String deviceDid) {
        this.id = id;
        this.mac = mac;
        this.device_name = device_name;
        this.device_type = device_type;
        this.pm_house_id = pm_house_id;
        this.pm_gateway_device_id = pm_gateway_device_id;
        this.pid = pid;
        this.key_value = key_value;
        this.key_name = key_name;
        this.ho_house_define_id = ho_house_define_id;
        this.switchX = switchX;
        this.device_position = device_position;
        this.define_name = define_name;
        this.is_default = is_default;
        this.deviceSn = deviceSn;
        this.deviceInitString = deviceInitString;
        this.deviceDid = deviceDid;
    }

    @Generated
    public DeviceKey() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDevice_name() {
        return this.device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public int getDevice_type() {
        return this.device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getPm_house_id() {
        return this.pm_house_id;
    }

    public void setPm_house_id(String pm_house_id) {
        this.pm_house_id = pm_house_id;
    }

    public String getPm_gateway_device_id() {
        return this.pm_gateway_device_id;
    }

    public void setPm_gateway_device_id(String pm_gateway_device_id) {
        this.pm_gateway_device_id = pm_gateway_device_id;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getKey_value() {
        return this.key_value;
    }

    public void setKey_value(String key_value) {
        this.key_value = key_value;
    }

    public String getKey_name() {
        return this.key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getHo_house_define_id() {
        return this.ho_house_define_id;
    }

    public void setHo_house_define_id(String ho_house_define_id) {
        this.ho_house_define_id = ho_house_define_id;
    }

    public String getSwitchX() {
        return this.switchX;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public String getDevice_position() {
        return this.device_position;
    }

    public void setDevice_position(String device_position) {
        this.device_position = device_position;
    }

    public String getDefine_name() {
        return this.define_name;
    }

    public void setDefine_name(String define_name) {
        this.define_name = define_name;
    }

    public String getIs_default() {
        return this.is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getDeviceSn() {
        return this.deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceInitString() {
        return this.deviceInitString;
    }

    public void setDeviceInitString(String deviceInitString) {
        this.deviceInitString = deviceInitString;
    }

    public String getDeviceDid() {
        return this.deviceDid;
    }

    public void setDeviceDid(String deviceDid) {
        this.deviceDid = deviceDid;
    }
}
