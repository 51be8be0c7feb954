/*
 * Holds a list of group entries: the outer class extends BaseBean and wraps a DataBeanX whose only
 * field is a list of DataBean items, with no count or page. Each item holds pt_id and act_id
 * together with a name, a thumbnail, a lowest price, a lowest amount and a status, all as Strings.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class MyGroupListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * With no count or page beside it, the list size is the only measure of how many entries
         * it holds.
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
             * Two separate ids per entry; nothing here enforces that either is unique within the
             * list.
             */
            private String pt_id;
            private String act_id;
            private String act_name;
            private String goods_thumb;
            /**
             * Both are text, so parse lowest_amount before using it as a number, turning "3" into
             * 3.
             */
            private String lowest_price;
            private String lowest_amount;
            private String status;

            public String getPt_id() {
                return pt_id;
            }

            public void setPt_id(String pt_id) {
                this.pt_id = pt_id;
            }

            public String getAct_id() {
                return act_id;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public String getAct_name() {
                return act_name;
            }

            public void setAct_name(String act_name) {
                this.act_name = act_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public String getLowest_price() {
                return lowest_price;
            }

            public void setLowest_price(String lowest_price) {
                this.lowest_price = lowest_price;
            }

            public String getLowest_amount() {
                return lowest_amount;
            }

            public void setLowest_amount(String lowest_amount) {
                this.lowest_amount = lowest_amount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
