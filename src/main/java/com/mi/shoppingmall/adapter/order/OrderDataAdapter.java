/*
 * Shows each order detail entry as a two-column row, with the entry's key as the title and its
 * value as the content.
 */
package com.mi.shoppingmall.adapter.order;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.OrderOrdinaryBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class OrderDataAdapter extends SHBaseQuickAdapter<OrderOrdinaryBean.DataBean.OrderDetialBean, BaseViewHolder> {

    public OrderDataAdapter(int layoutResId, @Nullable List<OrderOrdinaryBean.DataBean.OrderDetialBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderOrdinaryBean.DataBean.OrderDetialBean item) {
        helper.setText(R.id.item_bottom_title, item.getKey());
        helper.setText(R.id.item_bottom_content_tv, item.getValue());
    }
}
