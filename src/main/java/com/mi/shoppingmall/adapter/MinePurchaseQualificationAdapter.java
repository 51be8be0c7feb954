/*
 * Binds each purchase level option with its rank name, a checked or unchecked marker taken from
 * the item's select flag, and its payment amount after a yuan sign.
 */
package com.mi.shoppingmall.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.PurchasListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MinePurchaseQualificationAdapter extends SHBaseQuickAdapter<PurchasListBean.DataBean.AgentDataBean, BaseViewHolder> {

    public MinePurchaseQualificationAdapter(int layoutResId, List<PurchasListBean.DataBean.AgentDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PurchasListBean.DataBean.AgentDataBean item) {
        helper.setText(R.id.item_level_name_tv, item.getRank_name());
        // Selection lives on the item, so changing it means updating the flag and rebinding that
        // row; both drawables are set explicitly so a recycled row never keeps an old marker.
        if (item.isSelect()) {
            helper.setImageResource(R.id.item_level_select_img, R.drawable.home_sellwell_screen_orange_checked);
        }else {
            helper.setImageResource(R.id.item_level_select_img, R.drawable.home_sellwell_screen_orange_check);
        }
        helper.setText(R.id.item_price_tv, "¥" + item.getPay_money());
    }
}
