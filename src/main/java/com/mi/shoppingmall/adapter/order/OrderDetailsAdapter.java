/*
 * Binds the goods of one order into rows showing thumbnail, name, attributes, price and quantity.
 * It also shows a per-item view that is tapped through the adapter's child-click mechanism.
 */
package com.mi.shoppingmall.adapter.order;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.OrderOrdinaryBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class OrderDetailsAdapter extends SHBaseQuickAdapter<OrderOrdinaryBean.DataBean.GoodsListBean, BaseViewHolder> {
    /**
     * This is the context passed at construction. It is used only for image loading.
     */
    private Context mContext;

    public OrderDetailsAdapter(Context context, int layoutResId, @Nullable List<OrderOrdinaryBean.DataBean.GoodsListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderOrdinaryBean.DataBean.GoodsListBean item) {
        ImageView img = helper.getView(R.id.item_order_goods_img);
        MiLoadImageUtil.loadImage(mContext, item.getGoods_thumb(), img, 10);
        helper.setText(R.id.item_order_goods_name_tv, item.getGoods_name());
        helper.setText(R.id.item_order_return_goods_type_tv, item.getGoods_attr());
        // Price and quantity get literal prefixes. A formatted price "12.00" with number 2 reads
        // "¥12.00" and "x2".
        helper.setText(R.id.item_order_goods_price_tv, "¥" + item.getFormated_goods_price());
        helper.setText(R.id.item_order_goods_number_tv, "x" + item.getGoods_number());
        // The title view is VISIBLE only when is_canback equals 1. Any other value makes it GONE.
        helper.setGone(R.id.item_in_goods_details_title_tv, item.getIs_canback() == 1);
        // Taps are reported through the adapter's child-click listener, which is set on the
        // adapter by its owner.
        helper.addOnClickListener(R.id.item_in_goods_details_title_tv);
    }
}
