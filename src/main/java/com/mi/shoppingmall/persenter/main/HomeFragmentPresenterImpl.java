/*
 * Drives the home fragment's test requests. The model list holds a single TestModelModel. getTest
 * and postTest both take the current view and show its loading state only while it is attached.
 * Each then delegates to the matching call on that model, passing a callback built with the view.
 */
package com.mi.shoppingmall.persenter.main;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.MiPersenterCallBack;
import com.mi.shoppingmall.model.TestModel;
import com.mi.shoppingmall.model.TestModelModel;
import com.mi.shoppingmall.ui.main.fragment.HomeFragment;

import java.util.ArrayList;

public class HomeFragmentPresenterImpl extends BasePresenter<HomeFragment, BaseModel> implements HomeFragmentPresenter {


    /**
     * Refreshed from getView() at the start of each request, so it is the view current at call
     * time.
     */
    private HomeFragment mView;

    @Override
    protected ArrayList<BaseModel> createModelList() {
        // getTest and postTest cast index 0 of this list to TestModel, so the test model must stay
        // first.
        ArrayList<BaseModel> list = new ArrayList<>();
        TestModel testModel = new TestModelModel();
        list.add(testModel);
        return list;
    }


    @Override
    public void getTest() {
        mView = getView();
        if (isViewAttached()) {
            mView.startLoading();
        }
        ((TestModel) getModelList().get(0)).getTest(new MiPersenterCallBack(mView) {
            @Override
            public void success(String response) {

            }
        });
    }

    @Override
    public void postTest() {
        mView = getView();
        if (isViewAttached()) {
            mView.startLoading();
        }
        ((TestModel) getModelList().get(0)).postTest(new MiPersenterCallBack(mView) {
            @Override
            public void success(String response) {

            }
        });
    }
}
