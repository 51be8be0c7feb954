/*
 * Wraps one goods list; setmGoodList replaces the held list's contents by copying, so a null
 * argument throws NullPointerException from addAll.
 */
package com.mi.shoppingmall.bean;

import com.mi.shoppingmall.bean.goodsDetails.GoodsTJgoodslistBean;

import java.util.ArrayList;

public class GoodsDetailsTJBean {
    private ArrayList<GoodsTJgoodslistBean> mGoodList = new ArrayList<>();

    public ArrayList<GoodsTJgoodslistBean> getmGoodList() {
        return mGoodList;
    }

    public void setmGoodList(ArrayList<GoodsTJgoodslistBean> goodList) {
        mGoodList.clear();
        mGoodList.addAll(goodList);
    }
}
