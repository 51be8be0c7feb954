/*
 * Binds each flash-sale goods item with its name, final price and market price, each after a yuan
 * sign, and its thumbnail.
 */
package com.mi.shoppingmall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.SalesSecondsKillBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;
import com.mi.shoppingmall.util.TextUtil;

import java.util.List;

public class SalesSecondsKillAdapter extends SHBaseQuickAdapter<SalesSecondsKillBean.DataBeanX.DataBean, BaseViewHolder> {

    public SalesSecondsKillAdapter(int layoutResId, List<SalesSecondsKillBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SalesSecondsKillBean.DataBeanX.DataBean item) {
        helper.setText(R.id.item_kill_name, item.getGoods_name());
        helper.setText(R.id.item_kill_price, "¥" + item.getFinal_price());
        helper.setText(R.id.item_kill_old_price, "¥" + item.getMarket_price());
        ImageView imageView = helper.getView(R.id.item_goods_img);
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getGoods_thumb(), imageView, 10);
        // The market-price view is fetched again after its text is set and passed to
        // TextUtil.setStrikeThru, so the final price keeps its plain styling.
        TextView oldPriceText = helper.getView(R.id.item_kill_old_price);
        TextUtil.setStrikeThru(oldPriceText);
    }
}
