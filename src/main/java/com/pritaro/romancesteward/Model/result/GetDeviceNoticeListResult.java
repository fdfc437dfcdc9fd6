package com.pritaro.romancesteward.Model.result;

import java.util.List;

/**
 * Notices of a device, newest first; ctime is in seconds.
 */
public class GetDeviceNoticeListResult extends BaseResult {
    private List<DataInfo> data;

    public List<DataInfo> getData() {
        return data;
    }

    public static class DataInfo {
        private String content;
        private long ctime;

        public String getContent() {
            return content;
        }

        public long getCtime() {
            return ctime;
        }
    }
}
