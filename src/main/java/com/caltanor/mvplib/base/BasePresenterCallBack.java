package com.caltanor.mvplib.base;

/**
 * success or error once, then finish.
 */
public interface BasePresenterCallBack {
    void success(String response);

    void error(String message);

    void finish();
}
