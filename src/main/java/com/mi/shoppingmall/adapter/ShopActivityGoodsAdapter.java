/*
 * Binds one activity goods entry into a card showing its name, shop price and market price, each
 * with a yuan sign prepended, plus its thumbnail image. No strike-through is applied to the market
 * price here.
 */
package com.mi.shoppingmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.ShopActivityListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class ShopActivityGoodsAdapter extends SHBaseQuickAdapter<ShopActivityListBean.DataBean, BaseViewHolder> {


    public ShopActivityGoodsAdapter(int layoutResId, List<ShopActivityListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopActivityListBean.DataBean item) {
        helper.setText(R.id.item_goods_name, item.getGoods_name());
        helper.setText(R.id.item_goods_present_price, "¥" + item.getShop_price());
        // Prices are concatenated exactly as returned by the bean, so a null value would appear as
        // ¥null.
        helper.setText(R.id.item_goods_original_price, "¥" + item.getMarket_price());
        ImageView imageView = helper.getView(R.id.item_goods_pic);
        // This card uses the goods thumbnail, whereas the search and shop-all cards use the
        // original image.
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getGoods_thumb(), imageView);


    }
}
