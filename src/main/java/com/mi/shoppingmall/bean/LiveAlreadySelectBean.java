/*
 * Holds one page of LiveSelectGoodsBean entries: the outer class extends BaseBean and wraps a
 * DataBean with the current page, a page count and the goods list.
 */
package com.mi.shoppingmall.bean;

import java.util.List;

public class LiveAlreadySelectBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both default to 0, and nothing here checks page against page_count, so a page of 3 with
         * a page_count of 2 is stored as given.
         */
        private int page;
        private int page_count;
        private List<LiveSelectGoodsBean> goods_list;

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

        public List<LiveSelectGoodsBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<LiveSelectGoodsBean> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
