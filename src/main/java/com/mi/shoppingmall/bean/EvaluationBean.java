/*
 * Item for a multi-type list adapter whose view type is the stored evaluationType, with a title
 * string.
 */
package com.mi.shoppingmall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EvaluationBean implements MultiItemEntity {

    private int evaluationType;
    private String evaluationTitle;

    public int getEvaluationType() {
        return evaluationType;
    }

    public void setEvaluationType(int evaluationType) {
        this.evaluationType = evaluationType;
    }

    public String getEvaluationTitle() {
        return evaluationTitle;
    }

    public void setEvaluationTitle(String evaluationTitle) {
        this.evaluationTitle = evaluationTitle;
    }

    /**
     * Returns evaluationType unchanged, so an unset bean reports type 0.
     */
    @Override
    public int getItemType() {
        return evaluationType;
    }
}
