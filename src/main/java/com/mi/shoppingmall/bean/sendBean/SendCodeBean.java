/*
 * Holds one mobile phone number as a plain bean, filled either by the one-argument constructor or
 * by the setter after the empty one.
 */
package com.mi.shoppingmall.bean.sendBean;

public class SendCodeBean {

    private String mobile_phone;


    public SendCodeBean() {
    }

    public SendCodeBean(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }


    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }
}
