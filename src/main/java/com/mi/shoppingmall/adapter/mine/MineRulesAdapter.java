/*
 * Binds rule entries into rows of order number, money, points and a state label; the state label
 * is the only derived field.
 */
package com.mi.shoppingmall.adapter.mine;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.RecommendBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

/**
 * 说明:佣金明细列表
 */
public class MineRulesAdapter extends SHBaseQuickAdapter<RecommendBean.DataBean.GuizeBean, BaseViewHolder> {

    public MineRulesAdapter(int layoutResId, List<RecommendBean.DataBean.GuizeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendBean.DataBean.GuizeBean item) {
        helper.setText(R.id.item_dividend_order_tv, item.getOrder_sn());
        helper.setText(R.id.item_dividend_money_tv, item.getMoney());
        helper.setText(R.id.item_dividend_score_tv, item.getPoint());
        TextView stateView = helper.getView(R.id.item_dividend_state_tv);
        // An is_separate of "0" shows the unfinished string, and any other value, such as "1",
        // shows the finished one. The comparison is done on the string, not on a number.
        helper.setText(R.id.item_dividend_state_tv, stateView.getResources().getString(item.getIs_separate().equals("0") ? R.string.public_tuijian_un_finish : R.string.public_tuijian_finish));
    }

}
