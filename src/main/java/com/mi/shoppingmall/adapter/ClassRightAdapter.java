/*
 * Renders second-level categories, where each row holds a three-column grid of its third-level
 * items through ClassRightSubAdapter. A tap on a grid cell goes to RightClickListener with the row
 * position and the cell index. A tap on the row's name is registered as an item-child click, for
 * the base adapter's own child-click listener.
 */
package com.mi.shoppingmall.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.HomeClassBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class ClassRightAdapter extends SHBaseQuickAdapter<HomeClassBean.DataBean.SecondNavBean, BaseViewHolder> {

    public ClassRightAdapter(int layoutResId, List<HomeClassBean.DataBean.SecondNavBean> data) {
        super(layoutResId, data);
    }

    /**
     * Null until setRightClickListener is called, and grid taps are ignored while it is null.
     */
    private ClassRightClickListener RightClickListener = null;

    public void setRightClickListener(ClassRightClickListener listener) {
        this.RightClickListener = listener;
    }

    public interface ClassRightClickListener {
        void OnRightClickListener(int marketPos, int goodPos);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassBean.DataBean.SecondNavBean item) {
        //添加二级列表
        RecyclerView rvTwo = helper.getView(R.id.item_class_one_recy);
        // A new layout manager and sub-adapter are built on every bind, so a rebound row always
        // rebuilds its grid from item.getThird_nav().
        rvTwo.setLayoutManager(new GridLayoutManager(rvTwo.getContext(), 3));
        ClassRightSubAdapter adapter = new ClassRightSubAdapter(R.layout.item_class_right_two, item.getThird_nav());
        rvTwo.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (null != RightClickListener) {
                    // The row position is read when the tap happens, not when the row is bound.
                    // Tapping the third cell of the second row reports (1, 2).
                    RightClickListener.OnRightClickListener(helper.getLayoutPosition(), position);
                }
            }
        });
        helper.setText(R.id.item_class_one_name_tv, item.getCat_name());
        helper.addOnClickListener(R.id.item_class_one_name_tv);
    }
}
