/*
 * Presenter for the live fragment on the generic base presenter. createModelList returns null, so
 * no models are supplied.
 */
package com.mi.shoppingmall.persenter.main;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.ui.main.fragment.LiveFragment;

import java.util.ArrayList;

public class LiveFragmentPresenterImpl extends BasePresenter<LiveFragment, BaseModel> implements LiveFragmentPresenter {
    @Override
    protected ArrayList<BaseModel> createModelList() {
        return null;
    }
}
