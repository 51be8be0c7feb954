/*
 * Holds one page of evaluation rows. data wraps a DataBeanX with count, page and an inner data
 * list of DataBean entries. Each entry ties rec_id, order_id and goods_id to goods details, the
 * shop name, a comment state and rank, the comment text, a reply text and a list of images. Within
 * an entry, every field except comment_state and images is a string. Every list is kept and
 * returned by reference.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class EvaluationLitBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * count and page are ints that read as 0 unless set, while the string fields in this file
         * read as null unless set.
         */
        private int count;
        private int page;
        private List<DataBean> data;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {

            /**
             * rec_id, order_id and goods_id are each kept as their own string. A row carries all
             * three at once, and none is derived from another.
             */
            private String rec_id;
            private String order_id;
            private String goods_id;
            private String goods_name;
            private String goods_attr;
            private String shop_price;
            private String thumb;
            private String shopname;
            /**
             * comment_state is the only int in the row and stays 0 unless set. comment_rank beside
             * it is a string and stays null unless set.
             */
            private int comment_state;
            private String comment_rank;
            private String content;
            /**
             * add_time_str is a ready-made string, not a timestamp, so sorting by it compares
             * characters rather than times.
             */
            private String add_time_str;
            private String reps_content;
            /**
             * This list may be null or empty. Each ImagesBean wraps a single scalar string, so an
             * entry with two images yields a list of two one-field objects.
             */
            private List<ImagesBean> images;

            public String getRec_id() {
                return rec_id;
            }

            public void setRec_id(String rec_id) {
                this.rec_id = rec_id;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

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

            public String getGoods_attr() {
                return goods_attr;
            }

            public void setGoods_attr(String goods_attr) {
                this.goods_attr = goods_attr;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public int getComment_state() {
                return comment_state;
            }

            public void setComment_state(int comment_state) {
                this.comment_state = comment_state;
            }

            public String getComment_rank() {
                return comment_rank;
            }

            public void setComment_rank(String comment_rank) {
                this.comment_rank = comment_rank;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAdd_time_str() {
                return add_time_str;
            }

            public void setAdd_time_str(String add_time_str) {
                this.add_time_str = add_time_str;
            }

            public String getReps_content() {
                return reps_content;
            }

            public void setReps_content(String reps_content) {
                this.reps_content = reps_content;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public static class ImagesBean {

                /**
                 * The only field of an image entry. Reading it takes images.get(i).getScalar(),
                 * after checking that images is not null.
                 */
                private String scalar;

                public String getScalar() {
                    return scalar;
                }

                public void setScalar(String scalar) {
                    this.scalar = scalar;
                }
            }
        }
    }
}
