/*
 * Holds a page of messages: the outer class extends BaseBean and wraps a DataBeanX with a count, a
 * page number and a list of DataBean entries. Each entry stores a message's title, content, time
 * and type, plus a second content and time pair prefixed re_. All values pass through unchanged,
 * and reaching one entry takes getData().getData().get(i).
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class MessageListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {

        /**
         * Both are 0 until set; count is not derived from the list size and page is not checked
         * against it.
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

            private String msg_title;
            private String msg_content;
            private String msg_time;
            /**
             * A String type code; no values are defined for it here.
             */
            private String msg_type;
            /**
             * The re_ pair is separate from msg_content and msg_time and may stay null while those
             * are set.
             */
            private String re_msg_content;
            private String re_msg_time;

            public String getMsg_title() {
                return msg_title;
            }

            public void setMsg_title(String msg_title) {
                this.msg_title = msg_title;
            }

            public String getMsg_content() {
                return msg_content;
            }

            public void setMsg_content(String msg_content) {
                this.msg_content = msg_content;
            }

            public String getMsg_time() {
                return msg_time;
            }

            public void setMsg_time(String msg_time) {
                this.msg_time = msg_time;
            }

            public String getMsg_type() {
                return msg_type;
            }

            public void setMsg_type(String msg_type) {
                this.msg_type = msg_type;
            }

            public String getRe_msg_content() {
                return re_msg_content;
            }

            public void setRe_msg_content(String re_msg_content) {
                this.re_msg_content = re_msg_content;
            }

            public String getRe_msg_time() {
                return re_msg_time;
            }

            public void setRe_msg_time(String re_msg_time) {
                this.re_msg_time = re_msg_time;
            }
        }
    }
}
