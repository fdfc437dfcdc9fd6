/*
 * Maps the firmware list reply into pairs of edition and download address.
 */
package com.pritaro.romancesteward.Model.result;

import java.util.List;

/**
 * Reply of Firmware/getall: entry 0 is the Wi-Fi module firmware, entry 1 the gateway firmware.
 */
public class FirmwareGateAllResult extends BaseResult {
    /**
     * Entries are read by position, so confirm there are at least two before asking for index 1.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String edition;
        private String dow_url;

        public String getEdition() {
            return edition;
        }

        public String getDow_url() {
            return dow_url;
        }

        @Override
        public String toString() {
            // Null fields print as text, for example {edition=null, dow_url=null}.
            return "{edition=" + edition + ", dow_url=" + dow_url + "}";
        }
    }
}
