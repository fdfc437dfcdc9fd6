package com.pritaro.romancesteward.Greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * The logged-in account; type 1 marks the current user. Fields are public because the screens fill them directly.
 */
@Entity
public class User {
    @Id
    public Long id;
    public String account;
    public String avatar;
    public String bind_mobile;
    public String birthday;
    public String building_name;
    public String community_id;
    public String community_name;
    public String email;
    public String full_name;
    public String house_num;
    public String house_type_id;
    public String house_type_name;
    public String identity_type;
    public String is_edit;
    public String job;
    public String pid;
    public String pm_building_id;
    public String pm_house_id;
    public String sex;
    public String status;
    public String token;
    public String uid;
    public String yinshi_mobile;
    public String yinshi_token;
    public int type;

    @Generated
    public User(Long id, String account, String avatar, String bind_mobile, String birthday, String building_name, String community_id, String community_name, String email, String full_name, String house_num, String house_type_id, String house_type_name, String identity_type, String is_edit, String job, String pid, String pm_building_id, String pm_house_id, String sex, String status, String token, String uid, String yinshi_mobile, String yinshi_token, int type) {
        this.id = id;
        this.account = account;
        this.avatar = avatar;
        this.bind_mobile = bind_mobile;
        this.birthday = birthday;
        this.building_name = building_name;
        this.community_id = community_id;
        this.community_name = community_name;
        this.email = email;
        this.full_name = full_name;
        this.house_num = house_num;
        this.house_type_id = house_type_id;
        this.house_type_name = house_type_name;
        this.identity_type = identity_type;
        this.is_edit = is_edit;
        this.job = job;
        this.pid = pid;
        this.pm_building_id = pm_building_id;
        this.pm_house_id = pm_house_id;
        this.sex = sex;
        this.status = status;
        this.token = token;
        this.uid = uid;
        this.yinshi_mobile = yinshi_mobile;
        this.yinshi_token = yinshi_token;
        this.type = type;
    }

    @Generated
    public User() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBind_mobile() {
        return this.bind_mobile;
    }

    public void setBind_mobile(String bind_mobile) {
        this.bind_mobile = bind_mobile;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getBuilding_name() {
        return this.building_name;
    }

    public void setBuilding_name(String building_name) {
        this.building_name = building_name;
    }

    public String getCommunity_id() {
        return this.community_id;
    }

    public void setCommunity_id(String community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_name() {
        return this.community_name;
    }

    public void setCommunity_name(String community_name) {
        this.community_name = community_name;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFull_name() {
        return this.full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getHouse_num() {
        return this.house_num;
    }

    public void setHouse_num(String house_num) {
        this.house_num = house_num;
    }

    public String getHouse_type_id() {
        return this.house_type_id;
    }

    public void setHouse_type_id(String house_type_id) {
        this.house_type_id = house_type_id;
    }

    public String getHouse_type_name() {
        return this.house_type_name;
    }

    public void setHouse_type_name(String house_type_name) {
        this.house_type_name = house_type_name;
    }

    public String getIdentity_type() {
        return this.identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getIs_edit() {
        return this.is_edit;
    }

    public void setIs_edit(String is_edit) {
        this.is_edit = is_edit;
    }

    public String getJob() {
        return this.job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPid() {
        return this.pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPm_building_id() {
        return this.pm_building_id;
    }

    public void setPm_building_id(String pm_building_id) {
        this.pm_building_id = pm_building_id;
    }

    public String getPm_house_id() {
        return this.pm_house_id;
    }

    public void setPm_house_id(String pm_house_id) {
        this.pm_house_id = pm_house_id;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getYinshi_mobile() {
        return this.yinshi_mobile;
    }

    public void setYinshi_mobile(String yinshi_mobile) {
        this.yinshi_mobile = yinshi_mobile;
    }

    public String getYinshi_token() {
        return this.yinshi_token;
    }

    public void setYinshi_token(String yinshi_token) {
        this.yinshi_token = yinshi_token;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
