/*
 * Holds one page of a goods list response. The outer data field wraps a DataBeanX, which carries
 * count and page ints and an inner data list of DataBean rows. A row is reached as
 * getData().getData().get(i), and either getData() call returns null if that level was never set.
 * Every row value, prices included, is kept as a string.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class CollectionGoodsListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * These int fields start at 0 and keep it unless set, so a count or page of 0 cannot be
         * told apart from one that was never filled in.
         */
        private int count;
        private int page;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String rec_id;
            private String goods_id;
            private String goods_name;
            private String goods_thumb;
            /**
             * Both prices are strings, so any comparison or sum needs a parse first. For example,
             * "12.50" must become a number before it can be added to another price.
             */
            private String shop_price;
            private String promote_price;

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getPromote_price() {
                return promote_price;
            }

            public void setPromote_price(String promote_price) {
                this.promote_price = promote_price;
            }
        }
    }
}
