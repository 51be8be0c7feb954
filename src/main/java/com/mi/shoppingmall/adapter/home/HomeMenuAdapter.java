/*
 * Binds each home menu category to a row with its name and image. It extends the library
 * BaseQuickAdapter directly, which calls convert once for each row as it is bound.
 */
package com.mi.shoppingmall.adapter.home;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.HomeMenuBean;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuBean.DataBean.CateArrBean, BaseViewHolder> {

    public HomeMenuAdapter(int layoutResId, List<HomeMenuBean.DataBean.CateArrBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean.DataBean.CateArrBean item) {
        helper.setText(R.id.item_home_menu_tv, item.getName());

        ImageView imageView = helper.getView(R.id.item_home_menu_img);
        // The image goes through the shared loader with the row view's context and an extra
        // argument of 5, where several other lists here pass 10.
        MiLoadImageUtil.loadImage(imageView.getContext(), item.getImg(), imageView, 5);
    }

}
