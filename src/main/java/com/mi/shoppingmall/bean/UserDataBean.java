package com.mi.shoppingmall.bean;

public class UserDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private UserInfoBean user_info;
        private OrderInfoBean order_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public static class UserInfoBean {

            private String headimg;
            private String user_name;
            private String rank_name;
            private String user_money;

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getRank_name() {
                return rank_name;
            }

            public void setRank_name(String rank_name) {
                this.rank_name = rank_name;
            }

            public String getUser_money() {
                return user_money;
            }

            public void setUser_money(String user_money) {
                this.user_money = user_money;
            }
        }

        public static class OrderInfoBean {

            private String await_pay;
            private String await_ship;
            private String await_receipt;
            private String await_comment;

            public String getAwait_pay() {
                return await_pay;
            }

            public void setAwait_pay(String await_pay) {
                this.await_pay = await_pay;
            }

            public String getAwait_ship() {
                return await_ship;
            }

            public void setAwait_ship(String await_ship) {
                this.await_ship = await_ship;
            }

            public String getAwait_receipt() {
                return await_receipt;
            }

            public void setAwait_receipt(String await_receipt) {
                this.await_receipt = await_receipt;
            }

            public String getAwait_comment() {
                return await_comment;
            }

            public void setAwait_comment(String await_comment) {
                this.await_comment = await_comment;
            }
        }
    }
}
