/*
 * Models the detail of one activity item: a DataBean with String ids, names, prices and a
 * description, three int fields, a ShareBean and a picture list of PictureBean URLs.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class SalesBargainingGoodsDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_id;
        private String act_name;
        /**
         * shop_price and market_price are both Strings, so showing a saving such as "100" minus
         * "80" = 20 requires parsing both first.
         */
        private String shop_price;
        private String market_price;
        /**
         * gmt_end_time is a 32-bit int, so it holds at most 2147483647, and a larger incoming
         * value cannot be stored here.
         */
        private int gmt_end_time;
        private String goods_desc;
        /**
         * is_collet and button are ints that read 0 when never set, and the bean does not restrict
         * them to any range.
         */
        private int is_collet;
        private int button;
        private ShareBean share_arr;
        /**
         * Null until set. The getter returns the stored list, and each entry holds a single
         * img_url String.
         */
        private List<PictureBean> picture;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getAct_name() {
            return act_name;
        }

        public void setAct_name(String act_name) {
            this.act_name = act_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public int getGmt_end_time() {
            return gmt_end_time;
        }

        public void setGmt_end_time(int gmt_end_time) {
            this.gmt_end_time = gmt_end_time;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public int getIs_collet() {
            return is_collet;
        }

        public void setIs_collet(int is_collet) {
            this.is_collet = is_collet;
        }

        public int getButton() {
            return button;
        }

        public void setButton(int button) {
            this.button = button;
        }

        public ShareBean getShare_arr() {
            return share_arr;
        }

        public void setShare_arr(ShareBean share_arr) {
            this.share_arr = share_arr;
        }

        public List<PictureBean> getPicture() {
            return picture;
        }

        public void setPicture(List<PictureBean> picture) {
            this.picture = picture;
        }

        /**
         * Has the same shape as SalesGroupDetailsBean.PicturesBean but is a separate type, so
         * lists of one cannot be passed where the other is expected.
         */
        public static class PictureBean {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }
    }
}
