/*
 * Presenter for the search goods list activity, built on the generic base presenter.
 * createModelList returns null, so no models are supplied for it to delegate to.
 */
package com.mi.shoppingmall.persenter.goods;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.ui.goods.SearchGoodsListActivity;

import java.util.ArrayList;

public class SearchGoodsListActivityPresenterImpl extends BasePresenter<SearchGoodsListActivity, BaseModel> implements SearchGoodsListActivityPresenter {
    @Override
    protected ArrayList<BaseModel> createModelList() {
        return null;
    }
}
