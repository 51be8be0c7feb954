/*
 * Wraps under data the values for starting a stream push: a stream key, a publish domain, and the
 * title and cover shown with it.
 */
package com.mi.shoppingmall.bean;

/**
 * 文件描述：推流信息<br>
 */
public class ReadlyToLiveBean extends BaseBean {

    /**
     * live_title : Live title
     * cover : image url
     * publishDomain : domain
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All four fields are strings taken as given; streamKey is not in the sample above and stays
     * null unless set.
     */
    public static class DataBean {
        private String streamKey;
        private String live_title;
        private String cover;
        private String publishDomain;

        public String getStreamKey() {
            return streamKey;
        }

        public void setStreamKey(String streamKey) {
            this.streamKey = streamKey;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPublishDomain() {
            return publishDomain;
        }

        public void setPublishDomain(String publishDomain) {
            this.publishDomain = publishDomain;
        }
    }
}
