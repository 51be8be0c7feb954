/*
 * Holds one search keyword as goodName; the no-argument constructor leaves it null until
 * setGoodName is called.
 */
package com.mi.shoppingmall.bean;

/**
 * 文件描述：搜索关键包
 */
public class SearchGoodsBean {
    private String goodName;

    public SearchGoodsBean(String goodName) {
        this.goodName = goodName;
    }

    public SearchGoodsBean() {
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }
}
