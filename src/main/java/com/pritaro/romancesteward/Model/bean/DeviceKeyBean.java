/*
 * Carries one device key: its device, house, gateway and room, key value and name, switch state,
 * peephole serial and setup data, plus two scene fields and a selection flag.
 * DeviceKeyDataBaseUtil.saveDeviceKey copies most of these fields into a stored DeviceKey row.
 * Setters store values as given. Only getKey_value changes what it returns, folding two paired key
 * values into one.
 */
package com.pritaro.romancesteward.Model.bean;

import com.google.gson.annotations.SerializedName;
import com.squareup.moshi.Json;

import java.io.Serializable;

public class DeviceKeyBean implements Serializable {

    /**
     * saveDeviceKey does not copy this field; it also leaves out id, tag, scenetype and
     * isSelected.
     */
    private String device_table;
    private String mac;
    private String device_name;
    /**
     * Stored as the row's Device_type, which selectDevKey compares with
     * DeviceType.DEVICE_TYPE_DOOR_LOCK.
     */
    private int device_type;
    private String pm_house_id;
    private String pm_gateway_device_id;
    private String id;
    private String pid;
    private String key_value;
    private String key_name;
    /**
     * The JSON key is "switch", a Java reserved word, so it maps to switchX, for Gson and for
     * Moshi, which reads the server's replies.
     */
    @SerializedName("switch")
    @Json(name = "switch")
    private String switchX;
    private String device_position;
    private String ho_house_define_id;
    private String define_name;
    private String is_default;//是否是默认设备
    private int tag;//场景用到的标识
    private int scenetype;//场景添加方式
    /**
     * Saved as the row's deviceSn, the serial that selectDevKey and selectDevKeyPeepHoleDevSn
     * search for.
     */
    private String peepholesn;
    /**
     * devInitString and devdid are saved as deviceInitString and deviceDid, which
     * updateDevKeyPeepHoleData can change later.
     */
    private String devInitString;
    private String devdid;
    private boolean isSelected;
    public int getScenetype() {
        return scenetype;
    }

    public void setScenetype(int scenetype) {
        this.scenetype = scenetype;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public  void setIs_default(String string){
        this.is_default=string;
    }
    public String getIs_default(){
        return is_default;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getDevice_table() {
        return device_table;
    }

    public void setDevice_table(String device_table) {
        this.device_table = device_table;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getPm_house_id() {
        return pm_house_id;
    }

    public void setPm_house_id(String pm_house_id) {
        this.pm_house_id = pm_house_id;
    }

    public String getPm_gateway_device_id() {
        return pm_gateway_device_id;
    }

    public void setPm_gateway_device_id(String pm_gateway_device_id) {
        this.pm_gateway_device_id = pm_gateway_device_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Callers always get the converted value: "1,2" returns "1" and "3,4" returns "3". Anything
     * else, null included, comes back unchanged, so "2" stays "2". The field itself keeps the raw
     * text.
     */
    public String getKey_value() {
        //转换
        String value = null;
        // equals is called on the literal, so a null key_value reaches the last branch without an
        // exception.
        if ("1,2".equals(key_value)) {
            value = "1";
        } else if ("3,4".equals(key_value)) {
            value = "3";
        } else {
            value = key_value;
        }
        return value;
    }

    /**
     * Stores the raw text; the folding happens only when the value is read.
     */
    public void setKey_value(String key_value) {
        this.key_value = key_value;
    }

    public String getKey_name() {
        return key_name;
    }

    public void setKey_name(String key_name) {
        this.key_name = key_name;
    }

    public String getSwitchX() {
        return switchX;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public String getDevice_position() {
        return device_position;
    }

    public void setDevice_position(String device_position) {
        this.device_position = device_position;
    }

    public String getHo_house_define_id() {
        return ho_house_define_id;
    }

    public void setHo_house_define_id(String ho_house_define_id) {
        this.ho_house_define_id = ho_house_define_id;
    }

    public String getDefine_name() {
        return define_name;
    }

    public void setDefine_name(String define_name) {
        this.define_name = define_name;
    }

    public String getPeepholesn() {
        return peepholesn;
    }

    public void setPeepholesn(String peepholesn) {
        this.peepholesn = peepholesn;
    }

    public String getDevInitString() {
        return devInitString;
    }

    public void setDevInitString(String devInitString) {
        this.devInitString = devInitString;
    }

    public String getDevdid() {
        return devdid;
    }

    public void setDevdid(String devdid) {
        this.devdid = devdid;
    }

    @Override
    public String toString() {
        // Uses the raw key_value field, not getKey_value, so "1,2" is shown as "1,2";
        // devInitString and devdid are not included.
        return "DeviceKeyBean{" +
                "isSelected=" + isSelected +
                ", device_table='" + device_table + '\'' +
                ", mac='" + mac + '\'' +
                ", device_name='" + device_name + '\'' +
                ", device_type=" + device_type +
                ", pm_house_id='" + pm_house_id + '\'' +
                ", pm_gateway_device_id='" + pm_gateway_device_id + '\'' +
                ", id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", key_value='" + key_value + '\'' +
                ", key_name='" + key_name + '\'' +
                ", switchX='" + switchX + '\'' +
                ", device_position='" + device_position + '\'' +
                ", ho_house_define_id='" + ho_house_define_id + '\'' +
                ", define_name='" + define_name + '\'' +
                ", is_default='" + is_default + '\'' +
                ", tag=" + tag +
                ", scenetype=" + scenetype +
                ", peepholesn='" + peepholesn + '\'' +
                '}';
    }
}
