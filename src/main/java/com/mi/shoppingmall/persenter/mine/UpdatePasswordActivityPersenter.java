/*
 * Presenter contract for submitting a password update request bean.
 */
package com.mi.shoppingmall.persenter.mine;

import com.mi.shoppingmall.bean.sendBean.SendUpdatePwdBean;

public interface UpdatePasswordActivityPersenter {
    void submit(SendUpdatePwdBean sendUpdatePwdBean);
}
