/*
 * Models a nested result whose DataBean carries a text field, a ShareBean, and two lists of
 * GuizeBean rows and MemberListBean rows. Every value is reached through getData() first, so a
 * null data field stops the whole chain. Every leaf value, amounts and points included, is stored
 * as a String.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class RecommendBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String shuoming;
        private ShareBean share_arr;
        /**
         * Both lists stay null until their setters run, and the getters return the stored
         * references rather than copies.
         */
        private List<GuizeBean> guize;
        private List<MemberListBean> member_list;

        public String getShuoming() {
            return shuoming;
        }

        public void setShuoming(String shuoming) {
            this.shuoming = shuoming;
        }

        public ShareBean getShare_arr() {
            return share_arr;
        }

        public void setShare_arr(ShareBean share_arr) {
            this.share_arr = share_arr;
        }

        public List<GuizeBean> getGuize() {
            return guize;
        }

        public void setGuize(List<GuizeBean> guize) {
            this.guize = guize;
        }

        public List<MemberListBean> getMember_list() {
            return member_list;
        }

        public void setMember_list(List<MemberListBean> member_list) {
            this.member_list = member_list;
        }

        public static class GuizeBean {

            private String order_sn;
            /**
             * money and point are Strings here and in MemberListBean, so a total requires parsing
             * each entry first.
             */
            private String money;
            private String point;
            /**
             * is_separate is text, not a boolean, so tests on it must compare strings, and a null
             * value needs its own check.
             */
            private String is_separate;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getIs_separate() {
                return is_separate;
            }

            public void setIs_separate(String is_separate) {
                this.is_separate = is_separate;
            }
        }

        /**
         * Both this class and GuizeBean hold point and money, but they are separate types and
         * cannot be mixed in one list.
         */
        public static class MemberListBean {

            /**
             * num is a String too, so sorting by it is lexical unless it is parsed: "10" orders
             * before "9".
             */
            private String num;
            private String point;
            private String money;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPoint() {
                return point;
            }

            public void setPoint(String point) {
                this.point = point;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }
        }
    }
}
