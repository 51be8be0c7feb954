/*
 * Fills live-session list cards with title, shop name, shop logo, cover image, viewer count and an
 * on-air state label. Each convert call sets every field from the bound item.
 */
package com.mi.shoppingmall.adapter.live;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.LiveListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class LiveFragmentAdapter extends SHBaseQuickAdapter<LiveListBean.DataBean, BaseViewHolder> {

    public LiveFragmentAdapter(int layoutResId, List<LiveListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveListBean.DataBean item) {
        helper.setText(R.id.live_title_tv, item.getLive_title());
        helper.setText(R.id.live_name_tv, item.getShop_name());

        ImageView imageHead = helper.getView(R.id.live_head_img);
        ImageView imagePic = helper.getView(R.id.item_live_img);
        MiLoadImageUtil.loadImage(imageHead.getContext(), item.getShop_logo(), imageHead);
        // Both image loads use the head view's context; only the target differs, with the logo
        // going into the head view and the cover into the picture view.
        MiLoadImageUtil.loadImage(imageHead.getContext(), item.getCover(), imagePic);
        // The viewer count is the raw online_count followed by a localized suffix, so 25 shows as
        // "25" plus that suffix.
        helper.setText(R.id.item_live_number_tv, item.getOnline_count() + imageHead.getResources().getString(R.string.live_see_people_number));
        // Only a live_status of 1 selects the live string; 0 or any other value shows the not-live
        // one.
        helper.setText(R.id.live_state_tv, imagePic.getResources().getString(item.getLive_status() == 1 ? R.string.live_ing_true : R.string.live_ing_false));
    }

}
