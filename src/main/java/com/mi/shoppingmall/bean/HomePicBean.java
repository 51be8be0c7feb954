/*
 * Holds a response whose data object carries two independent image lists, huodong and zhibo.
 * HuodongBean entries pair an ad_id with an image string, while ZhiboBean entries hold only an
 * image. Either list is null when never set, and both are stored and returned by reference.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class HomePicBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<HuodongBean> huodong;
        private List<ZhiboBean> zhibo;

        public List<HuodongBean> getHuodong() {
            return huodong;
        }

        public void setHuodong(List<HuodongBean> huodong) {
            this.huodong = huodong;
        }

        public List<ZhiboBean> getZhibo() {
            return zhibo;
        }

        public void setZhibo(List<ZhiboBean> zhibo) {
            this.zhibo = zhibo;
        }

        public static class HuodongBean {

            private String ad_id;
            private String image;

            public String getAd_id() {
                return ad_id;
            }

            public void setAd_id(String ad_id) {
                this.ad_id = ad_id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * ZhiboBean has no id field, so its entries can only be told apart by their image string
         * or their position in the list.
         */
        public static class ZhiboBean {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
