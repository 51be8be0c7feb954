/*
 * Holds a points balance with a paged history: the outer class extends BaseBean and wraps a
 * DataBean with a points String, page and page_count ints, and a list of AccountListBean rows,
 * each holding pay_points, change_time and change_desc Strings. It follows the same layout as
 * MineBalanceListBean, with user_money dropped and pay_points in place of the row amount.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class MineIntegralListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The total is a String and is not summed from the rows, so rows adding up to 30 can sit
         * beside a points value of "50".
         */
        private String points;
        private int page;
        private int page_count;
        private List<AccountListBean> account_list;

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage_count() {
            return page_count;
        }

        public void setPage_count(int page_count) {
            this.page_count = page_count;
        }

        public List<AccountListBean> getAccount_list() {
            return account_list;
        }

        public void setAccount_list(List<AccountListBean> account_list) {
            this.account_list = account_list;
        }

        public static class AccountListBean {

            /**
             * A String for each row, so summing the rows needs each value parsed first.
             */
            private String pay_points;
            private String change_time;
            private String change_desc;

            public String getPay_points() {
                return pay_points;
            }

            public void setPay_points(String pay_points) {
                this.pay_points = pay_points;
            }

            public String getChange_time() {
                return change_time;
            }

            public void setChange_time(String change_time) {
                this.change_time = change_time;
            }

            public String getChange_desc() {
                return change_desc;
            }

            public void setChange_desc(String change_desc) {
                this.change_desc = change_desc;
            }
        }
    }
}
