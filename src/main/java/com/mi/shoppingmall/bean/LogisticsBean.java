/*
 * Holds a tracking record: the outer class extends BaseBean and wraps a DataBeanX with state,
 * address and fee Strings plus a list of DataBean entries, each pairing an ftime string with a
 * context string. The getters and setters only store and return.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class LogisticsBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        private String state;
        private String address;
        /**
         * A String, so it must be parsed before it is used in any sum.
         */
        private String shipping_fee;
        private List<DataBean> data;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Entries keep the order of the list they were set in; nothing here sorts them by ftime.
         */
        public static class DataBean {

            private String ftime;
            private String context;

            public String getFtime() {
                return ftime;
            }

            public void setFtime(String ftime) {
                this.ftime = ftime;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
