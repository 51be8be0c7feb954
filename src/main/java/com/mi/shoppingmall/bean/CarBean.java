/*
 * Gson model of the cart response. data holds cartInfo groups, each a supplier_name with its
 * goods_list. Both a group and each goods item carry a boolean flag that reads false when the key
 * is missing and can be changed through its setter after parsing. Prices arrive as strings; the
 * _double getters parse them on every call.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class CarBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null when the key is missing, so callers check before iterating.
         */
        private List<CartInfoBean> cartInfo;

        public List<CartInfoBean> getCartInfo() {
            return cartInfo;
        }

        public void setCartInfo(List<CartInfoBean> cartInfo) {
            this.cartInfo = cartInfo;
        }

        public static class CartInfoBean {

            private String supplier_name;
            /**
             * Group-level flag, separate from each item's flag; neither is kept in step with the
             * other by this class.
             */
            private boolean flag;
            private List<GoodsListBean> goods_list;

            public String getSupplier_name() {
                return supplier_name;
            }

            public void setSupplier_name(String supplier_name) {
                this.supplier_name = supplier_name;
            }

            public boolean isFlag() {
                return flag;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public void setGoods_list(List<GoodsListBean> goods_list) {
                this.goods_list = goods_list;
            }

            public static class GoodsListBean {

                private String rec_id;
                private String goods_id;
                private String goods_name;
                private String goods_attr;
                /**
                 * A string, so quantity math needs parsing first.
                 */
                private String goods_number;
                private String goods_price;
                private String goods_thumb;
                /**
                 * Has no string getter or setter; it is read only through getMarket_price_double.
                 */
                private String market_price;
                private boolean flag;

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

                public String getGoods_attr() {
                    return goods_attr;
                }

                public void setGoods_attr(String goods_attr) {
                    this.goods_attr = goods_attr;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public void setGoods_number(String goods_number) {
                    this.goods_number = goods_number;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public void setGoods_thumb(String goods_thumb) {
                    this.goods_thumb = goods_thumb;
                }

                /** The numeric goods_price (the server sends prices as strings). */
                public double getGoods_price_double() {
                    // Parses on each call: "12.50" gives 12.5, a null price throws
                    // NullPointerException and non-numeric text such as "" throws
                    // NumberFormatException.
                    return Double.parseDouble(goods_price);
                }

                public double getMarket_price_double() {
                    // Parses market_price the same way, with the same exceptions for null or
                    // non-numeric text.
                    return Double.parseDouble(market_price);
                }

                public boolean isFlag() {
                    return flag;
                }

                /**
                 * Lets code change the item's flag after parsing.
                 */
                public void setFlag(boolean flag) {
                    this.flag = flag;
                }
            }
        }
    }
}
