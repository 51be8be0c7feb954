/*
 * Binds rows in the same way as the bottom attribute adapter: a title plus a TagFlowLayout of
 * value labels, with selection changes forwarded together with the row position to an optional
 * ItemFlowClickListener. It differs by pre-selecting the first value of every group, so each row
 * starts with one choice already marked.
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

public class MineIntegralShopGoodsDetailsFragment1Adapter extends SHBaseQuickAdapter<GoodsSelectAttributeBean,
        BaseViewHolder> {

    private ItemFlowClickListener mItemFlowClickListener;

    public ItemFlowClickListener getmItemFlowClickListener() {
        return mItemFlowClickListener;
    }

    public void setmItemFlowClickListener(ItemFlowClickListener mItemFlowClickListener) {
        this.mItemFlowClickListener = mItemFlowClickListener;
    }

    public MineIntegralShopGoodsDetailsFragment1Adapter(int layoutResId, List<GoodsSelectAttributeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSelectAttributeBean item) {
        helper.setText(R.id.item_bottom_title, item.getName());

        TagFlowLayout flowLayout = helper.getView(R.id.item_bottom_flowlayout);
        TagAdapter<GoodsSelectAttributeBean.ValuesBean> adapter = new TagAdapter<GoodsSelectAttributeBean
                .ValuesBean>(item.getValues()) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsSelectAttributeBean.ValuesBean bean) {
                TextView tv = (TextView) LayoutInflater.from(flowLayout.getContext()).inflate(R.layout
                                .item_flow_layout_text,
                        flowLayout, false);
                tv.setText(bean.getLabel());
                return tv;
            }
        };

        // Marks index 0 as selected before the adapter is handed to the layout, so the first tag
        // already appears chosen when the layout builds its tags.
        adapter.setSelectedList(0);
        flowLayout.setAdapter(adapter);

        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // getLayoutPosition is read when the user selects, not at bind time, so it
                // reflects where the row currently sits in the list. Without a listener, the
                // selection is only shown and not reported.
                if (mItemFlowClickListener != null)
                    mItemFlowClickListener.itemFlowClickListener(helper.getLayoutPosition(), selectPosSet);
            }
        });
    }
}
