/*
 * Pairs an int payment code with a display name.
 */
package com.mi.shoppingmall.bean;

public class PayTypeBean {

    private int payTypeCode;
    private String payTypeName;

    public int getPayTypeCode() {
        return payTypeCode;
    }

    public void setPayTypeCode(int payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    /**
     * Returns only the name, so anything that renders this object through toString shows just the
     * name, or gets null if the name was never set.
     */
    @Override
    public String toString() {
        return payTypeName;
    }
}
