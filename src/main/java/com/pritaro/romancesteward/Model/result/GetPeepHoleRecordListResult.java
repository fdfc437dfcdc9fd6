/*
 * Maps a page of peephole records.
 */
package com.pritaro.romancesteward.Model.result;

import java.util.List;

/**
 * A page of peephole captures; each image is found at path + cateye_img.
 */
public class GetPeepHoleRecordListResult extends BaseResult {
    /**
     * Joined by plain concatenation with no separator added: path "p/" and cateye_img "a.jpg" give
     * "p/a.jpg".
     */
    private String path;
    private List<PeepHoleRecordDataBean> data;

    public String getPath() {
        return path;
    }

    public List<PeepHoleRecordDataBean> getData() {
        return data;
    }

    public static class PeepHoleRecordDataBean {
        private String cateye_img;
        /**
         * Text, unlike the long seconds of device notices, so parse it before doing arithmetic.
         */
        private String ctime;
        private String content;

        public String getCateye_img() {
            return cateye_img;
        }

        public String getCtime() {
            return ctime;
        }

        public String getContent() {
            return content;
        }
    }
}
