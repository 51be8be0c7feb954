/*
 * BaseQuickAdapter subclass whose three constructors each pass their arguments to the matching
 * parent constructor and then install the load-more footer view from LoadViewUtil, so every list
 * adapter built on it shares that footer.
 */
package com.mi.shoppingmall.shopBase;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.util.LoadViewUtil;

import java.util.List;

public abstract class SHBaseQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T,K> {




    public SHBaseQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        setLoadMoreView(LoadViewUtil.getLoadMoreIngView());
    }

    public SHBaseQuickAdapter(List<T> data) {
        super(data);
        setLoadMoreView(LoadViewUtil.getLoadMoreIngView());
    }

    public SHBaseQuickAdapter(int layoutResId) {
        super(layoutResId);
        setLoadMoreView(LoadViewUtil.getLoadMoreIngView());
    }
}
