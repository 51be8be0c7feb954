/*
 * Models one page of a return list. DataBean carries an int page_count and a back_list of
 * BackListBean entries, each naming an order, a shop, a status and a type and holding its own
 * GoodsBean list. Reading an item price takes three levels of getters, getData(),
 * getBack_list().get(i) and getGoods().get(j), and any of those lists may be null.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class ReturnListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int that reads 0 when never set, which is indistinguishable from a real count of
         * zero.
         */
        private int page_count;
        /**
         * The getter returns the stored list, not a copy, so appending another page's items
         * through it grows this bean's list in place.
         */
        private List<BackListBean> back_list;

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public List<BackListBean> getBack_list() {
            return back_list;
        }

        public void setBack_list(List<BackListBean> back_list) {
            this.back_list = back_list;
        }

        public static class BackListBean {

            private String order_sn;
            private String shop_name;
            private String order_status;
            private String back_type_name;
            /**
             * Each entry owns its own goods list, which is null until set, so callers can tell an
             * entry with no goods from one whose list was never filled.
             */
            private List<GoodsBean> goods;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getBack_type_name() {
                return back_type_name;
            }

            public void setBack_type_name(String back_type_name) {
                this.back_type_name = back_type_name;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * Compared with ReturnGoodsDetailsActivityBean.GoodsBean, this type has
             * back_goods_price instead of goods_price and no goods_number, so the two are not
             * interchangeable.
             */
            public static class GoodsBean {

                private String goods_name;
                private String goods_attr;
                private String goods_thumb;
                /**
                 * A String amount, so summing an entry's values means parsing each one: "5.00"
                 * plus "3.50" gives 8.50.
                 */
                private String back_goods_price;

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

                public String getBack_goods_price() {
                    return back_goods_price;
                }

                public void setBack_goods_price(String back_goods_price) {
                    this.back_goods_price = back_goods_price;
                }
            }
        }
    }
}
