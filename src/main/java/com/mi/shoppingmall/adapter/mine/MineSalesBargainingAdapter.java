/*
 * Binds the user's bargaining activities into rows with activity name, status text, shop price and
 * original image. Every view is set on each convert call, so a recycled row shows only the current
 * item, and no child clicks are registered.
 */
package com.mi.shoppingmall.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.MineSalesBargainingListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MineSalesBargainingAdapter extends SHBaseQuickAdapter<MineSalesBargainingListBean.DataBeanX.DataBean, BaseViewHolder> {

    public MineSalesBargainingAdapter(int layoutResId, List<MineSalesBargainingListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineSalesBargainingListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.activity_goods_name_tv, item.getAct_name());
        helper.setText(R.id.activity_state_tv, item.getStatus());
        // The price is shown as given, without the "¥" prefix that the join-people and group lists
        // add.
        helper.setText(R.id.activity_goods_price_tv, item.getShop_price());

        ImageView imageView = helper.getView(R.id.item_goods_img);
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getOriginal_img(), imageView, 10);
    }
}
