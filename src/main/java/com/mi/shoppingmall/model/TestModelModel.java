/*
 * Implements the test model by sending a GET request through the shared OkHttp helper and passing
 * the response string unchanged to the presenter callback.
 */
package com.mi.shoppingmall.model;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.MiHttpCallBack;
import com.caltanor.mvplib.base.MiPersenterCallBack;

public class TestModelModel implements TestModel {
    @Override
    public void getTest(final MiPersenterCallBack miPersenterCallBack) {
        // The same presenter callback goes to the MiHttpCallBack constructor and is also called in
        // onSuccess.
        MiSendRequestOkHttp.sendGet(null, null, "https://www.hao123.com/", 0, new MiHttpCallBack(miPersenterCallBack) {
            @Override
            public void onSuccess(String response) {
                miPersenterCallBack.success(response);
            }
        });
    }


    @Override
    public void postTest(MiPersenterCallBack miPersenterCallBack) {

    }
}
