/*
 * Binds one search result row: image, name, monthly sales, a current price and a struck-through
 * market price.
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

public class SearchGoosdAdapter extends SHBaseQuickAdapter<SearchGoodsListBean.DataBean, BaseViewHolder> {


    public SearchGoosdAdapter(int layoutResId, List<SearchGoodsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsListBean.DataBean item) {


        ImageView imageView = helper.getView(R.id.item_search_list_goods_img);
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getOriginal_img(), imageView, 10);

        // Prefixing an empty string makes a null name display as the text null instead of passing
        // null to setText.
        helper.setText(R.id.item_search_name_tv, "" + item.getName());
        TextView textView = helper.getView(R.id.item_search_sales_volume_tv);
        // The sales count is appended directly after the localized label, with no separator added
        // here.
        textView.setText(textView.getContext().getResources().getString(R.string.monthly_sales_volume) + item.getMonth_num());

        String final_price = item.getFinal_price();
        // An empty final price falls back to the shop price. Any yuan sign already in the value is
        // stripped and one is prepended, so both "¥99" and "99" display as ¥99.
        final_price = (final_price.isEmpty() ? item.getShop_price() : final_price);
        helper.setText(R.id.item_search_new_price_tv, "¥" + final_price.replace("¥", ""));

        helper.setText(R.id.item_search_old_price_tv, "¥" + item.getMarket_price());
        TextView view_old_price = helper.getView(R.id.item_search_old_price_tv);
        // The strike-through marks the market price as the former price beside the current one.
        TextUtil.setStrikeThru(view_old_price);

    }


}
