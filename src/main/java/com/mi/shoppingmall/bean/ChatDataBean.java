/*
 * Gson model of a chat response. data carries groupid and business_id plus a nested user and a
 * nested goods object. Every leaf value is a string, and a nested object is null when its key is
 * missing.
 */
package com.mi.shoppingmall.bean;

public class ChatDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * groupid and business_id are kept as strings and not parsed here.
         */
        private String groupid;
        private String business_id;
        /**
         * Null when the JSON has no user object.
         */
        private UserBean user;
        /**
         * Null when the JSON has no goods object.
         */
        private GoodsBean goods;

        public String getGroupid() {
            return groupid;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public String getBusiness_id() {
            return business_id;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public static class UserBean {

            private String user_id;
            private String user_name;
            /**
             * headimg is kept as the string sent.
             */
            private String headimg;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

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
        }

        public static class GoodsBean {

            private String goods_id;
            private String goods_name;
            private String goods_brief;
            private String goods_thumb;
            /**
             * A string; unlike CarBean there is no parsing getter, so callers convert it before
             * any arithmetic.
             */
            private String shop_price;
            /**
             * Kept as sent; nothing here checks its form.
             */
            private String url;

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

            public String getGoods_brief() {
                return goods_brief;
            }

            public void setGoods_brief(String goods_brief) {
                this.goods_brief = goods_brief;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
