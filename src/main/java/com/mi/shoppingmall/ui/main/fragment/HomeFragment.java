/*
 * View contract for the home tab; adds nothing to BaseView.
 */
package com.mi.shoppingmall.ui.main.fragment;

import com.caltanor.mvplib.base.BaseView;

public interface HomeFragment extends BaseView {
}
