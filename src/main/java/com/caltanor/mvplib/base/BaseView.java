package com.caltanor.mvplib.base;

public interface BaseView {
    void startLoading();

    void stopLoading();

    void showToast(String msg);

    /**
     * Activities have it; BaseFragment finishes its activity.
     */
    void finish();
}
