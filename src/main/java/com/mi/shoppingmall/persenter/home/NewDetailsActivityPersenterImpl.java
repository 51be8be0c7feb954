/*
 * Presenter for the news details activity on the generic base presenter. createModelList returns
 * null, so this presenter holds no models to delegate to.
 */
package com.mi.shoppingmall.persenter.home;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.ui.home.NewDetailsActivity;

import java.util.ArrayList;

public class NewDetailsActivityPersenterImpl extends BasePresenter<NewDetailsActivity, BaseModel> implements NewDetailsActivityPersenter {
    @Override
    protected ArrayList<BaseModel> createModelList() {
        return null;
    }
}
