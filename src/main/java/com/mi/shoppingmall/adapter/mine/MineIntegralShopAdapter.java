/*
 * Binds points-exchange goods into rows of name, exchange points and original image; convert runs
 * for each bound row and sets all three views.
 */
package com.mi.shoppingmall.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.IntegralListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MineIntegralShopAdapter extends SHBaseQuickAdapter<IntegralListBean.DataBeanX.DataBean, BaseViewHolder> {

    public MineIntegralShopAdapter(int layoutResId, List<IntegralListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.item_goods_name, item.getGoods_name());
        // The points value is shown exactly as the item supplies it, with no "¥" prefix, unlike
        // the price lists here.
        helper.setText(R.id.item_goods_integral_tv, item.getExchange_integral());

        ImageView imageView = helper.getView(R.id.item_goods_pic);
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getOriginal_img(), imageView);
    }
}
