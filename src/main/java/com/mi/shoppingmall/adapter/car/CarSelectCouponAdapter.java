/*
 * Binds each coupon offered at checkout: its formatted amount, type name, validity range and a
 * check icon that reflects the select flag.
 */
package com.mi.shoppingmall.adapter.car;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.SettlementBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class CarSelectCouponAdapter extends SHBaseQuickAdapter<SettlementBean.DataBean.CartinfoBean.RedbagBean, BaseViewHolder> {


    public CarSelectCouponAdapter(int layoutResId, List<SettlementBean.DataBean.CartinfoBean.RedbagBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementBean.DataBean.CartinfoBean.RedbagBean item) {
        helper.setText(R.id.item_coupon_money_tv, item.getBonus_money_formated());
        helper.setText(R.id.item_coupon_describe_tv, item.getType_name());
        // The validity is shown as start date, a spaced dash, then end date.
        helper.setText(R.id.item_coupon_time_tv, item.getUse_start_date() + " - " + item.getUse_end_date());
        // The icon is chosen from isSelect on every bind, so the host toggles a coupon by changing
        // the bean and refreshing. The same icon is the child-click target that the host listens
        // on.
        helper.setImageResource(R.id.item_coupon_state_img, item.isSelect() ? R.drawable.my_order_to_be_delivered_see_checked : R.drawable.my_order_to_be_delivered_see_check);
        helper.addOnClickListener(R.id.item_coupon_state_img);
    }
}
