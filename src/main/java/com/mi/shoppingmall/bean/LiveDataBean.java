/*
 * Response wrapper whose data holds three stream address strings named RTMP, HLS and HDL, each
 * null until set; data itself stays null until setData runs, so callers must check it first.
 */
package com.mi.shoppingmall.bean;

public class LiveDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String RTMP;
        private String HLS;
        private String HDL;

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
    }
}
