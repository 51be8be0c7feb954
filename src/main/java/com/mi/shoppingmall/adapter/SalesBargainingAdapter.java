/*
 * Binds each bargaining activity with its name, status text, shop price and image, showing each
 * value as the bean returns it with no currency sign added.
 */
package com.mi.shoppingmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.SalesBargainingBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class SalesBargainingAdapter extends SHBaseQuickAdapter<SalesBargainingBean.DataBeanX.DataBean, BaseViewHolder> {

    public SalesBargainingAdapter(int layoutResId, List<SalesBargainingBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesBargainingBean.DataBeanX.DataBean item) {
        helper.setText(R.id.activity_goods_name_tv, item.getAct_name());
        helper.setText(R.id.activity_state_tv, item.getStatus());
        helper.setText(R.id.activity_goods_price_tv, item.getShop_price());
        ImageView imageView = helper.getView(R.id.item_goods_img);
        // The image goes through MiLoadImageUtil with the extra argument 10, the same call the
        // goods and seconds-kill lists use.
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getOriginal_img(), imageView, 10);
    }
}
