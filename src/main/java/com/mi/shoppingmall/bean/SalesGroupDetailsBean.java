/*
 * Models a detail record. The outer object wraps a DataBean of String product fields, one int
 * amount, and four lists: pictures, GoodsSelectAttributeBean specification entries, comments and
 * NewGroups entries. Every list is null until set, and each getter returns the stored reference,
 * so a caller that modifies a returned list modifies this bean. Prices and counts other than
 * amount are Strings and must be parsed before arithmetic.
 */
package com.mi.shoppingmall.bean;

import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;

import java.util.List;

public class SalesGroupDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String goods_id;
        private String supplier_id;
        private String goods_name;
        private String goods_thumb;
        /**
         * goods_number, virtual_sold and commenttnum are Strings, so a count such as "12" must be
         * parsed before adding or comparing. As text, "100" sorts before "99".
         */
        private String goods_number;
        private String market_price;
        /**
         * Three prices are kept side by side as Strings, and nothing here checks how they relate,
         * so values such as "59" and "79" are stored as given.
         */
        private String price;
        private String single_buy_price;
        /**
         * amount is the only int field in DataBean. It reads 0 when never set, the same value a
         * real zero would have.
         */
        private int amount;
        private String virtual_sold;
        private String commenttnum;
        private List<PicturesBean> pictures;
        /**
         * Uses GoodsSelectAttributeBean from the goodsDetails package rather than a nested type,
         * so changes to that class change what this list holds.
         */
        private List<GoodsSelectAttributeBean> specification;
        private List<CommentlistBean> commentlist;
        /**
         * Its element type NewGroups drops the Bean suffix used by the other nested types, and
         * code refers to it as SalesGroupDetailsBean.DataBean.NewGroups.
         */
        private List<NewGroups> new_pintuan;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSupplier_id() {
            return supplier_id;
        }

        public void setSupplier_id(String supplier_id) {
            this.supplier_id = supplier_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSingle_buy_price() {
            return single_buy_price;
        }

        public void setSingle_buy_price(String single_buy_price) {
            this.single_buy_price = single_buy_price;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getVirtual_sold() {
            return virtual_sold;
        }

        public void setVirtual_sold(String virtual_sold) {
            this.virtual_sold = virtual_sold;
        }

        public String getCommenttnum() {
            return commenttnum;
        }

        public void setCommenttnum(String commenttnum) {
            this.commenttnum = commenttnum;
        }

        public List<PicturesBean> getPictures() {
            return pictures;
        }

        public void setPictures(List<PicturesBean> pictures) {
            this.pictures = pictures;
        }

        public List<GoodsSelectAttributeBean> getSpecification() {
            return specification;
        }

        public void setSpecification(List<GoodsSelectAttributeBean> specification) {
            this.specification = specification;
        }

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
        }

        public void setCommentlist(List<CommentlistBean> commentlist) {
            this.commentlist = commentlist;
        }

        public List<NewGroups> getNew_pintuan() {
            return new_pintuan;
        }

        public void setNew_pintuan(List<NewGroups> new_pintuan) {
            this.new_pintuan = new_pintuan;
        }

        /**
         * Has the same single img_url field as SalesBargainingGoodsDetailsBean.PictureBean, but it
         * is a distinct type with a plural name.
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

        /**
         * Every field, comment_rank included, is a String, so rank comparisons need parsing. "5"
         * and "4" compare correctly as text only while ranks stay one digit.
         */
        public static class CommentlistBean {

            private String user_name;
            private String headimg;
            private String comment_rank;
            private String guige;
            private String content;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getComment_rank() {
                return comment_rank;
            }

            public void setComment_rank(String comment_rank) {
                this.comment_rank = comment_rank;
            }

            public String getGuige() {
                return guige;
            }

            public void setGuige(String guige) {
                this.guige = guige;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        /**
         * Each entry holds two id Strings plus a head String and a nickname String. pt_id and
         * act_id are separate values, and nothing here ties either one to goods_id.
         */
        public static class NewGroups {

            /**
             * Ids are Strings, so matching an entry by id needs equals, and a null id must be
             * checked before calling it.
             */
            private String pt_id;
            private String act_id;
            private String user_head;
            private String user_nickname;

            public String getPt_id() {
                return pt_id;
            }

            public void setPt_id(String pt_id) {
                this.pt_id = pt_id;
            }

            public String getAct_id() {
                return act_id;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public String getUser_head() {
                return user_head;
            }

            public void setUser_head(String user_head) {
                this.user_head = user_head;
            }

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }
        }
    }
}
