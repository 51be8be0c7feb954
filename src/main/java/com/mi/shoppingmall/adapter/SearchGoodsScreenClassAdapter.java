/*
 * Renders each category from the search filter data as a tappable name, coloured red when its
 * select flag is set and dark grey otherwise.
 */
package com.mi.shoppingmall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.SearchGoodsScreenBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class SearchGoodsScreenClassAdapter extends SHBaseQuickAdapter<SearchGoodsScreenBean.DataBean.CatListBean, BaseViewHolder> {


    public SearchGoodsScreenClassAdapter(int layoutResId, List<SearchGoodsScreenBean.DataBean.CatListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsScreenBean.DataBean.CatListBean item) {
        TextView text = helper.getView(R.id.item_class_name_tv);
        text.setText(item.getCat_name());
        // Only the text colour follows selection. Both branches set it so that a recycled row
        // never keeps the colour of the item it showed before.
        if (item.isSelect()) {
            helper.setTextColor(R.id.item_class_name_tv, text.getContext().getResources().getColor(R.color.color_red));
        } else {
            helper.setTextColor(R.id.item_class_name_tv, text.getContext().getResources().getColor(R.color.color_333));
        }
        // The host handles selection taps through this child click, keyed by position.
        helper.addOnClickListener(R.id.item_class_name_tv);
    }
}
