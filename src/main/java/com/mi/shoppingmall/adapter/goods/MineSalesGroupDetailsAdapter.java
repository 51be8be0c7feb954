/*
 * Lists the members of a sales group as one row per NewGroups entry, showing the user's nickname
 * and circular avatar, and exposes a buy button in each row.
 */
package com.mi.shoppingmall.adapter.goods;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.SalesGroupDetailsBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MineSalesGroupDetailsAdapter extends SHBaseQuickAdapter<SalesGroupDetailsBean
        .DataBean.NewGroups, BaseViewHolder> {

    public MineSalesGroupDetailsAdapter( int layoutResId, List<SalesGroupDetailsBean.DataBean.NewGroups> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesGroupDetailsBean.DataBean.NewGroups item) {
        helper.setText(R.id.item_sales_group_order_username_tv, item.getUser_nickname());
        // Registers the buy button as a child click target, so taps on it reach the listener set
        // with setOnItemChildClickListener along with the row's position.
        helper.addOnClickListener(R.id.item_sales_group_order_go_buy);
        ImageView userHead =  helper.getView(R.id.item_sales_group_order_img1);
        MiLoadImageUtil.loadImageCircle(userHead.getContext(), item.getUser_head(), userHead);
    }
}
