/*
 * View contract for the mine tab; adds nothing to BaseView.
 */
package com.mi.shoppingmall.ui.main.fragment;

import com.caltanor.mvplib.base.BaseView;

public interface MineFragment extends BaseView {
}
