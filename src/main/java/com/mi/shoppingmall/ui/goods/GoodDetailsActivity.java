/*
 * Marker view contract for goods details, adding nothing to BaseView.
 */
package com.mi.shoppingmall.ui.goods;

import com.caltanor.mvplib.base.BaseView;

public interface GoodDetailsActivity extends BaseView {

}
