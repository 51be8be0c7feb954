/*
 * Holds a paged list of orders as a three-level tree. The outer bean wraps one DataBean, which
 * carries the page position and the order list, and each order carries its own goods list. Every
 * level is a plain holder with one getter and one setter per field and no logic, so nothing
 * validates or links the values. A caller reads down the chain, for example
 * getData().getOrder_list().get(0).getGoods_list(), and must check each step for null, because
 * unset references stay null and unset int fields read 0.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

/**
 * Adds only the data payload to what BaseBean provides; data stays null until setData is called,
 * so reading down the chain without a check throws a NullPointerException.
 */
public class MyOrderListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * page and page_count are plain ints with no check between them, so a page larger than
     * page_count is stored as given; both read 0 if never set.
     */
    public static class DataBean {

        private int page;
        private int page_count;
        /**
         * The list is stored and returned by reference with no copy, so adding to or removing from
         * the list returned by getOrder_list changes this bean; it stays null, not empty, until
         * set.
         */
        private List<OrderListBean> order_list;

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public List<OrderListBean> getOrder_list() {
            return order_list;
        }

        public void setOrder_list(List<OrderListBean> order_list) {
            this.order_list = order_list;
        }

        public static class OrderListBean {

            private String order_id;
            private String shop_name;
            /**
             * order_status is an int and order_status_msg is a separate String; neither setter
             * updates the other, so changing the code leaves the old message in place.
             */
            private int order_status;
            private String order_status_msg;
            private String pay_id;
            /**
             * goods_count is a String that is not derived from goods_list. For example, "3" beside
             * a two-element goods_list is stored unchanged, so parse it before doing any
             * arithmetic and don't assume it matches the list size.
             */
            private String goods_count;
            /**
             * total_fee is text, so it keeps whatever formatting it was given and cannot be summed
             * or compared without parsing first.
             */
            private String total_fee;
            private String invoice;
            private List<GoodsListBean> goods_list;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public int getOrder_status() {
                return order_status;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public String getOrder_status_msg() {
                return order_status_msg;
            }

            public void setOrder_status_msg(String order_status_msg) {
                this.order_status_msg = order_status_msg;
            }

            public String getPay_id() {
                return pay_id;
            }

            public void setPay_id(String pay_id) {
                this.pay_id = pay_id;
            }

            public String getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(String goods_count) {
                this.goods_count = goods_count;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public void setTotal_fee(String total_fee) {
                this.total_fee = total_fee;
            }

            public String getInvoice() {
                return invoice;
            }

            public void setInvoice(String invoice) {
                this.invoice = invoice;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            /**
             * Each goods entry holds only display Strings, including goods_number and the already
             * formatted price, so no quantity times price is computed at this level.
             */
            public static class GoodsListBean {

                private String goods_name;
                private String goods_attr;
                private String goods_thumb;
                private String goods_number;
                private String formated_goods_price;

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

                public String getGoods_number() {
                    return goods_number;
                }

                public void setGoods_number(String goods_number) {
                    this.goods_number = goods_number;
                }

                public String getFormated_goods_price() {
                    return formated_goods_price;
                }

                public void setFormated_goods_price(String formated_goods_price) {
                    this.formated_goods_price = formated_goods_price;
                }
            }
        }
    }
}
