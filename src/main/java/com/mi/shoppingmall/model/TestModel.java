/*
 * Declares the model contract: a GET test request and a POST test request, each reporting back
 * through a presenter callback.
 */
package com.mi.shoppingmall.model;

import com.caltanor.mvplib.base.BaseModel;
import com.caltanor.mvplib.base.MiPersenterCallBack;

public interface TestModel extends BaseModel {
    void getTest(MiPersenterCallBack miPersenterCallBack);

    void postTest(MiPersenterCallBack miPersenterCallBack);
}
