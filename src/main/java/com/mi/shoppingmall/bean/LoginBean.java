package com.mi.shoppingmall.bean;

/**
 * Extends BaseBean with a single String data field, returned exactly as it was set.
 */
public class LoginBean extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
