/*
 * Holds one family member from a member list, filled by JSON key and read through getters.
 */
package com.pritaro.romancesteward.Model.bean;

/**
 * A family member; pid "0" marks the main account, identity_type "1" main and "2" member.
 */
public class MemberBean {
    private String uid;
    private String username;
    private String full_name;
    private String avatar;
    /**
     * Kept as text, so compare it with equals against "1" or "2", not as a number; pid likewise
     * against "0".
     */
    private String identity_type;
    private String sex;
    private String pid;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public String getSex() {
        return sex;
    }

    public String getPid() {
        return pid;
    }
}
