package com.pritaro.romancesteward.Model.bean;

import java.io.Serializable;

/**
 * The account whose password is to be changed, handed from the Mine tab to the change screen.
 */
public class VerifyUserBean implements Serializable {
    private String uid;
    private String token;
    private int type;
    private String full_name;
    private String bind_mobile;

    public VerifyUserBean(String uid, String token, int type, String full_name, String bind_mobile) {
        this.uid = uid;
        this.token = token;
        this.type = type;
        this.full_name = full_name;
        this.bind_mobile = bind_mobile;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getBind_mobile() {
        return bind_mobile;
    }
}
