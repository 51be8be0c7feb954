/*
 * Marker view contract for the password screen; it adds nothing to BaseView.
 */
package com.mi.shoppingmall.ui.mine;

import com.caltanor.mvplib.base.BaseView;

public interface UpdatePasswordActivity extends BaseView {
}
