/*
 * Shows each agreement entry as a row that holds its title.
 */
package com.mi.shoppingmall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.AgreementListBean;

import java.util.List;

public class AgreementListAdapter extends BaseQuickAdapter<AgreementListBean, BaseViewHolder> {
    public AgreementListAdapter(int layoutResId, List<AgreementListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AgreementListBean item) {
        // The name is the only value bound to the row.
        helper.setText(R.id.item_agreement_title, item.getName());
    }
}
