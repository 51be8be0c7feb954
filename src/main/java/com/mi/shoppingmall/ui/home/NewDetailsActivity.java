/*
 * Marker view contract for the news details screen, adding nothing to BaseView.
 */
package com.mi.shoppingmall.ui.home;

import com.caltanor.mvplib.base.BaseView;

public interface NewDetailsActivity extends BaseView {

}
