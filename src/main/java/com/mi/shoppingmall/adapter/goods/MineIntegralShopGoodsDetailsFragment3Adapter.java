/*
 * Shows a product's properties as plain name/value rows: each PropertiesBean writes its name into
 * the title view and its value into the content view. There is no state and there are no
 * listeners.
 */
package com.mi.shoppingmall.adapter.goods;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.IntegralDetailsBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MineIntegralShopGoodsDetailsFragment3Adapter extends SHBaseQuickAdapter<IntegralDetailsBean
        .DataBean.PropertiesBean, BaseViewHolder> {


    public MineIntegralShopGoodsDetailsFragment3Adapter( int layoutResId, List<IntegralDetailsBean
            .DataBean.PropertiesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetailsBean.DataBean.PropertiesBean item) {
        helper.setText(R.id.item_goods_attribute_title_tv, item.getName());
        helper.setText(R.id.item_goods_attribute_content_tv, item.getValue());

    }
}
