/*
 * Abstract activity base that keeps BaseActivity's view and presenter generics and adds a language
 * update each time an activity is created.
 */
package com.mi.shoppingmall;

import android.os.Bundle;

import com.caltanor.mvplib.base.BaseActivity;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.util.MultiLanguageUtils;

public abstract class ShopBaseActivity<V extends BaseView, P extends BasePresenter> extends BaseActivity<V, P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base class has finished its own setup first.
        MultiLanguageUtils.updateSystemLanguage(this);
    }

}
