/*
 * Holds a paged list of goods as plain data: the outer class extends BaseBean and carries one
 * DataBean, which carries a page marker, a count and a list of InfoBean items. Nothing is
 * computed; each getter returns exactly what the matching setter last stored, so reading starts at
 * getData() and walks down through getInfo().
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class HomeThebestBean extends BaseBean {

    /**
     * Null until setData is called, so callers reaching into getData().getInfo() must check for
     * null first.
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
         * Kept as a String here, unlike the int page fields in the other list beans, so any
         * arithmetic on it needs parsing first.
         */
        private String page;
        /**
         * Defaults to 0 when never set; nothing ties it to the size of info.
         */
        private int count;
        private List<InfoBean> info;

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        public static class InfoBean {

            private String goods_id;
            private String goods_name;
            /**
             * Both prices are Strings, so they hold whatever text was set and must be parsed
             * before comparing or adding.
             */
            private String market_price;
            private String shop_price;
            private String original_img;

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

            public String getOriginal_img() {
                return original_img;
            }

            public void setOriginal_img(String original_img) {
                this.original_img = original_img;
            }
        }
    }
}
