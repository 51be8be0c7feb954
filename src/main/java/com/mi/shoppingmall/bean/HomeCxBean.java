/*
 * Holds a list of DataBean entries. Each entry has an id, name, thumb, market_price, final_price,
 * promote_end_date and leixin, all kept as strings. The list is stored and returned by reference,
 * so edits made through getData() change this bean.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class HomeCxBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String thumb;
        /**
         * Both prices are strings, so a difference such as market_price "99" minus final_price
         * "79" = 20 is only available after each one is parsed to a number.
         */
        private String market_price;
        private String final_price;
        /**
         * promote_end_date is text, so comparing it with the current time requires parsing it in
         * whatever format the response supplies.
         */
        private String promote_end_date;
        private String leixin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getFinal_price() {
            return final_price;
        }

        public void setFinal_price(String final_price) {
            this.final_price = final_price;
        }

        public String getPromote_end_date() {
            return promote_end_date;
        }

        public void setPromote_end_date(String promote_end_date) {
            this.promote_end_date = promote_end_date;
        }

        public String getLeixin() {
            return leixin;
        }

        public void setLeixin(String leixin) {
            this.leixin = leixin;
        }
    }
}
