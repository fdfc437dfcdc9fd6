/*
 * A reply whose data lists DeviceKeyBean entries; data is null when the reply omits it.
 */
package com.pritaro.romancesteward.Model.result;

import com.pritaro.romancesteward.Model.bean.DeviceKeyBean;

import java.util.List;

public class GetDeviceKeyResult extends BaseResult {
    private List<DeviceKeyBean> data;

    public List<DeviceKeyBean> getData() {
        return data;
    }
}
