/*
 * Binds the goods of one order in the order list as rows showing name, formatted price,
 * attributes, quantity and thumbnail. No click handling is set up here. OrderListAdapter attaches
 * an item-click listener to forward taps.
 */
package com.mi.shoppingmall.adapter.order;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.MyOrderListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class OrderListGoodsAdapter extends SHBaseQuickAdapter<MyOrderListBean.DataBean.OrderListBean.GoodsListBean, BaseViewHolder> {
    public OrderListGoodsAdapter(int layoutResId, @Nullable List<MyOrderListBean.DataBean.OrderListBean.GoodsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderListBean.DataBean.OrderListBean.GoodsListBean item) {
        helper.setText(R.id.item_order_goods_name_tv, item.getGoods_name());
        // The price gets a "¥" prefix and the quantity an "x" prefix. Price "9.90" and number 1
        // give "¥9.90" and "x1".
        helper.setText(R.id.item_order_goods_price_tv, "¥" + item.getFormated_goods_price());
        helper.setText(R.id.item_order_return_goods_type_tv, item.getGoods_attr());
        helper.setText(R.id.item_order_goods_number_tv, "x" + item.getGoods_number());
        ImageView img = helper.getView(R.id.item_order_goods_img);
        // The context is taken from the ImageView itself, so this adapter needs no stored context.
        MiLoadImageUtil.loadImage(img.getContext(), item.getGoods_thumb(), img, 10);
    }
}
