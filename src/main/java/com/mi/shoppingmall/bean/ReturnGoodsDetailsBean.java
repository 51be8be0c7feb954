/*
 * Models a return summary: a DataBean holding the refund amount as a String, one AddressInfoBean
 * and a goodsinfo list of GoodsinfoBean items. All leaf values are Strings, and every object or
 * list field is null until its setter runs. Callers therefore need to check each level after
 * getData() before reading deeper.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class ReturnGoodsDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * back_money is text. Comparing two amounts as Strings would rank "9.00" above "10.00", so
         * parse them before comparing.
         */
        private String back_money;
        private AddressInfoBean address_info;
        private List<GoodsinfoBean> goodsinfo;

        public String getBack_money() {
            return back_money;
        }

        public void setBack_money(String back_money) {
            this.back_money = back_money;
        }

        public AddressInfoBean getAddress_info() {
            return address_info;
        }

        public void setAddress_info(AddressInfoBean address_info) {
            this.address_info = address_info;
        }

        public List<GoodsinfoBean> getGoodsinfo() {
            return goodsinfo;
        }

        public void setGoodsinfo(List<GoodsinfoBean> goodsinfo) {
            this.goodsinfo = goodsinfo;
        }

        /**
         * Holds consignee, mobile and region. The address types in ReturnGoodsDetailsActivityBean
         * have address instead of region, so these types are not interchangeable.
         */
        public static class AddressInfoBean {

            private String consignee;
            private String mobile;
            private String region;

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
        }

        /**
         * Adds goods_number to the name, attribute and thumb fields. It is a distinct type from
         * the GoodsinfoBean in ReturnGoodsBean even though the simple names match, so the import
         * decides which one is used.
         */
        public static class GoodsinfoBean {

            private String goods_name;
            private String goods_attr;
            private String goods_thumb;
            private String goods_number;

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
        }
    }
}
