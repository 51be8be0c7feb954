/*
 * Holds the values for a settlement view: one address, a list of per-shop cart groups each
 * carrying its goods, and the totals. goods_price and shipping_fee are doubles, while end_price,
 * retainage_start and every per-item price are Strings. Any check that per-item prices add up to
 * goods_price has to parse them first, and none is done here. All members are plain getters and
 * setters, so callers read data, then addressinfo or cartinfo, checking each for null.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class OpenToBookingSettlementBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * addressinfo is a single object that is null until set, so callers must check it before
         * reading any address field.
         */
        private AddressinfoBean addressinfo;
        /**
         * cartinfo is returned by reference and may be null rather than empty; changes made
         * through the returned list change this bean.
         */
        private List<CartinfoBean> cartinfo;
        /**
         * As doubles, goods_price and shipping_fee carry binary rounding; for example, 0.1 plus
         * 0.2 gives 0.30000000000000004, so format any sum before showing it rather than printing
         * the raw value.
         */
        private double goods_price;
        private double shipping_fee;
        /**
         * end_price stays a String beside the two double totals and is neither recomputed from
         * them nor checked against them; for example, 100.0 and 10.0 are held unchanged next to
         * whatever end_price text was set.
         */
        private String end_price;
        private String retainage_start;
        /**
         * yue_status is an int that reads 0 when never set, so a missing value and an explicit 0
         * look the same.
         */
        private int yue_status;

        public AddressinfoBean getAddressinfo() {
            return addressinfo;
        }

        public void setAddressinfo(AddressinfoBean addressinfo) {
            this.addressinfo = addressinfo;
        }

        public List<CartinfoBean> getCartinfo() {
            return cartinfo;
        }

        public void setCartinfo(List<CartinfoBean> cartinfo) {
            this.cartinfo = cartinfo;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(double goods_price) {
            this.goods_price = goods_price;
        }

        public double getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(double shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getEnd_price() {
            return end_price;
        }

        public void setEnd_price(String end_price) {
            this.end_price = end_price;
        }

        public String getRetainage_start() {
            return retainage_start;
        }

        public void setRetainage_start(String retainage_start) {
            this.retainage_start = retainage_start;
        }

        public int getYue_status() {
            return yue_status;
        }

        public void setYue_status(int yue_status) {
            this.yue_status = yue_status;
        }

        /**
         * Every address part, including address_id and mobile, is a String held as given with no
         * format check.
         */
        public static class AddressinfoBean {

            private String address_id;
            private String consignee;
            private String mobile;
            private String region;
            private String address;

            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Groups goods by shop. shipping_pay is a per-shop String, separate from the
         * DataBean-level shipping_fee double, and nothing sums the shop values into that total.
         */
        public static class CartinfoBean {

            private String shop_id;
            private String shop_name;
            private String shipping_pay;
            private List<GoodlistBean> goodlist;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getShipping_pay() {
                return shipping_pay;
            }

            public void setShipping_pay(String shipping_pay) {
                this.shipping_pay = shipping_pay;
            }

            public List<GoodlistBean> getGoodlist() {
                return goodlist;
            }

            public void setGoodlist(List<GoodlistBean> goodlist) {
                this.goodlist = goodlist;
            }

            /**
             * Every goods value, including goods_number and goods_price, is a String, so a line
             * total such as 2 times 19.90 can only be computed after parsing both.
             */
            public static class GoodlistBean {

                private String goods_name;
                private String goods_attr;
                private String goods_thumb;
                private String goods_number;
                private String goods_price;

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

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }
            }
        }
    }
}
