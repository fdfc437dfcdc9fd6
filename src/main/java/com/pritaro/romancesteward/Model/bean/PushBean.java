package com.pritaro.romancesteward.Model.bean;

/**
 * The extra JSON of a push: type "lock" or "peephole", the device mac (the SN for a peephole)
 * and the message type.
 */
public class PushBean {
    private String type;
    private String mac;
    private int msg_type;

    public String getType() {
        return type;
    }

    public String getMac() {
        return mac;
    }

    public int getMsg_type() {
        return msg_type;
    }
}
