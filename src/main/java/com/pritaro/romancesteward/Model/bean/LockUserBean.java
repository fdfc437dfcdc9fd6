package com.pritaro.romancesteward.Model.bean;

import java.io.Serializable;

/**
 * A user of a lock: the 4-digit user code the lock reports and the nickname shown for it.
 */
public class LockUserBean implements Serializable {
    private String id;
    private String user_code;
    private String user_name;

    public String getId() {
        return id;
    }

    public String getUser_code() {
        return user_code;
    }

    public String getUser_name() {
        return user_name;
    }
}
