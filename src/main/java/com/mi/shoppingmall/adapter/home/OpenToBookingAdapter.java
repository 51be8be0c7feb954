/*
 * Binds activity items into rows of name, price and thumbnail. The library calls convert for each
 * row as it is bound, so each view is set again from the current item every time.
 */
package com.mi.shoppingmall.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.OpenToBookingListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class OpenToBookingAdapter extends SHBaseQuickAdapter<OpenToBookingListBean.DataBeanX.DataBean, BaseViewHolder> {

    public OpenToBookingAdapter(int layoutResId, List<OpenToBookingListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OpenToBookingListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.item_goods_name, item.getAct_name());
        // The price is "¥" followed by cur_price with no formatting, so a value of 12.5 displays
        // as ¥12.5.
        helper.setText(R.id.item_goods_integral_tv, "¥" + item.getCur_price());

        ImageView imageView = helper.getView(R.id.item_goods_pic);
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getGoods_thumb(), imageView);
    }
}
