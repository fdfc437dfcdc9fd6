/*
 * Fills the home page's list of frequently used devices. Each row shows the key name and, for door
 * locks and peepholes, a device icon plus an action icon: unlock for a lock, records for a
 * peephole. Taps on the action icon and on the row body go to the adapter's child-click listener,
 * and the hosting screen tells the two apart by view id.
 */
package com.pritaro.romancesteward.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;
import com.pritaro.romancesteward.Model.type.DeviceType;
import com.pritaro.romancesteward.R;

import java.util.List;

/**
 * @Describe 常用设备列表adapter
 */

public class HomePageDevAdapter extends BaseQuickAdapter<DeviceKeyBean, BaseViewHolder> {

    public HomePageDevAdapter(int layoutResId, List<DeviceKeyBean> data) {
        super(layoutResId, data);
    }

    /**
     * Binds one frequently used device. Only locks and peepholes set icons. Any other type leaves
     * whatever images the recycled view last held.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeviceKeyBean item) {
        helper.setText(R.id.txt_dev_name, item.getKey_name());
        //根据设备类型设置图片和文字
        int dev_type = item.getDevice_type();
        // Compares against the DeviceType constants. An unmatched type falls through with no
        // default branch.
        switch (dev_type) {
            case DeviceType.DEVICE_TYPE_DOOR_LOCK://锁
                helper.setImageResource(R.id.img_dev, R.mipmap.lms_home_icon_suo);
                helper.setImageResource(R.id.img_openlock, R.mipmap.home_kaisuo);
                break;
            case DeviceType.DEVICE_TYPE_PEEP_HOLE://猫眼
                helper.setImageResource(R.id.img_dev, R.mipmap.lms_home_icon_maoyan);
                helper.setImageResource(R.id.img_openlock, R.mipmap.home_jilu);
                break;
        }
        // Registered for every row, whatever its type, so the host still gets action-icon taps for
        // device types that have no icon.
        helper.addOnClickListener(R.id.img_openlock);
        helper.addOnClickListener(R.id.item_content);
    }
}
