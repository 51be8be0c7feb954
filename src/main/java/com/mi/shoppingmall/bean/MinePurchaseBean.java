/*
 * Pairs a purchase name with an int selection flag that starts at 0 and stays 0 until setIsSelect
 * changes it.
 */
package com.mi.shoppingmall.bean;

public class MinePurchaseBean {
    private String purchaseName;
    //是否选择
    private int isSelect = 0;

    public String getPurchaseName() {
        return purchaseName;
    }

    public void setPurchaseName(String purchaseName) {
        this.purchaseName = purchaseName;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }
}
