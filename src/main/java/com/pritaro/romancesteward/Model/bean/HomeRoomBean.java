/*
 * Holds one room: its id, name, images, house id and position, plus the list of its device keys.
 * It implements MultiItemEntity so a BaseRecyclerViewAdapterHelper multi-item adapter can ask for
 * its view type. It is Serializable, and so are its HomeDeviceKeyBean elements.
 */
package com.pritaro.romancesteward.Model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class HomeRoomBean implements MultiItemEntity, Serializable {

    private String id;
    private String define_name;
    private String image;
    private String pm_house_id;
    private String position;
    private String house_image_url;
    /**
     * The getter and setter pass the same list reference, so changes a caller makes to the list
     * show up in the bean.
     */
    private List<HomeDeviceKeyBean> device_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDefine_name() {
        return define_name;
    }

    public void setDefine_name(String define_name) {
        this.define_name = define_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPm_house_id() {
        return pm_house_id;
    }

    public void setPm_house_id(String pm_house_id) {
        this.pm_house_id = pm_house_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getHouse_image_url() {
        return house_image_url;
    }

    public void setHouse_image_url(String house_image_url) {
        this.house_image_url = house_image_url;
    }

    public List<HomeDeviceKeyBean> getDevice_info() {
        return device_info;
    }

    public void setDevice_info(List<HomeDeviceKeyBean> device_info) {
        this.device_info = device_info;
    }

    /**
     * Always 0, so the adapter gives every room the same item type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
