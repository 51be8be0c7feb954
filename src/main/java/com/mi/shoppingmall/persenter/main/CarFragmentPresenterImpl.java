/*
 * Presenter for the car fragment on the generic base presenter. createModelList returns null, so
 * no models are supplied.
 */
package com.mi.shoppingmall.persenter.main;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.ui.main.fragment.CarFragment;

import java.util.ArrayList;

public class CarFragmentPresenterImpl extends BasePresenter<CarFragment, BaseModel> implements CarFragmentPresenter {
    @Override
    protected ArrayList<BaseModel> createModelList() {
        return null;
    }
}
