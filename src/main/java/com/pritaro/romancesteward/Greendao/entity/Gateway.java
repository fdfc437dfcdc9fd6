package com.pritaro.romancesteward.Greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A gateway found on the LAN, with the address its TCP port answers on.
 */
@Entity
public class Gateway {
    @Id
    private Long id;
    private String mac;
    private String moduleIp;
    private String type;

    @Generated
    public Gateway(Long id, String mac, String moduleIp, String type) {
        this.id = id;
        this.mac = mac;
        this.moduleIp = moduleIp;
        this.type = type;
    }

    @Generated
    public Gateway() {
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

    public String getModuleIp() {
        return this.moduleIp;
    }

    public void setModuleIp(String moduleIp) {
        this.moduleIp = moduleIp;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
