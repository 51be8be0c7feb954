/*
 * Carries search results for goods as a flat list held directly on the outer class, with no count
 * or page number beside it. Each DataBean row holds an id, a name, an image reference, three price
 * strings and a monthly figure, all set and read through plain accessors.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class SearchGoodsListBean extends BaseBean {

    /**
     * Null when unset, so an empty result can arrive either as null or as an empty list, and
     * readers must handle both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_id;
        private String name;
        private String original_img;
        /**
         * The market, shop and final prices are three separate Strings. Nothing here picks which
         * one to display or checks that they agree.
         */
        private String market_price;
        private String shop_price;
        private String final_price;
        /**
         * month_num is a String too, so sorting or summing by it requires parsing first.
         */
        private String month_num;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public void setOriginal_img(String original_img) {
            this.original_img = original_img;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public String getMonth_num() {
            return month_num;
        }

        public void setMonth_num(String month_num) {
            this.month_num = month_num;
        }
    }
}
