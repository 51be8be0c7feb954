/*
 * Holds a list of DataBean entries. Each entry has a type name and money, an end date, a status as
 * both text and an int status_no, a result string, and three goods_attr fields. Amounts and dates
 * are kept as strings, so any arithmetic or date comparison requires parsing them first. The list
 * is stored and returned by reference.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class GodsBonusBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String type_name;
        private String type_money;
        private String use_end_date;
        /**
         * status and status_no sit side by side and are set independently. Nothing here keeps the
         * text and the number consistent, and status_no reads as 0 unless set.
         */
        private String status;
        private int status_no;
        private String result;
        /**
         * goods_attr, goods_attr_number and goods_attr_thumb are three separate strings. A number
         * held here must be parsed before use, for example "3" into 3.
         */
        private String goods_attr;
        private String goods_attr_number;
        private String goods_attr_thumb;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType_money() {
            return type_money;
        }

        public void setType_money(String type_money) {
            this.type_money = type_money;
        }

        public String getUse_end_date() {
            return use_end_date;
        }

        public void setUse_end_date(String use_end_date) {
            this.use_end_date = use_end_date;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getStatus_no() {
            return status_no;
        }

        public void setStatus_no(int status_no) {
            this.status_no = status_no;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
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
    }
}
