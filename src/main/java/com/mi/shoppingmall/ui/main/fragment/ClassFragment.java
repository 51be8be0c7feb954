/*
 * Marker view contract for ClassFragment; adds no methods beyond BaseView.
 */
package com.mi.shoppingmall.ui.main.fragment;

import com.caltanor.mvplib.base.BaseView;

public interface ClassFragment extends BaseView {
}
