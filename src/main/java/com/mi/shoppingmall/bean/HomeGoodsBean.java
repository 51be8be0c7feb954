/*
 * Holds HomeCxBean.DataBean entries; setmGoodList copies into the owned list and needs a non-null
 * argument.
 */
package com.mi.shoppingmall.bean;

import java.util.ArrayList;

public class HomeGoodsBean {
    private ArrayList<HomeCxBean.DataBean> mGoodList=new ArrayList<>();

    public ArrayList<HomeCxBean.DataBean> getmGoodList() {
        return mGoodList;
    }

    public void setmGoodList(ArrayList<HomeCxBean.DataBean> goodList) {
        mGoodList.clear();
        mGoodList.addAll(goodList);
    }
}
