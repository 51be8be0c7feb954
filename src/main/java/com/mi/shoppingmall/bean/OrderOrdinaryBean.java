/*
 * Holds one order's detail: status fields, consignee and mobile, a delivery address split into
 * four parts, money amounts, a goods list, and a list of key and value rows. The outer bean wraps
 * a single DataBean, and GoodsListBean and OrderDetialBean are the two list element types. Every
 * member is a plain getter or setter, so the amounts are not computed from each other and the
 * status int is not tied to its message text.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class OrderOrdinaryBean extends BaseBean {

    /**
     * data stays null until setData is called, so every read through getData needs a null check
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * order_id is a String while order_status is an int; order_status reads 0 when never set,
         * so 0 cannot be told apart from a missing status.
         */
        private String order_id;
        private int order_status;
        /**
         * order_status_msg is set separately from order_status, and neither setter updates the
         * other.
         */
        private String order_status_msg;
        private String pay_id;
        private String shop_name;
        private String consignee;
        private String mobile;
        /**
         * The address arrives as four separate Strings. Building a full address means joining
         * them, for example province_name + city_name + district_name + address, and string
         * concatenation renders any null part as the text null.
         */
        private String province_name;
        private String city_name;
        private String district_name;
        private String address;
        /**
         * All money values are Strings and none is derived from another, so any arithmetic across
         * goods_amount, shipping_fee, bonus, money_paid and order_amount needs parsing, and
         * nothing here checks order_amount against the others.
         */
        private String goods_amount;
        private String shipping_fee;
        private String bonus;
        private String money_paid;
        private String order_amount;
        /**
         * okgoods_time is text, not a time type, so comparing it with another time needs parsing
         * first.
         */
        private String okgoods_time;
        private String invoice;
        /**
         * dj is a String and dj_status is an int, each set on its own; dj_status reads 0 when
         * never set.
         */
        private String dj;
        private int dj_status;
        /**
         * goods_list is returned by reference and may be null rather than empty, so check it
         * before iterating.
         */
        private List<GoodsListBean> goods_list;
        /**
         * order_detial holds key and value rows in list order; because it is a List, not a Map,
         * duplicate keys are kept and a lookup by key has to scan every row.
         */
        private List<OrderDetialBean> order_detial;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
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

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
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

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getMoney_paid() {
            return money_paid;
        }

        public void setMoney_paid(String money_paid) {
            this.money_paid = money_paid;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getOkgoods_time() {
            return okgoods_time;
        }

        public void setOkgoods_time(String okgoods_time) {
            this.okgoods_time = okgoods_time;
        }

        public String getInvoice() {
            return invoice;
        }

        public void setInvoice(String invoice) {
            this.invoice = invoice;
        }

        public String getDj() {
            return dj;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public int getDj_status() {
            return dj_status;
        }

        public void setDj_status(int dj_status) {
            this.dj_status = dj_status;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        public List<OrderDetialBean> getOrder_detial() {
            return order_detial;
        }

        public void setOrder_detial(List<OrderDetialBean> order_detial) {
            this.order_detial = order_detial;
        }

        /**
         * rec_id is the only identifier per goods entry; is_canback is an int that reads 0 when
         * never set, the same as an explicit 0.
         */
        public static class GoodsListBean {

            private String rec_id;
            private String goods_name;
            private String goods_attr;
            private String goods_thumb;
            /**
             * goods_number and formated_goods_price are Strings, so a line total needs both
             * parsed, and the formatted price may carry text that blocks parsing.
             */
            private String goods_number;
            private String formated_goods_price;
            private int is_canback;

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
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

            public int getIs_canback() {
                return is_canback;
            }

            public void setIs_canback(int is_canback) {
                this.is_canback = is_canback;
            }
        }

        /**
         * A single key and value String pair with no equals or hashCode override, so two rows with
         * the same key and value are still unequal objects in comparisons and in List.contains.
         */
        public static class OrderDetialBean {

            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
