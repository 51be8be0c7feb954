package com.caltanor.mvplib.base;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The view is held weakly between attach and detach (done by BaseActivity / BaseFragment).
 * The model list is created by createModelList() on first getModelList().
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    private WeakReference<V> mViewRef;
    private ArrayList<M> mModelList;

    protected abstract ArrayList<M> createModelList();

    void attachView(V view) {
        mViewRef = new WeakReference<>(view);
    }

    void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    protected V getView() {
        return mViewRef == null ? null : mViewRef.get();
    }

    protected boolean isViewAttached() {
        return getView() != null;
    }

    protected ArrayList<M> getModelList() {
        if (mModelList == null) {
            mModelList = createModelList();
        }
        return mModelList;
    }
}
