/*
 * Binds each points ledger entry into a row with its points change, time and description.
 */
package com.mi.shoppingmall.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.MineIntegralListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MineIntegralSubsidiaryAdapter extends SHBaseQuickAdapter<MineIntegralListBean.DataBean.AccountListBean, BaseViewHolder> {

    public MineIntegralSubsidiaryAdapter(int layoutResId, List<MineIntegralListBean.DataBean.AccountListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIntegralListBean.DataBean.AccountListBean item) {
        // Concatenating with "" turns the points value into a String before it reaches setText,
        // which for an int argument would instead look up a string resource.
        helper.setText(R.id.item_integral_number_tv, item.getPay_points() + "");
        helper.setText(R.id.item_integral_time_tv, item.getChange_time());
        helper.setText(R.id.item_integral_describe_tv, item.getChange_desc());
    }
}
