/*
 * Maps the all-device reply into two DeviceBean lists inside data.
 */
package com.pritaro.romancesteward.Model.result;

import com.pritaro.romancesteward.Model.bean.DeviceBean;

import java.util.List;

/**
 * Reply of device_category/get_all_device: the locks and the peepholes under a gateway.
 */
public class DeviceGetResult extends BaseResult {
    /**
     * Null when the reply has no data object, so check errcode before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Either list stays null if its key is absent, so test it before iterating.
         */
        private List<DeviceBean> ho_lock_device;
        private List<DeviceBean> ho_peep_hole;

        public List<DeviceBean> getHo_lock_device() {
            return ho_lock_device;
        }

        public List<DeviceBean> getHo_peep_hole() {
            return ho_peep_hole;
        }
    }
}
