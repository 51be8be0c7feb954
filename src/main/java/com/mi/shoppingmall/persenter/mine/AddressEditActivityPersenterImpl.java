/*
 * Presenter for the address edit activity on the generic base presenter. createModelList returns
 * null, so this presenter holds no models to delegate to.
 */
package com.mi.shoppingmall.persenter.mine;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.ui.mine.AddressEditActivity;

import java.util.ArrayList;

public class AddressEditActivityPersenterImpl extends BasePresenter<AddressEditActivity, BaseModel> implements AddressEditActivityPersenter {
    @Override
    protected ArrayList<BaseModel> createModelList() {
        return null;
    }
}
