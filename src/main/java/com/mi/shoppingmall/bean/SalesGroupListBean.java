/*
 * Holds a paged list of sale activity entries in three nested layers. The outer class wraps a
 * DataBeanX, which carries count, page and a list of DataBean rows. Every member is a plain field
 * whose getter and setter store and return the value as given, with no checks. A reader calls
 * getData(), then getData() again on the inner object, and must allow for null at each step,
 * because unset object fields stay null.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class SalesGroupListBean extends BaseBean {

    /**
     * Null until setData is called, so a reader must check it before reaching count, page or the
     * row list.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * count and page are ints, so an unset value reads as 0, and that cannot be told apart
         * from a value set to 0.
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

        /**
         * Each price, amount and sold figure is kept as a String. A caller doing arithmetic must
         * parse it and must handle null or non-numeric text itself.
         */
        public static class DataBean {

            private String act_id;
            private String act_name;
            private String goods_thumb;
            private String market_price;
            private String single_buy_price;
            private String amount;
            private String virtual_sold;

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

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getSingle_buy_price() {
                return single_buy_price;
            }

            public void setSingle_buy_price(String single_buy_price) {
                this.single_buy_price = single_buy_price;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getVirtual_sold() {
                return virtual_sold;
            }

            public void setVirtual_sold(String virtual_sold) {
                this.virtual_sold = virtual_sold;
            }
        }
    }
}
