/*
 * Holds a list of DataBean entries, each with a single image string. getData() returns null until
 * the list is set, and it returns the stored list itself rather than a copy.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class HomeBannerBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
