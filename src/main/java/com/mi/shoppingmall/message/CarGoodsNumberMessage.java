/*
 * Carries a new item quantity together with its position, given as a shop index and a goods index
 * within that shop, as a mutable value object.
 */
package com.mi.shoppingmall.message;

public class CarGoodsNumberMessage {
    private int shopIndex;
    private int goodsIndex;
    private int goodsNumber;

    public CarGoodsNumberMessage(int shopIndex, int goodsIndex, int goodsNumber) {
        this.shopIndex = shopIndex;
        this.goodsIndex = goodsIndex;
        this.goodsNumber = goodsNumber;
    }

    /**
     * Leaves all three fields at 0, which is also a valid first index, so callers must set each
     * one.
     */
    public CarGoodsNumberMessage() {

    }

    public int getShopIndex() {
        return shopIndex;
    }

    public void setShopIndex(int shopIndex) {
        this.shopIndex = shopIndex;
    }

    public int getGoodsIndex() {
        return goodsIndex;
    }

    public void setGoodsIndex(int goodsIndex) {
        this.goodsIndex = goodsIndex;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }


}
