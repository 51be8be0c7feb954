/*
 * Empty view contract for the news list, adding nothing to BaseView.
 */
package com.mi.shoppingmall.ui.home;

import com.caltanor.mvplib.base.BaseView;

public interface NewListActivity extends BaseView {

}
