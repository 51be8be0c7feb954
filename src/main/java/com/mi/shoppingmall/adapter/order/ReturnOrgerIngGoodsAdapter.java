/*
 * Binds the goods in one return request as rows showing thumbnail, name, attributes and refund
 * amount. It serves as the nested adapter created by ReturnOrgerIngAdapter.
 */
package com.mi.shoppingmall.adapter.order;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.ReturnListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class ReturnOrgerIngGoodsAdapter extends SHBaseQuickAdapter<ReturnListBean.DataBean.BackListBean.GoodsBean, BaseViewHolder> {
    public ReturnOrgerIngGoodsAdapter(int layoutResId, @Nullable List<ReturnListBean.DataBean.BackListBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReturnListBean.DataBean.BackListBean.GoodsBean item) {
        ImageView img = helper.getView(R.id.item_order_goods_img);
        // The image is loaded through the ImageView's own context, so no context is stored.
        MiLoadImageUtil.loadImage(img.getContext(),item.getGoods_thumb(),img,10);
        helper.setText(R.id.item_order_goods_name_tv,item.getGoods_name());
        helper.setText(R.id.item_order_return_goods_type_tv,item.getGoods_attr());
        // The amount text is the public_order_return_money_str resource followed by
        // back_goods_price. With price "15", it reads that string plus "15".
        helper.setText(R.id.item_order_return_goods_money_tv,img.getResources().getString(R.string.public_order_return_money_str)+item.getBack_goods_price());
    }
}
