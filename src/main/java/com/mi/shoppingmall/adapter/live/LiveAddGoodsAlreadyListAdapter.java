/*
 * Shows existing goods as selectable rows with image, name, price, stock and a check icon. The
 * check state comes either from each item's own flag or from a caller-supplied list of selected
 * goods ids, and the constructor's type decides which one for the adapter's whole life. Taps on
 * the icon are reported through the library's child click listener, so the host can change the
 * selection and rebind.
 */
package com.mi.shoppingmall.adapter.live;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.LiveSelectGoodsBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: （直播）添加已经存在的商品列表
 */
public class LiveAddGoodsAlreadyListAdapter extends SHBaseQuickAdapter<LiveSelectGoodsBean, BaseViewHolder> {

    private int mType = 0;
    /**
     * The adapter's own list of selected goods ids, read only when mType is not 1.
     */
    private ArrayList<String> mSelectGoodsId = new ArrayList<>();

    public LiveAddGoodsAlreadyListAdapter(int mType, int layoutResId, List<LiveSelectGoodsBean> data) {
        super(layoutResId, data);
        this.mType = mType;
    }

    /**
     * Replaces the whole selection with a copy of the given ids, so later changes to the caller's
     * list have no effect here. Rows are not refreshed by this call; the new marks appear only
     * when rows are next bound.
     */
    public void setSelectGoodsId(ArrayList<String> goodsId) {
        mSelectGoodsId.clear();
        mSelectGoodsId.addAll(goodsId);
    }


    @Override
    protected void convert(BaseViewHolder helper, LiveSelectGoodsBean item) {
        ImageView goodsImg = helper.getView(R.id.item_goods_img);
        MiLoadImageUtil.loadImage(goodsImg.getContext(), item.getGoods_thumb(), goodsImg, 10);
        helper.setText(R.id.goods_name_tv, item.getGoods_name());
        helper.setText(R.id.goods_price_tv, "¥" + item.getShop_price());
        // The stock text is the localized label followed directly by goods_number, with no
        // separator.
        helper.setText(R.id.goods_inventory_tv, goodsImg.getContext().getResources().getString(R.string.live_goods_inventory) + item.getGoods_number());

        // type 1 uses the item's own selection flag, otherwise the selected id list
        if (mType == 1) {
            // Unselected rows get the orange check drawable and selected rows get the red checked
            // one. Both branches set the image on every bind, so a recycled row never keeps a
            // stale mark.
            helper.setImageResource(R.id.item_select_img, !item.isSelect() ? R.drawable.home_sellwell_screen_orange_check : R.drawable.home_sellwell_screen_red_checked);
        } else {
            // Matching uses List.contains, which compares the id strings with equals, so an id
            // must match exactly to count as selected.
            helper.setImageResource(R.id.item_select_img, !mSelectGoodsId.contains(item.getGoods_id()) ? R.drawable.home_sellwell_screen_orange_check : R.drawable.home_sellwell_screen_red_checked);
        }
        helper.addOnClickListener(R.id.item_select_img);
    }
}
