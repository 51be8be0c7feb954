/*
 * Binds one search result as a grid cell showing the name, shop price, a struck-through market
 * price and the original image.
 */
package com.mi.shoppingmall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.SearchGoodsListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;
import com.mi.shoppingmall.util.TextUtil;

import java.util.List;

public class SearchGoosdGridAdapter extends SHBaseQuickAdapter<SearchGoodsListBean.DataBean, BaseViewHolder> {


    public SearchGoosdGridAdapter(int layoutResId, List<SearchGoodsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsListBean.DataBean item) {
        helper.setText(R.id.item_goods_name, item.getName());
        // Unlike the list row, this cell always shows the shop price and never looks at the final
        // price.
        helper.setText(R.id.item_goods_present_price, "¥" + item.getShop_price());
        // Visibility is set on every bind, so a recycled cell cannot carry over a hidden
        // original-price view from another use of the layout.
        helper.setVisible(R.id.item_goods_original_price, true);
        helper.setText(R.id.item_goods_original_price, "¥" + item.getMarket_price());

        TextView view = helper.getView(R.id.item_goods_original_price);
        TextUtil.setStrikeThru(view);


        ImageView imageView = helper.getView(R.id.item_goods_pic);
        // Unlike the list row, no extra numeric argument is passed to the image loader here.
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getOriginal_img(), imageView);


    }


}
