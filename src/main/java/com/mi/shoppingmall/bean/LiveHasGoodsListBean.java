/*
 * Wraps a list of LiveSelectGoodsBean in a DataBean inside a BaseBean subclass, with no paging
 * fields; getters return the stored references unchanged.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class LiveHasGoodsListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<LiveSelectGoodsBean> goods_list;

        public List<LiveSelectGoodsBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<LiveSelectGoodsBean> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
