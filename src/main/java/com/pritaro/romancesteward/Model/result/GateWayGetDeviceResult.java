/*
 * A reply listing gateways as GateWayDeviceBean; data stays null when the reply omits it.
 */
package com.pritaro.romancesteward.Model.result;

import com.pritaro.romancesteward.Model.bean.GateWayDeviceBean;

import java.util.List;

public class GateWayGetDeviceResult extends BaseResult {
    private List<GateWayDeviceBean> data;

    public List<GateWayDeviceBean> getData() {
        return data;
    }
}
