/*
 * Binds one goods line inside a shop's settlement block, showing the name, quantity, unit price,
 * attribute text and thumbnail. CarSettlementShopAdapter creates one of these adapters for each
 * shop row.
 */
package com.mi.shoppingmall.adapter.car;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.SettlementBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class CarSettlementGoodsAdapter extends SHBaseQuickAdapter<SettlementBean.DataBean.CartinfoBean.GoodlistBean, BaseViewHolder> {


    public CarSettlementGoodsAdapter(int layoutResId, List<SettlementBean.DataBean.CartinfoBean.GoodlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementBean.DataBean.CartinfoBean.GoodlistBean item) {
        helper.setText(R.id.item_settlement_goods_name_tv, item.getGoods_name());
        // The quantity is shown as x followed by the count, e.g. a goods_number of 2 displays as
        // x2.
        helper.setText(R.id.item_settlement_goods_number_tv, "x" + item.getGoods_number());
        helper.setText(R.id.item_settlement_goods_price_tv, "¥" + item.getGoods_price());
        helper.setText(R.id.item_settlement_return_goods_att_tv,item.getGoods_attr());

        // The attribute text is always set, but it is shown only when CheckStringEmptyUtils finds
        // it non-empty. Setting visibility in both branches keeps a recycled row consistent with
        // the item it currently holds.
        if (!CheckStringEmptyUtils.isEmpty(item.getGoods_attr())) {
            helper.setVisible(R.id.item_settlement_return_goods_att_tv, true);
        } else {
            helper.setVisible(R.id.item_settlement_return_goods_att_tv, false);
        }


        ImageView goods_img = helper.getView(R.id.item_settlement_goods_img);

        // The image loader gets the same extra numeric argument as the search list row.
        MiLoadImageUtil.loadImage(goods_img.getContext(), item.getGoods_thumb(), goods_img, 10);
    }
}
