/*
 * Fragment version of the base screen. The presenter is attached in onCreateView and detached in
 * onDestroy; each onCreateView call creates and attaches a new one. The loading dialog and toasts
 * depend on the host activity, so each falls back or does nothing when the fragment is not
 * attached.
 */
package com.caltanor.mvplib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.utils.T;

/**
 * MVP base fragment. onCreateView: inflate setLayout(), presenter, initData(), initView().
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter> extends Fragment {

    private P mPersenter;
    private MiLoadingDialog mLoadingDialog;

    protected abstract Object setLayout();

    protected abstract void initData();

    protected abstract void initView(View rootView, Bundle savedInstanceState);

    protected P createPersenter() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object layout = setLayout();
        // Inflates against the container only for layout params; attachToRoot is false because the
        // fragment manager adds the returned view itself.
        View rootView = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, container, false);
        mPersenter = createPersenter();
        if (mPersenter != null) {
            mPersenter.attachView((V) this);
        }
        // initData runs before initView, and both run before the view is returned to the fragment
        // manager.
        initData();
        initView(rootView, savedInstanceState);
        return rootView;
    }

    protected void showLoading() {
        // The dialog needs an Activity, so showLoading does nothing while the fragment is
        // detached.
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new MiLoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    protected void hineLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    protected void showShortToast(String msg) {
        // Falls back to the application context so the toast still shows after the fragment has
        // left its activity.
        Context context = getContext() != null ? getContext() : AppConfigInIt.getApplicationContext();
        T.shortToast(context, msg);
    }

    /**
     * Ends the host activity and does nothing while detached.
     */
    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed and the presenter detached before the fragment itself is torn
        // down.
        hineLoading();
        if (mPersenter != null) {
            mPersenter.detachView();
        }
        super.onDestroy();
    }
}
