/*
 * Maps the user-info reply. Its DataBean inherits every login field and adds the building and
 * house ones, so one object answers both getUid() and getPm_house_id().
 */
package com.pritaro.romancesteward.Model.result;

/**
 * Reply of new/user/get_user_info: the login fields plus the house the user lives in.
 */
public class UserInfoResult extends BaseResult {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Gson also fills the fields declared in LoginResult.DataBean, since it reads superclass
     * fields too.
     */
    public static class DataBean extends LoginResult.DataBean {
        private String building_name;
        private String pm_building_id;
        private String house_num;
        private String pm_house_id;
        private String house_type_id;
        private String house_type_name;
        private String yinshi_mobile;
        private String yinshi_token;

        public String getBuilding_name() {
            return building_name;
        }

        public String getPm_building_id() {
            return pm_building_id;
        }

        public String getHouse_num() {
            return house_num;
        }

        public String getPm_house_id() {
            return pm_house_id;
        }

        public String getHouse_type_id() {
            return house_type_id;
        }

        public String getHouse_type_name() {
            return house_type_name;
        }

        public String getYinshi_mobile() {
            return yinshi_mobile;
        }

        public String getYinshi_token() {
            return yinshi_token;
        }

        @Override
        public String toString() {
            // Prints only three fields, with null written as text: uid 7 with no name and house 12
            // gives DataBean{uid=7, full_name=null, pm_house_id=12}.
            return "DataBean{uid=" + getUid() + ", full_name=" + getFull_name() + ", pm_house_id=" + pm_house_id + "}";
        }
    }
}
