/*
 * Receives a payment outcome as a status code plus a readable description.
 */
package com.mi.shoppingmall.util.aliPay;

/**
 * describe:支付宝支付回调
 */

public interface AliPayCallBack {
    void callBack(int code, String description);
}
