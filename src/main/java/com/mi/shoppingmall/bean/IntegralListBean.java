/*
 * Holds a counted list of goods entries: the outer class extends BaseBean and wraps a DataBeanX,
 * whose own data field is a list of nested DataBean items, so reading one item takes
 * getData().getData().get(i). Values pass through the setters and getters unchanged.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class IntegralListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Distinct from the nested DataBean below: the outer data field holds this type, and this
     * type's data field holds a list of DataBean.
     */
    public static class DataBeanX {

        /**
         * Defaults to 0; nothing here keeps it equal to the list's size.
         */
        private int count;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            private String goods_id;
            private String goods_name;
            /**
             * Stored as text, not a number.
             */
            private String exchange_integral;
            private String original_img;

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

            public String getExchange_integral() {
                return exchange_integral;
            }

            public void setExchange_integral(String exchange_integral) {
                this.exchange_integral = exchange_integral;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public void setOriginal_img(String original_img) {
                this.original_img = original_img;
            }
        }
    }
}
