/*
 * Screen for sales and bargaining orders that supplies only its layout and status bar colour to
 * BaseActivity; it creates no presenter and its view and data setup hooks are left empty.
 */
package com.mi.shoppingmall.ui.order

import android.os.Bundle
import com.caltanor.mvplib.base.BaseActivity
import com.caltanor.mvplib.base.BaseModel
import com.caltanor.mvplib.base.BasePresenter
import com.caltanor.mvplib.base.BaseView
import com.mi.shoppingmall.R

/**
 * 销售 & 砍价订单
 */
class SalesBargainingOrderActivity : BaseActivity<BaseView, BasePresenter<BaseView, BaseModel>>() {

    override fun setLayout() = R.layout.activity_sales_bargaining_order

    override fun setStatusBarColor() = R.color.default_color

    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * Returns null instead of a presenter instance.
     */
    override fun createPersenter(): BasePresenter<BaseView, BaseModel>? {
        return null
    }

    override fun initData() {
    }

}
