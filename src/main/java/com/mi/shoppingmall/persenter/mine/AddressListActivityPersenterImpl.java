/*
 * Presenter for the address list activity on the generic base presenter. Its createModelList
 * finishes the held update-password activity and then returns null, so no models are supplied.
 */
package com.mi.shoppingmall.persenter.mine;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.ui.mine.AddressListActivity;
import com.mi.shoppingmall.ui.mine.UpdatePasswordActivity;

import java.util.ArrayList;

public class AddressListActivityPersenterImpl extends BasePresenter<AddressListActivity, BaseModel> implements AddressListActivityPersenter {

    /**
     * The update-password activity that createModelList calls finish on.
     */
    private UpdatePasswordActivity mUpdatePasswordActivity;

    @Override
    protected ArrayList<BaseModel> createModelList() {
        mUpdatePasswordActivity.finish();
        return null;
    }
}
