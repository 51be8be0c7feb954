/*
 * Holds a list of live-stream entries under data, each a DataBean that pairs what a listing shows
 * (title, status, cover, online count, shop name and logo) with the stream address strings and the
 * key for that stream. Every field is a plain value read and written through getters and setters
 * with no checks, so a null list or null strings pass straight through to callers.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class LiveListBean extends BaseBean {

    /**
     * Null until set; getData hands back the same list object, so changes made through it show in
     * this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * "live_title": "Live title",
         * "live_status": 0,
         * "cover": "image url",
         * "online_count": 100,
         * "shop_name": "shop name",
         * "shop_logo": "shop logo url",
         */

        private String live_title;
        /**
         * An int that starts at 0; the meaning of each status value is left to the code that reads
         * it.
         */
        private int live_status=0;
        private String cover;
        private int online_count;
        private String shop_name;
        private String shop_logo;
        /**
         * RTMP, HLS and HDL each hold one address string for the same entry, kept as given with no
         * format check; streamKey below them holds the key string.
         */
        private String RTMP;
        private String HLS;
        private String HDL;
        private String streamKey;

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getOnline_count() {
            return online_count;
        }

        public void setOnline_count(int online_count) {
            this.online_count = online_count;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getRTMP() {
            return RTMP;
        }

        public void setRTMP(String RTMP) {
            this.RTMP = RTMP;
        }

        public String getHLS() {
            return HLS;
        }

        public void setHLS(String HLS) {
            this.HLS = HLS;
        }

        public String getHDL() {
            return HDL;
        }

        public void setHDL(String HDL) {
            this.HDL = HDL;
        }

        public String getStreamKey() {
            return streamKey;
        }

        public void setStreamKey(String streamKey) {
            this.streamKey = streamKey;
        }
    }
}
