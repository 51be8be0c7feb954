/*
 * Binds the goods in a return request's details into rows showing thumbnail, name, attributes,
 * price and quantity. No click listeners are registered.
 */
package com.mi.shoppingmall.adapter.order;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.ReturnGoodsDetailsActivityBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class ReturnGoodsResultsAdapter extends SHBaseQuickAdapter<ReturnGoodsDetailsActivityBean.DataBean.GoodsBean, BaseViewHolder> {

    public ReturnGoodsResultsAdapter(int layoutResId, @Nullable List<ReturnGoodsDetailsActivityBean.DataBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnGoodsDetailsActivityBean.DataBean.GoodsBean item) {
        ImageView img = helper.getView(R.id.return_goods_img);
        // The ImageView's own context drives the image load.
        MiLoadImageUtil.loadImage(img.getContext(), item.getGoods_thumb(),img,10);
        helper.setText(R.id.return_goods_name, item.getGoods_name());
        helper.setText(R.id.return_goods_type, item.getGoods_attr());
        // This uses the raw goods_price value, unlike the formatted price used in the order
        // adapters. A price of "20" with number 3 shows "¥20" and "x3".
        helper.setText(R.id.return_goods_price, "¥" + item.getGoods_price());
        helper.setText(R.id.return_goods_number, "x" + item.getGoods_number());
    }
}
