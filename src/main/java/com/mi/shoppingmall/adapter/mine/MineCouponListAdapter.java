/*
 * Binds coupons into rows with amount, condition name, shop name and logo, a validity period and a
 * state label. The state label's text comes from hb_status while its color comes from hb_no, so
 * the two fields are read independently of each other.
 */
package com.mi.shoppingmall.adapter.mine;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.MineCouponListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

/**
 * 说明:优惠券列表
 */
public class MineCouponListAdapter extends SHBaseQuickAdapter<MineCouponListBean.DataBeanX.DataBean, BaseViewHolder> {

    public MineCouponListAdapter(int layoutResId, List<MineCouponListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCouponListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.item_coupon_money_tv, item.getType_money());
        helper.setText(R.id.item_coupon_conditions_tv, item.getType_name());
        helper.setText(R.id.item_coupon_shop_tv, item.getSupplier_name());
        // hb_status is appended to "" so it is displayed as text whatever its type.
        helper.setText(R.id.item_coupon_state_tv, item.getHb_status() + "");

        ImageView imageView = helper.getView(R.id.item_coupon_img);
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getShop_logo(), imageView, 10);
        // Validity reads as the localized label followed by the start date, a hyphen and the end
        // date, joined with no spaces.
        helper.setText(R.id.item_coupon_time_tv,
                imageView.getContext().getResources().getString(R.string.public_the_period_of_validity) + item.getUse_startdate() + "-" + item.getUse_enddate());

        TextView stateView = helper.getView(R.id.item_coupon_state_tv);
        // An hb_no of 0 picks color_red, 1 picks color_red_f7 and any other value picks color_666.
        // The color is set on every bind, so a recycled row never keeps the color of an earlier
        // state.
        switch (item.getHb_no()) {
            case 0:
                stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.color_red));
                break;
            case 1:
                stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.color_red_f7));
                break;
            default:
                stateView.setTextColor(stateView.getContext().getResources().getColor(R.color.color_666));
                break;
        }
    }
}
