/*
 * Carries shop search results as a flat list of DataBean shops, each with its own nested list of
 * GoodsBean entries. A reader goes from getData() to each shop, then calls getGoods() for the
 * items shown under that shop. The fields are plain holders whose accessors store references
 * unchanged, so null lists and null strings pass straight through. Rank values and their types are
 * kept as separate string fields in three matching pairs.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class SearchShopListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String supplier_id;
        private String shop_name;
        private String shop_logo;
        /**
         * goods_num is a String, and nothing here ties it to the size of the goods list.
         */
        private String goods_num;
        /**
         * isguanzhu is an int here, so an unset value reads as 0. ShopHeadBean stores a field of
         * the same name as a String, so code that handles both must convert one side.
         */
        private int isguanzhu;
        /**
         * Each rank has a matching _type field: c_rank with c_rank_type, serv_rank with
         * serv_rank_type, and shipp_rank with shipp_rank_type. Each setter updates only its own
         * field, so the two halves of a pair are stored independently and nothing keeps them in
         * step.
         */
        private String c_rank;
        private String serv_rank;
        private String shipp_rank;
        private String c_rank_type;
        private String serv_rank_type;
        private String shipp_rank_type;
        /**
         * Null when unset, so a shop with no goods may give either null or an empty list.
         */
        private List<GoodsBean> goods;

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public int getIsguanzhu() {
            return isguanzhu;
        }

        public void setIsguanzhu(int isguanzhu) {
            this.isguanzhu = isguanzhu;
        }

        public String getC_rank() {
            return c_rank;
        }

        public void setC_rank(String c_rank) {
            this.c_rank = c_rank;
        }

        public String getServ_rank() {
            return serv_rank;
        }

        public void setServ_rank(String serv_rank) {
            this.serv_rank = serv_rank;
        }

        public String getShipp_rank() {
            return shipp_rank;
        }

        public void setShipp_rank(String shipp_rank) {
            this.shipp_rank = shipp_rank;
        }

        public String getC_rank_type() {
            return c_rank_type;
        }

        public void setC_rank_type(String c_rank_type) {
            this.c_rank_type = c_rank_type;
        }

        public String getServ_rank_type() {
            return serv_rank_type;
        }

        public void setServ_rank_type(String serv_rank_type) {
            this.serv_rank_type = serv_rank_type;
        }

        public String getShipp_rank_type() {
            return shipp_rank_type;
        }

        public void setShipp_rank_type(String shipp_rank_type) {
            this.shipp_rank_type = shipp_rank_type;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * A minimal goods entry with an id, a thumbnail and one final price string but no name, so
         * a display built from it has only an image and a price.
         */
        public static class GoodsBean {

            private String goods_id;
            private String thumb;
            private String final_price;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getFinal_price() {
                return final_price;
            }

            public void setFinal_price(String final_price) {
                this.final_price = final_price;
            }
        }
    }
}
