package com.caltanor.mvplib.base;

public interface BaseView {
    void startLoading();

    void stopLoading();

    void showToast(String msg);
}
