/*
 * Describes a checkout summary. One DataBean holds the delivery address, a list of cart groups by
 * shop, totals for goods and shipping, point figures and a status flag. Each cart group in turn
 * holds its goods lines and the red bag entries available to it. Data flows from getData() to
 * getAddressinfo() and getCartinfo(), then, for each group, to getGoodlist() and getRedbag(). All
 * members are plain fields whose accessors never compute, validate or copy, so totals, formatted
 * strings and line figures can drift apart if only some of them are updated.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class SettlementBean extends BaseBean {

    /**
     * Null until setData is called, and the whole checkout summary hangs off this one field.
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
         * Null when no address has been set, so a reader must check it before reading any address
         * field.
         */
        private AddressinfoBean addressinfo;
        /**
         * Holds one entry per shop group, and each group carries its own goods and red bag lists.
         */
        private List<CartinfoBean> cartinfo;
        /**
         * goods_price is a double while goods_price_formated is a separate String. Setting one
         * leaves the other unchanged, so both must be set when the total changes. Being a double,
         * a sum such as 0.1 + 0.2 gives 0.30000000000000004, so money arithmetic on it needs
         * rounding.
         */
        private double goods_price;
        private String goods_price_formated;
        /**
         * shipping_fee follows the same pattern as goods_price: a double for arithmetic and a
         * separate formatted String for display, with no link between them.
         */
        private double shipping_fee;
        private String shipping_fee_formated;
        /**
         * integral_pay is text while will_get_integral is an int, so the two point figures need
         * different handling.
         */
        private String integral_pay;
        private int will_get_integral;
        /**
         * yue_status is an int that reads 0 when never set, and this class defines no meaning for
         * its values.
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

        public String getGoods_price_formated() {
            return goods_price_formated;
        }

        public void setGoods_price_formated(String goods_price_formated) {
            this.goods_price_formated = goods_price_formated;
        }

        public double getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(double shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getShipping_fee_formated() {
            return shipping_fee_formated;
        }

        public void setShipping_fee_formated(String shipping_fee_formated) {
            this.shipping_fee_formated = shipping_fee_formated;
        }

        public String getIntegral_pay() {
            return integral_pay;
        }

        public void setIntegral_pay(String integral_pay) {
            this.integral_pay = integral_pay;
        }

        public int getWill_get_integral() {
            return will_get_integral;
        }

        public void setWill_get_integral(int will_get_integral) {
            this.will_get_integral = will_get_integral;
        }

        public int getYue_status() {
            return yue_status;
        }

        public void setYue_status(int yue_status) {
            this.yue_status = yue_status;
        }

        /**
         * The delivery address for the checkout. All of its fields are strings except
         * address_default.
         */
        public static class AddressinfoBean {

            private String address_id;
            private String consignee;
            private String mobile;
            private String region;
            private String address;
            /**
             * address_default is an int, not a boolean, and it reads 0 when unset.
             */
            private int address_default;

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

            public int getAddress_default() {
                return address_default;
            }

            public void setAddress_default(int address_default) {
                this.address_default = address_default;
            }
        }

        /**
         * One shop's share of the checkout: the shop's id and name, a shipping description, a
         * message, the red bag details text, and the goods and red bags that belong to that shop.
         */
        public static class CartinfoBean {

            private String shop_id;
            private String shop_name;
            private String shipping_desc;
            private String message;
            /**
             * redbagDetails is a string held apart from the redbag list. Selecting or clearing an
             * entry in that list does not change this text, so the caller must update both.
             */
            private String redbagDetails;
            /**
             * Either list may be null when unset, so check each before iterating.
             */
            private List<GoodlistBean> goodlist;
            private List<RedbagBean> redbag;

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

            public String getShipping_desc() {
                return shipping_desc;
            }

            public void setShipping_desc(String shipping_desc) {
                this.shipping_desc = shipping_desc;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getRedbagDetails() {
                return redbagDetails;
            }

            public void setRedbagDetails(String redbagDetails) {
                this.redbagDetails = redbagDetails;
            }

            public List<GoodlistBean> getGoodlist() {
                return goodlist;
            }

            public void setGoodlist(List<GoodlistBean> goodlist) {
                this.goodlist = goodlist;
            }

            public List<RedbagBean> getRedbag() {
                return redbag;
            }

            public void setRedbag(List<RedbagBean> redbag) {
                this.redbag = redbag;
            }

            /**
             * One goods line within a shop group. Every field, including quantity and price, is a
             * String.
             */
            public static class GoodlistBean {

                private String goods_name;
                private String goods_attr;
                private String goods_thumb;
                /**
                 * goods_number and goods_price are Strings, so a line total such as 2 × 19.90 =
                 * 39.80 needs both parsed first, and nothing here stores that product.
                 */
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

            /**
             * One red bag option for a shop group. Its select flag lets the same entry record
             * whether it is chosen.
             */
            public static class RedbagBean {

                private String bonus_id;
                private String type_name;
                /**
                 * type_money is a double amount, paired with bonus_money_formated as display text.
                 * As with the totals, the two are set independently.
                 */
                private double type_money;
                private String bonus_money_formated;
                /**
                 * The start and end dates are held as raw strings, so comparing them with the
                 * current date means parsing them first.
                 */
                private String use_start_date;
                private String use_end_date;
                /**
                 * select starts false. Nothing here stops several red bags in one group from being
                 * selected together, so any single-choice rule must be applied by the caller.
                 */
                private boolean select;

                public String getBonus_id() {
                    return bonus_id;
                }

                public void setBonus_id(String bonus_id) {
                    this.bonus_id = bonus_id;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setType_name(String type_name) {
                    this.type_name = type_name;
                }

                public double getType_money() {
                    return type_money;
                }

                public void setType_money(double type_money) {
                    this.type_money = type_money;
                }

                public String getBonus_money_formated() {
                    return bonus_money_formated;
                }

                public void setBonus_money_formated(String bonus_money_formated) {
                    this.bonus_money_formated = bonus_money_formated;
                }

                public String getUse_start_date() {
                    return use_start_date;
                }

                public void setUse_start_date(String use_start_date) {
                    this.use_start_date = use_start_date;
                }

                public String getUse_end_date() {
                    return use_end_date;
                }

                public void setUse_end_date(String use_end_date) {
                    this.use_end_date = use_end_date;
                }

                public boolean isSelect() {
                    return select;
                }

                public void setSelect(boolean select) {
                    this.select = select;
                }
            }
        }
    }
}
