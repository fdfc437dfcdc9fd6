package com.pritaro.romancesteward.Model.bean;

/**
 * The gateway bound to the user's house; status "1" means the server saw it online.
 */
public class GateWayDeviceBean {
    private String id;
    private String mac;
    private String status;

    public String getId() {
        return id;
    }

    public String getMac() {
        return mac;
    }

    public String getStatus() {
        return status;
    }
}
