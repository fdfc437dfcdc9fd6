/*
 * Maps the login reply. errcode and errmsg come from BaseResult, and the account fields sit in the
 * nested DataBean under data. Every field is a String, numbers included. UserInfoResult.DataBean
 * extends this DataBean, so renaming or removing a field here also changes what the user-info
 * reply yields.
 */
package com.pritaro.romancesteward.Model.result;

/**
 * Reply of new/user/login: the account and the token for the later requests.
 */
public class LoginResult extends BaseResult {
    /**
     * Null when the reply carries no data object, so check errcode before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Static, so it can be created on its own, as the parser and the subclass in UserInfoResult
     * need.
     */
    public static class DataBean {
        private String uid;
        private String pid;
        private String avatar;
        private String birthday;
        private String bind_mobile;
        private String sex;
        private String community_id;
        private String community_name;
        private String email;
        private String full_name;
        private String job;
        private String is_edit;
        /**
         * "1" for the main account, "2" for a family member.
         */
        private String identity_type;
        private String status;
        private String token;

        public String getUid() {
            return uid;
        }

        public String getPid() {
            return pid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getBind_mobile() {
            return bind_mobile;
        }

        public String getSex() {
            return sex;
        }

        public String getCommunity_id() {
            return community_id;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public String getEmail() {
            return email;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getJob() {
            return job;
        }

        public String getIs_edit() {
            return is_edit;
        }

        public String getIdentity_type() {
            return identity_type;
        }

        public String getStatus() {
            return status;
        }

        public String getToken() {
            return token;
        }
    }
}
