/*
 * Holds a page of coupon entries: the outer class extends BaseBean and wraps a DataBeanX with
 * count, page and a list of DataBean items. Each item pairs an int hb_no with String fields for
 * status, type name, money, start and end dates, supplier name and logo. Nothing here compares
 * dates, reads status or totals money; the bean only carries what was set.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class MineCouponListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * count and page default to 0, and count is not derived from the list.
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
             * The one int field of an item, 0 if never set, while its hb_status partner is a
             * String.
             */
            private int hb_no;
            private String hb_status;
            private String type_name;
            /**
             * The amount is text, and "9.5" sorts after "10" as a String, so parse it before
             * comparing.
             */
            private String type_money;
            /**
             * Dates are held as plain Strings, so checking whether a coupon falls within its range
             * needs parsing, which no method here does.
             */
            private String use_startdate;
            private String use_enddate;
            private String supplier_name;
            private String shop_logo;

            public int getHb_no() {
                return hb_no;
            }

            public void setHb_no(int hb_no) {
                this.hb_no = hb_no;
            }

            public String getHb_status() {
                return hb_status;
            }

            public void setHb_status(String hb_status) {
                this.hb_status = hb_status;
            }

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

            public String getUse_startdate() {
                return use_startdate;
            }

            public void setUse_startdate(String use_startdate) {
                this.use_startdate = use_startdate;
            }

            public String getUse_enddate() {
                return use_enddate;
            }

            public void setUse_enddate(String use_enddate) {
                this.use_enddate = use_enddate;
            }

            public String getSupplier_name() {
                return supplier_name;
            }

            public void setSupplier_name(String supplier_name) {
                this.supplier_name = supplier_name;
            }

            public String getShop_logo() {
                return shop_logo;
            }

            public void setShop_logo(String shop_logo) {
                this.shop_logo = shop_logo;
            }
        }
    }
}
