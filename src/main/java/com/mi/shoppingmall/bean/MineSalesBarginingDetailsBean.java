/*
 * Carries one bargaining activity's detail under data: the goods and its prices, the current and
 * remaining amounts, an end time, labels and int flags for the center, right, one and two buttons,
 * a link, a share object, and a list of LogBean records. Nothing is computed here; every getter
 * returns the field as set. Prices kept as text keep their unit suffix, so whoever needs a number
 * must parse them first.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

/**
 * 文件描述：砍价<br>
 */
public class MineSalesBarginingDetailsBean extends BaseBean {

    /**
     * Null until set; callers reading getData().getLog() must allow for either level being null.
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
         * goods_id : 3
         * act_id : 57
         * goods_name : 松松松山
         * shop_price : 1399.00元
         * gmt_end_time : 1568279432
         * center_action : 商家取消订单
         * center_cut : 0
         * one_button : 0
         * right_action :
         * right_click : 去砍一刀
         * two_button : 0
         * url : /app_captcha/snk
         * baodi : 2627
         * now_price : 2.13元
         * need_cut : 2626.87
         * act_desc :
         * specification : []
         * log : []
         */
        private int order_sta;
        /**
         * Not among the sample keys above; it holds the nested object under share_arr and is null
         * unless set.
         */
        private ShareBean share_arr;
        private String goods_id;
        private String act_id;
        private String goods_name;
        /**
         * shop_price and now_price are Strings because the sample values carry a unit suffix after
         * the digits, as in 1399.00 and 2.13 followed by the suffix; strip it before any
         * arithmetic.
         */
        private String shop_price;
        private String goods_thumb;
        /**
         * An int; a ten-digit value like the sample 1568279432 still fits, since int tops out at
         * 2147483647.
         */
        private int gmt_end_time;
        private String center_action;
        /**
         * center_cut, one_button and two_button are int flags that the sample shows only as 0;
         * they are stored as given and not checked against any range.
         */
        private int center_cut;
        private int one_button;
        private String right_action;
        private String right_click;
        private int two_button;
        /**
         * Holds a path string as in the sample, not a full address; resolving it against a host is
         * left to the code that reads it.
         */
        private String url;
        /**
         * baodi is an int while need_cut is a double, so a fractional baodi would not fit; in the
         * sample baodi is 2627.
         */
        private int baodi;
        private String now_price;
        /**
         * need_cut is the one amount here with no suffix, held as a double so a value like the
         * sample's 2626.87 keeps its fraction without string parsing.
         */
        private double need_cut;
        private String act_desc;
        /**
         * The element type is left open because the sample only shows an empty array; items must
         * be inspected or cast by whoever reads them.
         */
        private List<?> specification;
        /**
         * Records kept in the order they were set; may be null or empty, as the sample's [] shows,
         * so check before iterating.
         */
        private List<LogBean> log;

        public ShareBean getShare_arr() {
            return share_arr;
        }

        public void setShare_arr(ShareBean share_arr) {
            this.share_arr = share_arr;
        }

        public int getOrder_sta() {
            return order_sta;
        }

