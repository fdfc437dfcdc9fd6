/*
 * Describes one device key as listed in a room's device_info in HomeRoomBean. It holds the key's
 * id, names, image, house, position, device table and type, MAC, key value, alias, open flag and
 * vcode. It is a Serializable value with no checks. Its getKey_value folds paired key values the
 * same way DeviceKeyBean does.
 */
package com.pritaro.romancesteward.Model.bean;

import java.io.Serializable;

public class HomeDeviceKeyBean implements Serializable {

    private String id;
    private String define_name;
    private String image;
    private String pm_house_id;
    private String position;
    private String device_sub_id;
    private String device_table;
    private int device_type;
    private String mac;
    private String key_value;
    private String device_position;
    private String is_default;// 是否是默认设备
    private String alias;
    /**
     * The open flag; it is read through isOpen and written through setOpen.
     */
    private boolean isOpen;
    private String vcode;


    /**
     * Every field starts as null, 0 or false until a setter fills it.
     */
    public HomeDeviceKeyBean() {
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public  void setIs_default(String string){
        this.is_default=string;
    }
    public String getIs_default(){
        return is_default;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDefine_name() {
        return define_name;
    }

    public void setDefine_name(String define_name) {
        this.define_name = define_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPm_house_id() {
        return pm_house_id;
    }

    public void setPm_house_id(String pm_house_id) {
        this.pm_house_id = pm_house_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDevice_sub_id() {
        return device_sub_id;
    }

    public void setDevice_sub_id(String device_sub_id) {
        this.device_sub_id = device_sub_id;
    }

    public String getDevice_table() {
        return device_table;
    }

    public void setDevice_table(String device_table) {
        this.device_table = device_table;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * "1,2" reads as "1" and "3,4" as "3". Other values, null included, pass through unchanged, so
     * "5" stays "5".
     */
    public String getKey_value() {
        //转换
        String value = null;
        // Calling equals on the literal avoids a NullPointerException when key_value is null.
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
     * Keeps the raw text; the conversion is applied on each read.
     */
    public void setKey_value(String key_value) {
        this.key_value = key_value;
    }

    public String getDevice_position() {
        return device_position;
    }

    public void setDevice_position(String device_position) {
        this.device_position = device_position;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
