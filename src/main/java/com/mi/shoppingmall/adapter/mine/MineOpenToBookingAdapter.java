/*
 * Lists plain strings one per row and registers each row's text view with the library's child
 * click listener, so the host receives the tapped row's position.
 */
package com.mi.shoppingmall.adapter.mine;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

/**
 * 说明:（拼团）说明列表适配器
 */
public class MineOpenToBookingAdapter extends SHBaseQuickAdapter<String, BaseViewHolder> {

    public MineOpenToBookingAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_goods_name, item);
        helper.addOnClickListener(R.id.item_goods_name);
    }
}
