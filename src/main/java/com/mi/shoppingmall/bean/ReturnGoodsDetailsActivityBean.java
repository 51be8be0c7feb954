/*
 * Models a single return record. The outer object wraps a DataBean of flat String fields, one int
 * type code, two address objects and a goods list. The shop and user addresses use two separate
 * nested types with identical fields, so code that handles one cannot take the other without
 * copying values. Nearly every value, money and times included, is a String: it can be shown
 * as-is, but any calculation must parse it first and handle null or malformed text.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class ReturnGoodsDetailsActivityBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * back_id and the order numbers are Strings, so leading zeros and long values are kept
         * unchanged, and comparisons must use equals, not ==.
         */
        private String back_id;
        private String order_sn;
        private String yuan_order_sn;
        /**
         * add_time is text. Ordering records by it compares characters, so the order is
         * chronological only if every value shares one fixed-width format.
         */
        private String add_time;
        /**
         * back_type is the only int among these fields. It reads 0 when never set, which cannot be
         * told apart from a real 0.
         */
        private int back_type;
        /**
         * back_type_name is stored apart from back_type. Nothing here keeps the two in step, so
         * updating one does not change the other.
         */
        private String back_type_name;
        private String back_reason;
        /**
         * The field, its getter and its setter all share this spelling, so changing it means
         * changing all three and every caller.
         */
        private String psotscript;
        /**
         * order_status and order_status_msg are independent Strings, and setting one leaves the
         * other as it was.
         */
        private String order_status;
        private String order_status_msg;
        /**
         * should_back_money must be parsed before any sum or comparison. Compared as text,
         * "100.00" would come before "20.00".
         */
        private String should_back_money;
        private String supplier_note;
        private String shipping_name;
        private String invoice_no;
        /**
         * Both address fields start null and are independent objects. The getters return the
         * stored references, so edits made through them change this record.
         */
        private BackShopAddressBean back_shop_address;
        private BackUserAddressBean back_user_address;
        /**
         * Null until set. An empty list and a missing list are different states that callers must
         * check separately.
         */
        private List<GoodsBean> goods;

        public String getBack_id() {
            return back_id;
        }

        public void setBack_id(String back_id) {
            this.back_id = back_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getYuan_order_sn() {
            return yuan_order_sn;
        }

        public void setYuan_order_sn(String yuan_order_sn) {
            this.yuan_order_sn = yuan_order_sn;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public int getBack_type() {
            return back_type;
        }

        public void setBack_type(int back_type) {
            this.back_type = back_type;
        }

        public String getBack_type_name() {
            return back_type_name;
        }

        public void setBack_type_name(String back_type_name) {
            this.back_type_name = back_type_name;
        }

        public String getBack_reason() {
            return back_reason;
        }

        public void setBack_reason(String back_reason) {
            this.back_reason = back_reason;
        }

        public String getPsotscript() {
            return psotscript;
        }

        public void setPsotscript(String psotscript) {
            this.psotscript = psotscript;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status_msg() {
            return order_status_msg;
        }

        public void setOrder_status_msg(String order_status_msg) {
            this.order_status_msg = order_status_msg;
        }

        public String getShould_back_money() {
            return should_back_money;
        }

        public void setShould_back_money(String should_back_money) {
            this.should_back_money = should_back_money;
        }

        public String getSupplier_note() {
            return supplier_note;
        }

        public void setSupplier_note(String supplier_note) {
            this.supplier_note = supplier_note;
        }

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public BackShopAddressBean getBack_shop_address() {
            return back_shop_address;
        }

        public void setBack_shop_address(BackShopAddressBean back_shop_address) {
            this.back_shop_address = back_shop_address;
        }

        public BackUserAddressBean getBack_user_address() {
            return back_user_address;
        }

        public void setBack_user_address(BackUserAddressBean back_user_address) {
            this.back_user_address = back_user_address;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Has the same three fields as BackUserAddressBean, but it is a distinct type and cannot
         * be assigned to it.
         */
        public static class BackShopAddressBean {

            private String consignee;
            private String mobile;
            private String address;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Mirrors BackShopAddressBean. A helper written for one address type needs an overload or
         * a copy step to handle the other.
         */
        public static class BackUserAddressBean {

            private String consignee;
            private String mobile;
            private String address;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * Each item carries goods_number and goods_price as Strings, so a line total needs both
         * parsed: "2" and "9.90" give 19.80.
         */
        public static class GoodsBean {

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
