/*
 * Binds each attribute group, a name plus a list of values, to a row with a title and a
 * TagFlowLayout of tappable value labels. convert builds a fresh TagAdapter on every bind, which
 * inflates one text view per value. It then installs a select listener that reports the row's
 * position and the selected tag indices to the optional ItemFlowClickListener. While no listener
 * is set, selections are shown but not passed on.
 */
package com.mi.shoppingmall.adapter.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;
import com.mi.shoppingmall.util.ItemFlowClickListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class GoodsBottomAttributeViewAdapter extends SHBaseQuickAdapter<GoodsSelectAttributeBean, BaseViewHolder> {

    /**
     * Receives selection changes from every row and stays null until setmItemFlowClickListener is
     * called. It is read when a selection happens, not at bind time, so setting it after rows are
     * bound still takes effect.
     */
    private ItemFlowClickListener mItemFlowClickListener;

    public ItemFlowClickListener getmItemFlowClickListener() {
        return mItemFlowClickListener;
    }

    public void setmItemFlowClickListener(ItemFlowClickListener mItemFlowClickListener) {
        this.mItemFlowClickListener = mItemFlowClickListener;
    }

    public GoodsBottomAttributeViewAdapter(int layoutResId, List<GoodsSelectAttributeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSelectAttributeBean item) {
        helper.setText(R.id.item_bottom_title, item.getName());

        TagFlowLayout flowLayout = helper.getView(R.id.item_bottom_flowlayout);
        flowLayout.setAdapter(new TagAdapter<GoodsSelectAttributeBean.ValuesBean>(item.getValues()) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsSelectAttributeBean.ValuesBean bean) {
                // Inflated with attachToRoot false so that the flow layout, not the inflater, adds
                // the returned view.
                TextView tv = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.item_flow_layout_text,
                        flowLayout, false);
                tv.setText(bean.getLabel());
                return tv;
            }
        });

        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (mItemFlowClickListener != null)
                    mItemFlowClickListener.itemFlowClickListener(helper.getLayoutPosition(), selectPosSet);
            }
        });
    }

}
