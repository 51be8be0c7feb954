/*
 * Binds each favourited shop with a circular logo and its supplier name.
 */
package com.mi.shoppingmall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.CollectionShopListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MyCollectionShopsAdapter extends SHBaseQuickAdapter<CollectionShopListBean.DataBeanX.DataBean
        , BaseViewHolder> {

    public MyCollectionShopsAdapter(int layoutResId, List<CollectionShopListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionShopListBean.DataBeanX.DataBean item) {

        ImageView imageView = helper.getView(R.id.item_shop_img);
        MiLoadImageUtil.loadImageCircle(imageView.getContext(), item.getShop_logo(), imageView);
        helper.setText(R.id.item_shop_name_tv, item.getSupplier_name());
        // Delete and go-to-shop are child clicks, so the hosting screen tells them apart by view
        // id in its item-child click listener instead of the row click.
        helper.addOnClickListener(R.id.item_delete_tv);
        helper.addOnClickListener(R.id.item_to_shop_tv);

    }

}
