/*
 * Binds return requests, one row each, showing shop name, status text and return type name. Each
 * row hosts a nested list of the request's goods, built with ReturnOrgerIngGoodsAdapter. The page
 * type given at construction controls whether the delete button is shown.
 */
package com.mi.shoppingmall.adapter.order;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.ReturnListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class ReturnOrgerIngAdapter extends SHBaseQuickAdapter<ReturnListBean.DataBean.BackListBean, BaseViewHolder> {
    /**
     * This is set once in the constructor. Value 0 shows the delete button; any other value hides
     * it.
     */
    private int mPageType = 0;

    public ReturnOrgerIngAdapter(int pageType, int layoutResId, @Nullable List<ReturnListBean.DataBean.BackListBean> data) {
        super(layoutResId, data);
        mPageType = pageType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnListBean.DataBean.BackListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.item_order_return_goods_recy);

        // A new nested adapter is built on each bind from this request's goods.
        ReturnOrgerIngGoodsAdapter returnOrgerIngGoodsAdapter = new ReturnOrgerIngGoodsAdapter(R.layout.item_order_return_goods_list, item.getGoods());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(returnOrgerIngGoodsAdapter);
        helper.setText(R.id.item_order_name_tv, item.getShop_name());
        // The status is shown as text, not mapped from a code as in OrderListAdapter.
        helper.setText(R.id.item_order_return_details_tv, item.getOrder_status());
        helper.setText(R.id.return_goods_type_tv, item.getBack_type_name());
        // Both buttons are registered on every row, but delete only receives taps where mPageType
        // leaves it visible.
        helper.addOnClickListener(R.id.item_order_button_delete);
        helper.addOnClickListener(R.id.item_order_button_see_details);
        // Both branches set the button, so a recycled row never keeps the visibility of another
        // page type.
        if (mPageType == 0) {
            helper.setGone(R.id.item_order_button_delete, true);
        } else {
            helper.setGone(R.id.item_order_button_delete, false);
        }
    }
}
