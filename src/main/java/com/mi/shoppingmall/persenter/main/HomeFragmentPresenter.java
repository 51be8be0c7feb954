/*
 * Home fragment presenter contract: a GET test and a POST test request.
 */
package com.mi.shoppingmall.persenter.main;

public interface HomeFragmentPresenter {
    void getTest();

    void postTest();
}
