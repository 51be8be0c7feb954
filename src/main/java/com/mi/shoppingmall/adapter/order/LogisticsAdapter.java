/*
 * Binds tracking entries into a vertical timeline, one row per entry, where each row's look
 * depends only on its layout position. Row 0 is the head of the timeline and row 1 is highlighted.
 * Each row shows the entry's context text and its ftime text.
 */
package com.mi.shoppingmall.adapter.order;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.LogisticsBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class LogisticsAdapter extends SHBaseQuickAdapter<LogisticsBean.DataBeanX.DataBean, BaseViewHolder> {
    public LogisticsAdapter(int layoutResId, @Nullable List<LogisticsBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean.DataBeanX.DataBean item) {
        // The icon comes from position alone. Row 0 gets the ..._shou drawable, row 1 the ..._car
        // drawable, and every later row the ..._spot drawable.
        if (helper.getLayoutPosition() == 0) {
            helper.setImageResource(R.id.item_logistics_img, R.drawable.my_order_to_be_received_logistics_shou);
        } else if (helper.getLayoutPosition() == 1) {
            helper.setImageResource(R.id.item_logistics_img, R.drawable.my_order_to_be_received_logistics_car);
        } else {
            helper.setImageResource(R.id.item_logistics_img, R.drawable.my_order_to_be_received_logistics_spot);
        }
        // setVisible uses INVISIBLE, so the connector keeps its space. With three rows, row 0
        // shows only the lower line, row 1 shows both lines, and row 2 shows only the upper line.
        // With one row, both lines are hidden.
        helper.setVisible(R.id.item_logistics_line_view_down, !(helper.getLayoutPosition() == getData().size() - 1));
        // Unlike the lines, the time text is GONE on row 0 only, so its space collapses.
        helper.setGone(R.id.item_logistics_describe_tv, !(helper.getLayoutPosition() == 0));
        helper.setVisible(R.id.item_logistics_line_view_top, !(helper.getLayoutPosition() == 0));
        TextView stateTv = helper.getView(R.id.item_logistics_state_tv);
        TextView describeTv = helper.getView(R.id.item_logistics_describe_tv);
        // Only row 1 gets color_333 on both texts; every other row gets color_999.
        stateTv.setTextColor(stateTv.getContext().getResources().getColor(helper.getLayoutPosition() == 1 ? R.color.color_333 : R.color.color_999));
        describeTv.setTextColor(describeTv.getContext().getResources().getColor(helper.getLayoutPosition() == 1 ? R.color.color_333 : R.color.color_999));
        stateTv.setText(item.getContext());
        describeTv.setText(item.getFtime());

    }
}
