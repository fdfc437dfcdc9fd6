/*
 * Holds a push message's numeric type and a Long id, both as public fields.
 */
package com.pritaro.romancesteward.Model.bean;

public class PushType {

    public Long id;
    public int msg_type;


    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }
}
