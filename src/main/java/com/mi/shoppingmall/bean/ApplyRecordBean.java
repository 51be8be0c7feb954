/*
 * Gson model of a response whose data holds a money balance, a page count and a list of account
 * entries. Every field of an entry arrives as a string, so callers parse or compare it as text
 * themselves.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class ApplyRecordBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as the string sent, so it keeps the server's formatting; it must be parsed before
         * any arithmetic.
         */
        private String user_money;
        /**
         * An int, read as 0 when the key is missing.
         */
        private int page_count;
        /**
         * Null when the key is missing, so callers must check before iterating.
         */
        private List<AccountListBean> account_list;

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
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
             * A string like user_money; it is not parsed here.
             */
            private String amount;
            /**
             * A string in whatever format the server sends; it is not parsed into a date here.
             */
            private String add_time;
            /**
             * user_note and admin_note are kept apart and either may be null.
             */
            private String user_note;
            private String admin_note;
            /**
             * process_type and status are strings, so they are compared as text and not as
             * numbers.
             */
            private String process_type;
            private String status;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getUser_note() {
                return user_note;
            }

            public void setUser_note(String user_note) {
                this.user_note = user_note;
            }

            public String getAdmin_note() {
                return admin_note;
            }

            public void setAdmin_note(String admin_note) {
                this.admin_note = admin_note;
            }

            public String getProcess_type() {
                return process_type;
            }

            public void setProcess_type(String process_type) {
                this.process_type = process_type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
