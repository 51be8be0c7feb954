package com.mi.shoppingmall.bean.goodsDetails;

import com.mi.shoppingmall.adapter.goods.GoodsBottomViewAdapter;

public class GoodsRankPriceListBean implements GoodsBottomViewAdapter.BottomAttributeView {

    private String rank_name;
    private String rank_price;

    public String getRank_name() {
        return rank_name;
    }

    public void setRank_name(String rank_name) {
        this.rank_name = rank_name;
    }

    public String getRank_price() {
        return rank_price;
    }

    public void setRank_price(String rank_price) {
        this.rank_price = rank_price;
    }

    @Override
    public String showTitle() {
        return rank_name;
    }

    @Override
    public String showContent() {
        return rank_price;
    }
}