        public void setOrder_sta(int order_sta) {
            this.order_sta = order_sta;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public int getGmt_end_time() {
            return gmt_end_time;
        }

        public void setGmt_end_time(int gmt_end_time) {
            this.gmt_end_time = gmt_end_time;
        }

        public String getCenter_action() {
            return center_action;
        }

        public void setCenter_action(String center_action) {
            this.center_action = center_action;
        }

        public int getCenter_cut() {
            return center_cut;
        }

        public void setCenter_cut(int center_cut) {
            this.center_cut = center_cut;
        }

        public int getOne_button() {
            return one_button;
        }

        public void setOne_button(int one_button) {
            this.one_button = one_button;
        }

        public String getRight_action() {
            return right_action;
        }

        public void setRight_action(String right_action) {
            this.right_action = right_action;
        }

        public String getRight_click() {
            return right_click;
        }

        public void setRight_click(String right_click) {
            this.right_click = right_click;
        }

        public int getTwo_button() {
            return two_button;
        }

        public void setTwo_button(int two_button) {
            this.two_button = two_button;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getBaodi() {
            return baodi;
        }

        public void setBaodi(int baodi) {
            this.baodi = baodi;
        }

        public String getNow_price() {
            return now_price;
        }

        public void setNow_price(String now_price) {
            this.now_price = now_price;
        }

        public double getNeed_cut() {
            return need_cut;
        }

        public void setNeed_cut(double need_cut) {
            this.need_cut = need_cut;
        }

        public String getAct_desc() {
            return act_desc;
        }

        public void setAct_desc(String act_desc) {
            this.act_desc = act_desc;
        }

        public List<?> getSpecification() {
            return specification;
        }

        public void setSpecification(List<?> specification) {
            this.specification = specification;
        }

        public List<LogBean> getLog() {
            return log;
        }

        public void setLog(List<LogBean> log) {
            this.log = log;
        }

        /**
         * One entry in log. Every field is a String even where the sample value is numeric, such
         * as log_id 429 or bid_time 1573192348, so compare or sort by those only after parsing: as
         * text "9" orders after "10".
         */
        public static class LogBean {
            /**
             * log_id : 429
             * act_id : 120
             * user_act_id : 6265
             * bid_price : 4.24
             * after_bid_price : 295.76
             * bid_time : 1573192348
             * formated_bid_price : 4.24元
             * formated_after_bid_price : 295.76元
             */

            private String log_id;
            private String act_id;
            private String user_act_id;
            /**
             * act_user, bid_user, bid_user_nickname and bid_user_head are not in the sample above
             * and stay null unless set.
             */
            private String act_user;
            private String bid_user;
            private String bid_user_nickname;
            private String bid_user_head;
            /**
             * bid_price and after_bid_price are bare digits with no suffix; in the sample 4.24 and
             * 295.76 add to 300.00.
             */
            private String bid_price;
            private String after_bid_price;
            private String bid_time;
            /**
             * The formated_ pair repeats bid_price and after_bid_price with the unit suffix added
             * for display, so 4.24 becomes 4.24 followed by the suffix.
             */
            private String formated_bid_price;
            private String formated_after_bid_price;

            public String getLog_id() {
                return log_id;
            }

            public void setLog_id(String log_id) {
                this.log_id = log_id;
            }

            public String getAct_id() {
                return act_id;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public String getUser_act_id() {
                return user_act_id;
            }

            public void setUser_act_id(String user_act_id) {
                this.user_act_id = user_act_id;
            }

            public String getAct_user() {
                return act_user;
            }

            public void setAct_user(String act_user) {
                this.act_user = act_user;
            }

            public String getBid_user() {
                return bid_user;
            }

            public void setBid_user(String bid_user) {
                this.bid_user = bid_user;
            }

            public String getBid_user_nickname() {
                return bid_user_nickname;
            }

            public void setBid_user_nickname(String bid_user_nickname) {
                this.bid_user_nickname = bid_user_nickname;
            }

            public String getBid_user_head() {
                return bid_user_head;
            }

            public void setBid_user_head(String bid_user_head) {
                this.bid_user_head = bid_user_head;
            }

            public String getBid_price() {
                return bid_price;
            }

            public void setBid_price(String bid_price) {
                this.bid_price = bid_price;
            }

            public String getAfter_bid_price() {
                return after_bid_price;
            }

            public void setAfter_bid_price(String after_bid_price) {
                this.after_bid_price = after_bid_price;
            }

            public String getBid_time() {
                return bid_time;
            }

            public void setBid_time(String bid_time) {
                this.bid_time = bid_time;
            }

            public String getFormated_bid_price() {
                return formated_bid_price;
            }

            public void setFormated_bid_price(String formated_bid_price) {
                this.formated_bid_price = formated_bid_price;
            }

            public String getFormated_after_bid_price() {
                return formated_after_bid_price;
            }

            public void setFormated_after_bid_price(String formated_after_bid_price) {
                this.formated_after_bid_price = formated_after_bid_price;
            }
        }
    }
}
