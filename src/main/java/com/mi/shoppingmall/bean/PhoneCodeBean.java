/*
 * Extends BaseBean with a single int data value, which is 0 until set.
 */
package com.mi.shoppingmall.bean;

public class PhoneCodeBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
