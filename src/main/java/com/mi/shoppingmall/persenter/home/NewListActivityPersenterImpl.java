/*
 * Presenter for the news list activity on the generic base presenter. createModelList returns
 * null, so no models are supplied.
 */
package com.mi.shoppingmall.persenter.home;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.ui.home.NewListActivity;

import java.util.ArrayList;

public class NewListActivityPersenterImpl extends BasePresenter<NewListActivity, BaseModel> implements NewListActivityPersenter {
    @Override
    protected ArrayList<BaseModel> createModelList() {
        return null;
    }
}
