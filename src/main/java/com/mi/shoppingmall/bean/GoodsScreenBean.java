/*
 * Holds filter values that start out non-null. classId, brandId, min and max begin as empty
 * strings and other begins as "1", so a fresh instance returns "" and "1" rather than null. The
 * class does not extend BaseBean. Its setters accept null, which replaces those defaults.
 */
package com.mi.shoppingmall.bean;

public class GoodsScreenBean {

    private String classId = "";
    private String brandId = "";
    private String min = "";
    private String max = "";
    private String other = "1";

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
