/*
 * Holds one detail record built around goods_id and act_name: a flat set of String and int fields,
 * a ShopBean, and several lists. Two element types, ShopBean and PicturesBean, are nested here;
 * the other four are imported from the goodsDetails package, so their fields are defined there. No
 * member computes or checks anything. Values are held as given, references default to null and int
 * fields to 0, and callers reach everything through getData() after a null check.
 */
package com.mi.shoppingmall.bean;

import com.mi.shoppingmall.bean.goodsDetails.GoodsCommentBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsRankPriceListBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsTJgoodslistBean;

import java.util.List;

/**
 * Extends BaseBean and adds only data, which stays null until setData is called.
 */
public class OpenToBookingDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Most values here, including counts, prices and times, are Strings. comment_count and
         * goods_number must be parsed before arithmetic, and formated_deposit and
         * formated_cur_price keep whatever formatting they were given.
         */
        private String goods_id;
        private String act_name;
        private String goods_thumb;
        private String goods_number;
        private String formated_deposit;
        private String formated_cur_price;
        private String zhekou;
        private String comment_count;
        /**
         * end_time is text, so comparing it with the current time means parsing it first; nothing
         * here does that.
         */
        private String end_time;
        private String gift_integral;
        /**
         * is_collet is the only int among the top-level scalars; it reads 0 when never set, so 0
         * cannot be told apart from a missing value.
         */
        private int is_collet;
        private String goods_desc;
        /**
         * goods_attr, goods_attr_number and goods_attr_thumb are three independent Strings;
         * nothing keeps them in step with each other or with the specification list.
         */
        private String goods_attr;
        private String goods_attr_number;
        private String goods_attr_thumb;
        private String result;
        /**
         * shop is a single nested object rather than a list, so getShop returns null when no shop
         * was set and callers must check before reading shop fields.
         */
        private ShopBean shop;
        /**
         * Each list is stored and returned by reference with no copying, so mutating a list taken
         * from a getter changes this bean; any of the five may be null rather than empty.
         */
        private List<PicturesBean> pictures;
        /**
         * rank_price_list, specification, commentlist and tjgoodslist use element types from the
         * goodsDetails package, so changing a field in one of those classes changes what this bean
         * exposes too.
         */
        private List<GoodsRankPriceListBean> rank_price_list;
        private List<GoodsSelectAttributeBean> specification;
        private List<GoodsCommentBean> commentlist;
        private List<GoodsTJgoodslistBean> tjgoodslist;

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

        public String getFormated_deposit() {
            return formated_deposit;
        }

        public void setFormated_deposit(String formated_deposit) {
            this.formated_deposit = formated_deposit;
        }

        public String getFormated_cur_price() {
            return formated_cur_price;
        }

        public void setFormated_cur_price(String formated_cur_price) {
            this.formated_cur_price = formated_cur_price;
        }

        public String getZhekou() {
            return zhekou;
        }

        public void setZhekou(String zhekou) {
            this.zhekou = zhekou;
        }

        public String getComment_count() {
            return comment_count;
        }

        public void setComment_count(String comment_count) {
            this.comment_count = comment_count;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getGift_integral() {
            return gift_integral;
        }

        public void setGift_integral(String gift_integral) {
            this.gift_integral = gift_integral;
        }

        public int getIs_collet() {
            return is_collet;
        }

        public void setIs_collet(int is_collet) {
            this.is_collet = is_collet;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public void setGoods_attr(String goods_attr) {
            this.goods_attr = goods_attr;
        }

        public String getGoods_attr_number() {
            return goods_attr_number;
        }

        public void setGoods_attr_number(String goods_attr_number) {
            this.goods_attr_number = goods_attr_number;
        }

        public String getGoods_attr_thumb() {
            return goods_attr_thumb;
        }

        public void setGoods_attr_thumb(String goods_attr_thumb) {
            this.goods_attr_thumb = goods_attr_thumb;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public void setPictures(List<PicturesBean> pictures) {
            this.pictures = pictures;
        }

        public List<GoodsRankPriceListBean> getRank_price_list() {
            return rank_price_list;
        }

        public void setRank_price_list(List<GoodsRankPriceListBean> rank_price_list) {
            this.rank_price_list = rank_price_list;
        }

        public List<GoodsSelectAttributeBean> getSpecification() {
            return specification;
        }

        public void setSpecification(List<GoodsSelectAttributeBean> specification) {
            this.specification = specification;
        }

        public List<GoodsCommentBean> getCommentlist() {
            return commentlist;
        }

        public void setCommentlist(List<GoodsCommentBean> commentlist) {
            this.commentlist = commentlist;
        }

        public List<GoodsTJgoodslistBean> getTjgoodslist() {
            return tjgoodslist;
        }

        public void setTjgoodslist(List<GoodsTJgoodslistBean> tjgoodslist) {
            this.tjgoodslist = tjgoodslist;
        }

        /**
         * Groups the shop fields. zonghe is an int while c_rank, serv_rank, shipp_rank, goods_num
         * and guanzhu_num are Strings, so comparing any of them with zonghe, or with each other as
         * numbers, needs parsing first.
         */
        public static class ShopBean {

            private String suppid;
            private String shoplogo;
            private String shopname;
            /**
             * zonghe reads 0 when never set, the same value an explicit 0 gives.
             */
            private int zonghe;
            private String goods_num;
            private String guanzhu_num;
            private String c_rank;
            private String serv_rank;
            private String shipp_rank;

            public String getSuppid() {
                return suppid;
            }

            public void setSuppid(String suppid) {
                this.suppid = suppid;
            }

            public String getShoplogo() {
                return shoplogo;
            }

            public void setShoplogo(String shoplogo) {
                this.shoplogo = shoplogo;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public int getZonghe() {
                return zonghe;
            }

            public void setZonghe(int zonghe) {
                this.zonghe = zonghe;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGuanzhu_num() {
                return guanzhu_num;
            }

            public void setGuanzhu_num(String guanzhu_num) {
                this.guanzhu_num = guanzhu_num;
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
        }

        /**
         * Wraps a single img_url, so pictures is a list of one-field objects; reading the first
         * image is getPictures().get(0).getImg_url(), which throws if the list is null or empty.
         */
        public static class PicturesBean {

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
