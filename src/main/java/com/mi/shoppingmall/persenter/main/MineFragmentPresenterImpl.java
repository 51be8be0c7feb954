/*
 * Presenter for the mine fragment on the generic base presenter. createModelList returns null, so
 * no models are supplied.
 */
package com.mi.shoppingmall.persenter.main;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.ui.main.fragment.MineFragment;

import java.util.ArrayList;

public class MineFragmentPresenterImpl extends BasePresenter<MineFragment, BaseModel> implements MineFragmentPresenter {
    @Override
    protected ArrayList<BaseModel> createModelList() {
        return null;
    }
}
