/*
 * Declares no members, so implementers take on only BaseView's contract.
 */
package com.mi.shoppingmall.ui.mine;

import com.caltanor.mvplib.base.BaseView;

public interface UpdateDataActivity extends BaseView {

}
