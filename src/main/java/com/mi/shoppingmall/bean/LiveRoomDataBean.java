/*
 * Describes one room as plain data: the outer class extends BaseBean and wraps a DataBean with
 * room and title strings, a head image, a client id and name, a token string and a list of
 * LiveSelectGoodsBean. Getters return exactly what setters stored, including the list reference,
 * so edits made to the returned list show up in this bean.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class LiveRoomDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String room_id;
        private String live_title;
        private String headimg;
        private String client_id;
        private String client_name;
        /**
         * A token string held as given; this bean neither checks nor refreshes it.
         */
        private String qiniutoken;
        /**
         * Same element type as the goods lists in LiveAlreadySelectBean and LiveHasGoodsListBean,
         * so items can move between them without conversion.
         */
        private List<LiveSelectGoodsBean> goods_list;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public String getQiniutoken() {
            return qiniutoken;
        }

        public void setQiniutoken(String qiniutoken) {
            this.qiniutoken = qiniutoken;
        }

        public List<LiveSelectGoodsBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<LiveSelectGoodsBean> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
