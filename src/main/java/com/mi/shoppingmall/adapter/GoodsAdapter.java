/*
 * Binds a recommended-goods card: it applies LanguageViewUtil to the name view, then sets the
 * goods name, the shop price with the ¥ sign, the market price, and loads the original image into
 * the picture view.
 */
package com.mi.shoppingmall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.HomeThebestBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;
import com.mi.shoppingmall.util.LanguageViewUtil;

import java.util.List;

/**
 * 推荐商品
 */

public class GoodsAdapter extends SHBaseQuickAdapter<HomeThebestBean.DataBean.InfoBean, BaseViewHolder> {

    public GoodsAdapter(int layoutResId, List<HomeThebestBean.DataBean.InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeThebestBean.DataBean.InfoBean item) {
        //商品名称
        TextView tvGoodName = helper.getView(R.id.item_goods_name);
        TextView tvGoodNamet = helper.getView(R.id.item_goods_name);
        TextView tvGoodNamet1 = helper.getView(R.id.item_goods_name);
        LanguageViewUtil.setTextView(tvGoodName);
        LanguageViewUtil.setTextView(tvGoodNamet);
        LanguageViewUtil.setTextView(tvGoodNamet1);
        helper.setText(R.id.item_goods_name, item.getGoods_name());
        //优惠价格
        helper.setText(R.id.item_goods_present_price, "¥" + item.getShop_price());
        //原价
        helper.setText(R.id.item_goods_original_price, item.getMarket_price());
        //图标
        ImageView ivGood = helper.getView(R.id.item_goods_pic);
        // The view's own context is used for loading, so no context is stored in the adapter.
        MiLoadImageUtil.loadImage(ivGood.getContext(), item.getOriginal_img(), ivGood);
    }
}
