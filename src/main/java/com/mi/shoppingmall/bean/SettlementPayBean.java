/*
 * Holds the result of placing an order: a DataBean with an order id and a pay_now value, both
 * strings, reached through getData(), which is null until set.
 */
package com.mi.shoppingmall.bean;

public class SettlementPayBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_id;
        /**
         * pay_now is kept as text, so any test on its value is done by the caller.
         */
        private String pay_now;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getPay_now() {
            return pay_now;
        }

        public void setPay_now(String pay_now) {
            this.pay_now = pay_now;
        }
    }
}
