/*
 * Binds account application records to rows. Type, time, amount, user note, admin note and status
 * are copied straight from the item into their text views, with no formatting or branching, so
 * each value, status included, is shown exactly as the item provides it.
 */
package com.mi.shoppingmall.adapter.mine;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.ApplyRecordBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class MineApplyRecordAdapter extends SHBaseQuickAdapter<ApplyRecordBean.DataBean.AccountListBean, BaseViewHolder> {

    public MineApplyRecordAdapter(int layoutResId, List<ApplyRecordBean.DataBean.AccountListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyRecordBean.DataBean.AccountListBean item) {
        helper.setText(R.id.item_apply_record_type_tv, item.getProcess_type());
        helper.setText(R.id.item_apply_record_time_tv, item.getAdd_time());
        helper.setText(R.id.apply_record_money, item.getAmount());
        helper.setText(R.id.apply_record_user_note_tv, item.getUser_note());
        helper.setText(R.id.apply_record_user_admin_tv, item.getAdmin_note());
        helper.setText(R.id.apply_record_state_tv, item.getStatus());
    }
}
