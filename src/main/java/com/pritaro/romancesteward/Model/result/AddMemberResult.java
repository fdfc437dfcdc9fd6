package com.pritaro.romancesteward.Model.result;

import java.io.Serializable;

/**
 * Reply of new/user/add_member: the account name the server reserved for the new member.
 */
public class AddMemberResult extends BaseResult implements Serializable {
    private String username;

    public String getUsername() {
        return username;
    }
}
