/*
 * Empty view contract for the address edit screen; it adds nothing to BaseView.
 */
package com.mi.shoppingmall.ui.mine;

import com.caltanor.mvplib.base.BaseView;

public interface AddressEditActivity extends BaseView {
}
