package com.mi.shoppingmall.ui.goods;

import com.caltanor.mvplib.base.BaseView;

/**
 * 搜索商品筛选页
 */

public interface SearchGoodsScreenActivity extends BaseView {

}
