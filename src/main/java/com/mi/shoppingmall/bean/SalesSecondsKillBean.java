/*
 * Holds a paged list of goods for a timed sale, in the same three-layer shape as the group sale
 * list: an outer wrapper, a DataBeanX with count, page and rows, and the DataBean rows. All
 * members are plain fields reached through getters and setters that neither validate nor copy. The
 * row type declares its own id, name, image and two prices and is its own class, so it cannot be
 * swapped with the row types of other list beans.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class SalesSecondsKillBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private int count;
        private int page;
        /**
         * The list is stored as passed, so changes made through that reference after setData also
         * show through getData.
         */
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

        /**
         * market_price and final_price are both Strings, so showing a discount means parsing both.
         * Nothing here keeps final_price below market_price.
         */
        public static class DataBean {

            private String goods_id;
            private String goods_name;
            private String goods_thumb;
            private String market_price;
            private String final_price;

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

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getFinal_price() {
                return final_price;
            }

            public void setFinal_price(String final_price) {
                this.final_price = final_price;
            }
        }
    }
}
