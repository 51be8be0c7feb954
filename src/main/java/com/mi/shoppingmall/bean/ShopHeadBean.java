/*
 * Holds header details for one shop: a DataBean with the shop name, an int zonghe, a fensi_count
 * string and an isguanzhu string, all read through plain accessors.
 */
package com.mi.shoppingmall.bean;

public class ShopHeadBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String shop_name;
        /**
         * zonghe is an int, so it reads 0 when unset.
         */
        private int zonghe;
        private String fensi_count;
        /**
         * isguanzhu is a String here but an int in the shop rows of SearchShopListBean, so code
         * that shares logic between the two must convert one side.
         */
        private String isguanzhu;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getZonghe() {
            return zonghe;
        }

        public void setZonghe(int zonghe) {
            this.zonghe = zonghe;
        }

        public String getFensi_count() {
            return fensi_count;
        }

        public void setFensi_count(String fensi_count) {
            this.fensi_count = fensi_count;
        }

        public String getIsguanzhu() {
            return isguanzhu;
        }

        public void setIsguanzhu(String isguanzhu) {
            this.isguanzhu = isguanzhu;
        }
    }
}
