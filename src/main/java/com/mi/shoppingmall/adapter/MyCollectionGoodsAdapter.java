/*
 * Binds each favourited goods item with its thumbnail, name and display price, and registers the
 * add-to-cart and delete buttons as child clicks for the hosting screen to handle.
 */
package com.mi.shoppingmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.CollectionGoodsListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MyCollectionGoodsAdapter extends SHBaseQuickAdapter<CollectionGoodsListBean.DataBeanX.DataBean, BaseViewHolder> {

    public MyCollectionGoodsAdapter(int layoutResId, List<CollectionGoodsListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionGoodsListBean.DataBeanX.DataBean item) {

        ImageView imageView = helper.getView(R.id.item_goods_img);
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getGoods_thumb(), imageView, 10);
        helper.setText(R.id.item_goods_name_tv, item.getGoods_name());

        // The promotion price is shown when present; when it is empty the shop price is used
        // instead, so an item with no promotion and a shop price of 99 shows 99.
        String placardText = item.getPromote_price();
        if (placardText.isEmpty()){
            placardText = item.getShop_price();
        }

        helper.setText(R.id.item_goods_price_tv, placardText);
        helper.addOnClickListener(R.id.item_add_to_car);
        helper.addOnClickListener(R.id.item_delete_tv);
    }

}
