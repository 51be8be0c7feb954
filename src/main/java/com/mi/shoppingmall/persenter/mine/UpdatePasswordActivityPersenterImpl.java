/*
 * Handles submit for the update-password activity. It caches the current view in a field and shows
 * loading when a view is present. It then stops loading and closes the activity without reading
 * the submitted bean. createModelList finishes the cached activity and supplies no models.
 */
package com.mi.shoppingmall.persenter.mine;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.bean.sendBean.SendUpdatePwdBean;
import com.mi.shoppingmall.ui.mine.UpdatePasswordActivity;

import java.util.ArrayList;

public class UpdatePasswordActivityPersenterImpl extends BasePresenter<UpdatePasswordActivity, BaseModel> implements UpdatePasswordActivityPersenter {

    /**
     * Set from getView() in submit; createModelList also calls finish on whatever activity it
     * holds.
     */
    private UpdatePasswordActivity mUpdatePasswordActivity;

    @Override
    protected ArrayList<BaseModel> createModelList() {
        mUpdatePasswordActivity.finish();
        return null;
    }

    @Override
    public void submit(SendUpdatePwdBean sendUpdatePwdBean) {
        mUpdatePasswordActivity = getView();
        if (mUpdatePasswordActivity != null) {
            mUpdatePasswordActivity.startLoading();
        }

        mUpdatePasswordActivity.stopLoading();
        mUpdatePasswordActivity.finish();
    }
}
