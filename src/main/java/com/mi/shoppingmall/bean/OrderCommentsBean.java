/*
 * Bundles Android views for one comment entry, a list of ImageViews and a TextView, so code can
 * reach them together; it holds the view references themselves, not copies.
 */
package com.mi.shoppingmall.bean;

import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class OrderCommentsBean {

    private ArrayList<ImageView> startImg=new ArrayList<>();
    private TextView detailsTv;

    /**
     * The argument replaces the initial empty list, so passing null leaves startImg null.
     */
    public OrderCommentsBean(ArrayList<ImageView> startImg, TextView detailsTv) {
        this.startImg = startImg;
        this.detailsTv = detailsTv;
    }

    public ArrayList<ImageView> getStartImg() {
        return startImg;
    }

    public void setStartImg(ArrayList<ImageView> startImg) {
        this.startImg = startImg;
    }

    public TextView getDetailsTv() {
        return detailsTv;
    }

    public void setDetailsTv(TextView detailsTv) {
        this.detailsTv = detailsTv;
    }
}
