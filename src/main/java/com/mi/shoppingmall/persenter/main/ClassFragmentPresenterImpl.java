/*
 * Presenter for the class fragment on the generic base presenter. createModelList returns null, so
 * no models are supplied.
 */
package com.mi.shoppingmall.persenter.main;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.ui.main.fragment.ClassFragment;

import java.util.ArrayList;

public class ClassFragmentPresenterImpl extends BasePresenter<ClassFragment, BaseModel> implements ClassFragmentPresenter {
    @Override
    protected ArrayList<BaseModel> createModelList() {
        return null;
    }
}
