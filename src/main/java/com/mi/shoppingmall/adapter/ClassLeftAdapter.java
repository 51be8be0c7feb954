/*
 * Renders the left first-level category list, where each row's look depends only on item.isFlag().
 * A flagged row shows the selection marker, a bold name and a white background, while other rows
 * hide the marker and use normal weight and window_background. The adapter never changes flags
 * itself, so the caller must update them and refresh the list.
 */
package com.mi.shoppingmall.adapter;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.HomeClassBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class ClassLeftAdapter extends SHBaseQuickAdapter<HomeClassBean.DataBean.FirstNavBean, BaseViewHolder> {

    public ClassLeftAdapter(int layoutResId, List<HomeClassBean.DataBean.FirstNavBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassBean.DataBean.FirstNavBean item) {
        helper.setVisible(R.id.item_select_tv, item.isFlag());
        helper.setText(R.id.item_class_name_tv, item.getCat_name());
        TextView tvName = helper.getView(R.id.item_class_name_tv);
        tvName.setTypeface(Typeface.defaultFromStyle(item.isFlag() ? Typeface.BOLD : Typeface.NORMAL));
        LinearLayout lySelect = helper.getView(R.id.item_select_ly);
        // Both the row layout and the name view are colored, so the whole row matches the
        // selection state.
        lySelect.setBackgroundColor(tvName.getContext().getResources().getColor(item.isFlag() ? R.color.color_white : R.color.window_background));
        tvName.setBackgroundColor(tvName.getContext().getResources().getColor(item.isFlag() ? R.color.color_white : R.color.window_background));
    }
}
