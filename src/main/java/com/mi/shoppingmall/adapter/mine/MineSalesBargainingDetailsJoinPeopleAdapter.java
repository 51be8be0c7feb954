/*
 * Lists the people who joined a bargaining activity, each row with avatar, nickname, time and bid
 * amount.
 */
package com.mi.shoppingmall.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.MineSalesBarginingDetailsBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

/**
 * 说明:砍价详情-参与人集合
 */
public class MineSalesBargainingDetailsJoinPeopleAdapter extends SHBaseQuickAdapter<MineSalesBarginingDetailsBean.DataBean.LogBean, BaseViewHolder> {

    public MineSalesBargainingDetailsJoinPeopleAdapter(int layoutResId, List<MineSalesBarginingDetailsBean.DataBean.LogBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineSalesBarginingDetailsBean.DataBean.LogBean item) {
        ImageView img = helper.getView(R.id.item_user_pic_img);
        helper.setText(R.id.item_cut_user_name_tv, item.getBid_user_nickname());
        helper.setText(R.id.item_cut_time_tv, item.getBid_time());
        // The amount gets a "¥" prefix, so a bid_price of 3.5 shows as ¥3.5.
        helper.setText(R.id.item_cut_money_tv, "¥" + item.getBid_price());
        // The avatar uses the loader's circle variant, while the other lists here use plain
        // loadImage.
        MiLoadImageUtil.loadImageCircle(img.getContext(), item.getBid_user_head(), img);
    }

}
