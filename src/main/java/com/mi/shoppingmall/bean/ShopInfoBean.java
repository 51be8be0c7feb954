package com.mi.shoppingmall.bean;

public class ShopInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String shop_name;
        private String shop_logo;
        private String rank;
        private String goods_num;
        private String c_rank;
        private String serv_rank;
        private String shipp_rank;
        private String city;
        private String address;
        private String time;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getC_rank() {
            return c_rank;
        }

        public void setC_rank(String c_rank) {
            this.c_rank = c_rank;
        }

        public String getServ_rank() {
            return serv_rank;
        }

        public void setServ_rank(String serv_rank) {
            this.serv_rank = serv_rank;
        }

        public String getShipp_rank() {
            return shipp_rank;
        }

        public void setShipp_rank(String shipp_rank) {
            this.shipp_rank = shipp_rank;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
