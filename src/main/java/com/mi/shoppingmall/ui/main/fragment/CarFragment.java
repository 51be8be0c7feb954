/*
 * View contract for the cart screen; adds no methods beyond BaseView.
 */
package com.mi.shoppingmall.ui.main.fragment;

import com.caltanor.mvplib.base.BaseView;

public interface CarFragment extends BaseView {
}
