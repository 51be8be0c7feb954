/*
 * Binds each coupon available on a goods details page: its amount, type name, end date and a
 * status label that also serves as the click target.
 */
package com.mi.shoppingmall.adapter.car;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.GodsBonusBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class GoodsDetailsSelectCouponAdapter extends SHBaseQuickAdapter<GodsBonusBean.DataBean, BaseViewHolder> {

    public GoodsDetailsSelectCouponAdapter(int layoutResId, List<GodsBonusBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GodsBonusBean.DataBean item) {
        helper.setText(R.id.item_coupon_money_tv, item.getType_money());
        helper.setText(R.id.item_coupon_describe_tv, item.getType_name());
        helper.setText(R.id.item_coupon_time_tv, item.getUse_end_date());
        helper.setText(R.id.item_coupon_state_tv, item.getStatus());

        // A status_no of 1 gets the main-colour background and every other value gets the
        // alternative background. The label text itself comes straight from getStatus.
        if (item.getStatus_no()==1){
            helper.setBackgroundRes(R.id.item_coupon_state_tv,R.drawable.bg_main_corners_10);
        }else {
            helper.setBackgroundRes(R.id.item_coupon_state_tv,R.drawable.bg_2c_corners_10);
        }

        helper.addOnClickListener(R.id.item_coupon_state_tv);
    }
}
