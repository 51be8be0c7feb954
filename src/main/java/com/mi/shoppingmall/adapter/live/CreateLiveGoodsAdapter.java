/*
 * Lists the goods chosen for a live session as numbered rows with name, price, stock, sales and
 * thumbnail. Convert rebinds every field for each row, and no child clicks are registered here.
 */
package com.mi.shoppingmall.adapter.live;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.LiveSelectGoodsBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

/**
 * 说明: 创建直播的商品列表
 */
public class CreateLiveGoodsAdapter extends SHBaseQuickAdapter<LiveSelectGoodsBean, BaseViewHolder> {

    public CreateLiveGoodsAdapter(int layoutResId, List<LiveSelectGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSelectGoodsBean item) {
        helper.setText(R.id.item_goods_name_tv, item.getGoods_name());
        helper.setText(R.id.item_goods_price_tv, item.getShop_price());
        // Row numbers are one-based and come from the adapter position, so the first row shows
        // "1". Because the number comes from the position rather than the item, it shifts when
        // rows are added or removed.
        helper.setText(R.id.item_goods_number, (helper.getAdapterPosition() + 1) + "");
        // Stock and sales are appended to "" so they reach setText as text; if they are numeric,
        // this avoids the setText overload that takes a string resource id.
        helper.setText(R.id.item_goods_inventory_tv, item.getGoods_number() + "");
        helper.setText(R.id.item_goods_sales_number_tv, item.getSales_volume() + "");

        ImageView imageView = helper.getView(R.id.item_goods_pic);
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getGoods_thumb(), imageView, 10);
    }

}
