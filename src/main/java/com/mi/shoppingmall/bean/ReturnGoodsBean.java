/*
 * Models a nested result whose DataBean holds a goodsinfo list of GoodsinfoBean items, each with a
 * name, an attribute string and a thumb string.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class ReturnGoodsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until set, so callers must check it before iterating. The getter returns the stored
         * list itself.
         */
        private List<GoodsinfoBean> goodsinfo;

        public List<GoodsinfoBean> getGoodsinfo() {
            return goodsinfo;
        }

        public void setGoodsinfo(List<GoodsinfoBean> goodsinfo) {
            this.goodsinfo = goodsinfo;
        }

        /**
         * Separate from the GoodsinfoBean nested in ReturnGoodsDetailsBean, which adds
         * goods_number, so neither can be assigned to the other.
         */
        public static class GoodsinfoBean {

            private String goods_name;
            private String goods_attr;
            private String goods_thumb;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_attr() {
                return goods_attr;
            }

            public void setGoods_attr(String goods_attr) {
                this.goods_attr = goods_attr;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }
        }
    }
}
