/*
 * Carries the details of one group entry as flat plain data: the outer class extends BaseBean and
 * wraps a single DataBean holding ids, names, a thumbnail, a price, people counts, a creator's
 * head image and nickname, status and action fields, a ShareBean and a specification list. The
 * fields do nothing beyond store and return, and the specification list has a getter but no
 * setter. Numeric-looking values such as price and the people counts are Strings, while sheng,
 * status and right_click are ints that default to 0.
 */
package com.mi.shoppingmall.bean;

import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;

import java.util.List;

public class JoinGroupDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String act_id;
        private String goods_id;
        private String goods_name;
        private String goods_thumb;
        private String price;
        /**
         * Both people counts are Strings, so comparing need_people with available_people needs
         * parsing; a plain string comparison would order "10" before "9".
         */
        private String need_people;
        private String available_people;
        private int sheng;
        private String create_time;
        private String user_head;
        private String user_nickname;
        /**
         * An int code, 0 until set; no constants in this bean give its values a meaning.
         */
        private int status;
        /**
         * The two action fields are Strings while right_click is an int that reads 0 until set;
         * nothing here links right_click to right_action.
         */
        private String center_action;
        private String right_action;
        private int right_click;
        private ShareBean share_arr;
        /**
         * Has a getter below but no setter, unlike every other field of DataBean.
         */
        private List<GoodsSelectAttributeBean> specification;

        /**
         * Returns the stored list reference itself, so changes made through it change this bean.
         */
        public List<GoodsSelectAttributeBean> getSpecification() {
            return specification;
        }

        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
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

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNeed_people() {
            return need_people;
        }

        public void setNeed_people(String need_people) {
            this.need_people = need_people;
        }

        public String getAvailable_people() {
            return available_people;
        }

        public void setAvailable_people(String available_people) {
            this.available_people = available_people;
        }

        public int getSheng() {
            return sheng;
        }

        public void setSheng(int sheng) {
            this.sheng = sheng;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCenter_action() {
            return center_action;
        }

        public void setCenter_action(String center_action) {
            this.center_action = center_action;
        }

        public String getRight_action() {
            return right_action;
        }

        public void setRight_action(String right_action) {
            this.right_action = right_action;
        }

        public int getRight_click() {
            return right_click;
        }

        public void setRight_click(int right_click) {
            this.right_click = right_click;
        }

        public ShareBean getShare_arr() {
            return share_arr;
        }

        public void setShare_arr(ShareBean share_arr) {
            this.share_arr = share_arr;
        }
    }
}
