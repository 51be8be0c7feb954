/*
 * Binds a list of plain strings into return-order rows, placing each string in the name field next
 * to a fixed label. It registers four views for child-click callbacks.
 */
package com.mi.shoppingmall.adapter.order;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class OrderListReturnAdapter extends SHBaseQuickAdapter<String, BaseViewHolder> {

    public OrderListReturnAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_order_name_tv, item);
        // The label is the same literal on every row, whatever the item.
        helper.setText(R.id.return_goods_type_tv,"退货");
        // Taps on these views are reported through the adapter's child-click listener, together
        // with the row position.
        helper.addOnClickListener(R.id.item_order_name_tv)
                .addOnClickListener(R.id.item_order_button_delete)
                .addOnClickListener(R.id.item_order_button_evaluation)
                .addOnClickListener(R.id.item_order_button_see_details)
        ;
    }
}
