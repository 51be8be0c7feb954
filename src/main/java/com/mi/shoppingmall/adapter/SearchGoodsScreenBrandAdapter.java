/*
 * Renders each brand from the search filter data as a tappable label whose colours follow the
 * item's select flag. Taps reach the host list as child clicks on that label.
 */
package com.mi.shoppingmall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.SearchGoodsScreenBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class SearchGoodsScreenBrandAdapter extends SHBaseQuickAdapter<SearchGoodsScreenBean.DataBean.BrandListBean, BaseViewHolder> {


    public SearchGoodsScreenBrandAdapter(int layoutResId, List<SearchGoodsScreenBean.DataBean.BrandListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsScreenBean.DataBean.BrandListBean item) {
        TextView text = helper.getView(R.id.item_shop_brand_content);
        text.setText(item.getBrand_name());
        // Selection changes both the text and background colours, so the host restyles a brand by
        // flipping isSelect on the bean and refreshing the row. Both branches set both colours
        // because a recycled row would otherwise keep the previous item's look.
        if (item.isSelect()) {
            helper.setTextColor(R.id.item_shop_brand_content, text.getContext().getResources().getColor(R.color.color_white));
            helper.setBackgroundColor(R.id.item_shop_brand_content, text.getContext().getResources().getColor(R.color.color_main));
        } else {
            helper.setTextColor(R.id.item_shop_brand_content, text.getContext().getResources().getColor(R.color.color_666));
            helper.setBackgroundColor(R.id.item_shop_brand_content, text.getContext().getResources().getColor(R.color.color_f0eeee));
        }
        // Registering the label as a child-click target lets the host resolve the tapped brand by
        // adapter position.
        helper.addOnClickListener(R.id.item_shop_brand_content);
    }
}
