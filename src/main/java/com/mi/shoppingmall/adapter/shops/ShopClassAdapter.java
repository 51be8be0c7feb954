/*
 * Binds each top-level category of the mall page: its name, an all link registered as a child
 * click, and a two-column grid of its subcategories drawn by a new ShopClassContentAdapter on each
 * bind. Taps on a grid cell are forwarded to an optional callback as the category row's position
 * plus the cell's position.
 */
package com.mi.shoppingmall.adapter.shops;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.ShopClassBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;
import com.mi.shoppingmall.util.ChildClickListener;

import java.util.List;

/**
 * 商城页
 */

public class ShopClassAdapter extends SHBaseQuickAdapter<ShopClassBean.DataBean, BaseViewHolder> {

    public ShopClassAdapter(int layoutResId, @Nullable List<ShopClassBean.DataBean> data) {
        super(layoutResId, data);

    }

    /**
     * Null until set; grid taps are dropped while it is null.
     */
    private ChildClickListener childClickListener;

    //    子条目事件监听
    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopClassBean.DataBean item) {
        helper.addOnClickListener(R.id.item_class_all_tv);
        helper.setText(R.id.item_class_title_tv,item.getCat_name());
        ShopClassContentAdapter shopClassContentAdapter = new ShopClassContentAdapter(R.layout.item_shop_class_content, item.getSonnav());
        RecyclerView recyclerView = helper.getView(R.id.item_class_recy);
        // Two columns, so e.g. five subcategories fill three rows with one cell in the last.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        recyclerView.setAdapter(shopClassContentAdapter);
        shopClassContentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (childClickListener != null) {
                    // The parent position is read from the holder at tap time, and the child
                    // position comes from the grid adapter.
                    childClickListener.childClickListener(helper.getLayoutPosition(),position);
                }
            }
        });

    }
}
