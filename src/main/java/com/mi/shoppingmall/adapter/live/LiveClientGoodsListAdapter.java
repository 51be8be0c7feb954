/*
 * Lists goods for the viewers of a live session as numbered rows with name, price and thumbnail.
 * Taps on each row's buy button go to the library's child click listener, which reports the row
 * position to the host.
 */
package com.mi.shoppingmall.adapter.live;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.LiveSelectGoodsBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class LiveClientGoodsListAdapter extends SHBaseQuickAdapter<LiveSelectGoodsBean, BaseViewHolder> {

    public LiveClientGoodsListAdapter(int layoutResId, List<LiveSelectGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSelectGoodsBean item) {
        helper.setText(R.id.item_goods_name_tv, item.getGoods_name());
        helper.setText(R.id.item_goods_price_tv, item.getShop_price());
        // The number is the adapter position plus one, so the top row reads "1".
        helper.setText(R.id.item_goods_number, (helper.getAdapterPosition() + 1) + "");
        ImageView imageView = helper.getView(R.id.item_goods_pic);
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getGoods_thumb(), imageView, 10);
        helper.addOnClickListener(R.id.item_goods_buy_tv);
    }
}
