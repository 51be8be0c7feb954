/*
 * Binds one third-level category cell: it sizes the cell to a square based on screen width, loads
 * the category image with MiLoadImageUtil, and sets the name text.
 */
package com.mi.shoppingmall.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.HomeClassBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class ClassRightSubAdapter extends SHBaseQuickAdapter<HomeClassBean.DataBean.SecondNavBean.ThirdNavBean, BaseViewHolder> {

    public ClassRightSubAdapter(int layoutResId, List<HomeClassBean.DataBean.SecondNavBean.ThirdNavBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassBean.DataBean.SecondNavBean.ThirdNavBean item) {
        View lyView = helper.getView(R.id.item_class_two_ly);
        // The cast needs item_class_two_ly to be the item's root view, held directly by the
        // RecyclerView; otherwise it throws ClassCastException.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) lyView.getLayoutParams();
        // Multiplying before dividing keeps integer precision. For example, a 1080 px screen gives
        // 1080 * 8 / 30 = 288 px per side.
        layoutParams.width = ScreenUtils.getScreenWidth(lyView.getContext()) * 8 / 30;
        layoutParams.height = ScreenUtils.getScreenWidth(lyView.getContext()) * 8 / 30;
        lyView.setLayoutParams(layoutParams);
        ImageView imageView = helper.getView(R.id.item_class_two_img);
        MiLoadImageUtil.loadImage(imageView.getContext(),item.getType_img(),imageView,10);
        helper.setText(R.id.item_class_two_name_tv, item.getCat_name());
    }
}
