/*
 * Binds the user's group activities into rows with name, lowest amount, lowest price, status and
 * thumbnail. Two buttons per row are exposed through the library's child click listener.
 */
package com.mi.shoppingmall.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.MyGroupListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MineSalesGroupAdapter extends SHBaseQuickAdapter<MyGroupListBean.DataBeanX.DataBean, BaseViewHolder> {

    public MineSalesGroupAdapter(int layoutResId, List<MyGroupListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGroupListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.item_group_list_name_tv, item.getAct_name());
        // lowest_amount is appended to "" so it is displayed as text, while lowest_price on the
        // next line gets a "¥" prefix.
        helper.setText(R.id.item_group_list_number_tv, item.getLowest_amount() + "");
        helper.setText(R.id.group_goods_price_tv, "¥" + item.getLowest_price());
        helper.setText(R.id.group_state_tv, item.getStatus());

        ImageView imageView = helper.getView(R.id.item_group_list_pic_img);
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getGoods_thumb(), imageView, 10);

        // Both ids are registered, so the host's child click listener receives taps on either
        // button and can tell them apart by view id.
        helper.addOnClickListener(R.id.group_details_see_tv);
        helper.addOnClickListener(R.id.group_details_tv);

    }
}
