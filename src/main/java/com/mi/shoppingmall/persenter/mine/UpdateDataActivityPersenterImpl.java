/*
 * Presenter for the update data activity on the generic base presenter. createModelList returns
 * null, so this presenter holds no models to delegate to.
 */
package com.mi.shoppingmall.persenter.mine;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.ui.mine.UpdateDataActivity;

import java.util.ArrayList;

public class UpdateDataActivityPersenterImpl extends BasePresenter<UpdateDataActivity, BaseModel> implements UpdateDataActivityPersenter {
    @Override
    protected ArrayList<BaseModel> createModelList() {
        return null;
    }
}
