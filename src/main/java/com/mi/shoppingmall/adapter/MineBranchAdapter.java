/*
 * Binds each balance account entry into a row that reuses the item_integral_* view ids, showing
 * the money amount, change time and change description with no formatting.
 */
package com.mi.shoppingmall.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.MineBalanceListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MineBranchAdapter extends SHBaseQuickAdapter<MineBalanceListBean.DataBean.AccountListBean, BaseViewHolder> {

    public MineBranchAdapter(int layoutResId, List<MineBalanceListBean.DataBean.AccountListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineBalanceListBean.DataBean.AccountListBean item) {
        // The amount is shown exactly as getUser_money returns it, with no currency sign added.
        helper.setText(R.id.item_integral_number_tv, item.getUser_money());
        helper.setText(R.id.item_integral_time_tv, item.getChange_time());
        helper.setText(R.id.item_integral_describe_tv, item.getChange_desc());
    }
}
