/*
 * Holds one device row from the device reply. All fields are private and have only getters, so
 * values come from JSON parsing by field name, and renaming a field drops its value.
 */
package com.pritaro.romancesteward.Model.bean;

/**
 * A device under a gateway as device_category/get_all_device lists it; the peephole fields are
 * set only for peepholes.
 */
public class DeviceBean {
    private String id;
    /**
     * An int, unlike the other fields, so a reply without this key leaves it 0.
     */
    private int device_type;
    private String device_name;
    private String devSN;
    private String devInitString;
    private String devdid;
    private String pm_house_id;
    private String pm_gateway_device_id;

    public String getId() {
        return id;
    }

    public int getDevice_type() {
        return device_type;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevSN() {
        return devSN;
    }

    public String getDevInitString() {
        return devInitString;
    }

    public String getDevdid() {
        return devdid;
    }

    public String getPm_house_id() {
        return pm_house_id;
    }

    public String getPm_gateway_device_id() {
        return pm_gateway_device_id;
    }
}
