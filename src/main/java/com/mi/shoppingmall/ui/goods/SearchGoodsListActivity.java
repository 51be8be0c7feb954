/*
 * Empty view contract that only inherits the BaseView methods.
 */
package com.mi.shoppingmall.ui.goods;

import com.caltanor.mvplib.base.BaseView;

public interface SearchGoodsListActivity extends BaseView {

}
