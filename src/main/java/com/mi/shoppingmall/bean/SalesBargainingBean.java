/*
 * Models a paged list of activity entries with a double wrapper. The outer data field is a
 * DataBeanX, whose own data field is the List<DataBean>, so the entries are reached by
 * getData().getData().
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class SalesBargainingBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * A nested class may not share its enclosing class's simple name, so this wrapper cannot also
     * be called DataBean while it contains one.
     */
    public static class DataBeanX {

        /**
         * count and page are ints that default to 0. They are stored as given and never checked
         * against the list size.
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

            private String act_id;
            private String act_name;
            private String original_img;
            private String shop_price;
            /**
             * status is a String, so tests on it need equals rather than ==, and a null status
             * must be handled before calling methods on it.
             */
            private String status;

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

            public String getOriginal_img() {
                return original_img;
            }

            public void setOriginal_img(String original_img) {
                this.original_img = original_img;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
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
