/*
 * Binds each subcategory to a single text view showing its name; ShopClassAdapter uses it for its
 * grid and attaches the item click handler itself.
 */
package com.mi.shoppingmall.adapter.shops;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.ShopClassBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

/**
 * 商城页
 */

public class ShopClassContentAdapter extends SHBaseQuickAdapter<ShopClassBean.DataBean.SonnavBean, BaseViewHolder> {

    public ShopClassContentAdapter(int layoutResId, @Nullable List<ShopClassBean.DataBean.SonnavBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopClassBean.DataBean.SonnavBean item) {


        // No child click views are registered here, so only whole-cell taps reach the owner.
        helper.setText(R.id.item_shop_class_content,item.getCat_name());

    }
}
