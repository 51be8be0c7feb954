/*
 * Binds each shop in search results: logo, name, goods count, three score values each with its
 * text label, a follow label, and a strip of up to four hot-selling goods with thumbnail and
 * price. The strip has four fixed slots, and the number of goods picks which slots are filled and
 * which are hidden. Clicks on the follow label, each of the four thumbnails and the go-to-shop
 * view are registered as child clicks for the owning screen to handle.
 */
package com.mi.shoppingmall.adapter.shops;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.SearchShopListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class SearchShopAdapter extends SHBaseQuickAdapter<SearchShopListBean.DataBean, BaseViewHolder> {

    public SearchShopAdapter(int itemId, @Nullable List<SearchShopListBean.DataBean> data) {
        super(itemId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, SearchShopListBean.DataBean item) {


//        店铺基本信息
        final ImageView item_shop_pic_img = helper.getView(R.id.item_shop_pic_img);
        MiLoadImageUtil.loadImage(item_shop_pic_img.getContext(), item.getShop_logo(), item_shop_pic_img);
        // The goods count text joins two string resources around the number, e.g. with goods_num
        // 12 it reads the sum text, then 12, then the sum_goods1 text. The follow label uses the
        // collectioned string only when isguanzhu equals 1; any other value gives the collection
        // string.
        helper.setText(R.id.item_shop_name_tv, item.getShop_name())
                .setText(R.id.item_shop_goods_number_tv, item_shop_pic_img.getContext().getResources().getString(R.string.sum) + item.getGoods_num() + item_shop_pic_img.getContext().getResources().getString(R.string.sum_goods1))
                .setText(R.id.good_shop_describe_score_tv, item.getC_rank())
                .setText(R.id.good_shop_describe_score_str_tv, item.getC_rank_type())
                .setText(R.id.good_shop_service_score_tv, item.getServ_rank())
                .setText(R.id.good_shop_service_score_str_tv, item.getServ_rank_type())
                .setText(R.id.good_shop_logistics_score_tv, item.getShipp_rank())
                .setText(R.id.good_shop_logistics_score_str_tv, item.getShipp_rank_type())
                .setText(R.id.item_shop_collection_tv, item.getIsguanzhu() == 1 ? R.string.collectioned : R.string.collection);

//        店铺热销商品
        int size = item.getGoods().size();
        // With no goods the whole strip is set gone so it takes no space; the slot visibilities
        // are left as they were, which does not show while their parent is hidden.
        if (size == 0) {
            helper.setGone(R.id.goods_list_ly, false);
        } else if (size == 1) {
            // One good fills slot 1 and slots 2 to 4 are made invisible, which keeps their place
            // in the layout. Each branch sets every slot's visibility because a recycled view may
            // still show slots from a shop bound earlier.
            helper.setVisible(R.id.goods_list_ly, true)
                    .setVisible(R.id.goods_fly1,true);
            SearchShopListBean.DataBean.GoodsBean goodsBean1 = item.getGoods().get(0);
            final ImageView goods_img1 = helper.getView(R.id.goods_img1);
            MiLoadImageUtil.loadImage(goods_img1.getContext(), goodsBean1.getThumb(), goods_img1);
            helper.setText(R.id.goods_tv1, goodsBean1.getFinal_price());
            helper.setVisible(R.id.goods_fly2,false)
                    .setVisible(R.id.goods_fly3,false)
                    .setVisible(R.id.goods_fly4,false);
        } else if (size == 2) {
            // Two goods fill slots 1 and 2 from indexes 0 and 1, and slots 3 and 4 are hidden.
            helper.setVisible(R.id.goods_list_ly, true)
                    .setVisible(R.id.goods_fly1,true)
                    .setVisible(R.id.goods_fly2,true);
            SearchShopListBean.DataBean.GoodsBean goodsBean1 = item.getGoods().get(0);
            final ImageView goods_img1 = helper.getView(R.id.goods_img1);
            MiLoadImageUtil.loadImage(goods_img1.getContext(), goodsBean1.getThumb(), goods_img1);
            helper.setText(R.id.goods_tv1, goodsBean1.getFinal_price());
            SearchShopListBean.DataBean.GoodsBean goodsBean2 = item.getGoods().get(1);
            final ImageView goods_img2 = helper.getView(R.id.goods_img2);
            MiLoadImageUtil.loadImage(goods_img2.getContext(), goodsBean2.getThumb(), goods_img2);
            helper.setText(R.id.goods_tv2, goodsBean2.getFinal_price());
            helper.setVisible(R.id.goods_fly3,false)
                    .setVisible(R.id.goods_fly4,false);
        } else if (size == 3) {
            // Three goods fill slots 1 to 3 from indexes 0 to 2, and only slot 4 is hidden.
            helper.setVisible(R.id.goods_list_ly, true)
            .setVisible(R.id.goods_fly1,true)
                    .setVisible(R.id.goods_fly2,true)
                    .setVisible(R.id.goods_fly3,true);
            SearchShopListBean.DataBean.GoodsBean goodsBean1 = item.getGoods().get(0);
            final ImageView goods_img1 = helper.getView(R.id.goods_img1);
            MiLoadImageUtil.loadImage(goods_img1.getContext(), goodsBean1.getThumb(), goods_img1);
            helper.setText(R.id.goods_tv1, goodsBean1.getFinal_price());
            SearchShopListBean.DataBean.GoodsBean goodsBean2 = item.getGoods().get(1);
            final ImageView goods_img2 = helper.getView(R.id.goods_img2);
            MiLoadImageUtil.loadImage(goods_img2.getContext(), goodsBean2.getThumb(), goods_img2);
            helper.setText(R.id.goods_tv2, goodsBean2.getFinal_price());
            SearchShopListBean.DataBean.GoodsBean goodsBean3 = item.getGoods().get(2);
            final ImageView goods_img3 = helper.getView(R.id.goods_img3);
            MiLoadImageUtil.loadImage(goods_img3.getContext(), goodsBean3.getThumb(), goods_img3);
            helper.setText(R.id.goods_tv3, goodsBean3.getFinal_price());
            helper.setVisible(R.id.goods_fly4,false);
        } else {
            // Four or more goods fill all four slots from indexes 0 to 3, and goods beyond the
            // fourth are not shown, e.g. a list of 6 shows items 0, 1, 2 and 3.
            helper.setVisible(R.id.goods_list_ly, true);

            SearchShopListBean.DataBean.GoodsBean goodsBean1 = item.getGoods().get(0);
            final ImageView goods_img1 = helper.getView(R.id.goods_img1);
            MiLoadImageUtil.loadImage(goods_img1.getContext(), goodsBean1.getThumb(), goods_img1);
            helper.setText(R.id.goods_tv1, goodsBean1.getFinal_price());
            SearchShopListBean.DataBean.GoodsBean goodsBean2 = item.getGoods().get(1);
            final ImageView goods_img2 = helper.getView(R.id.goods_img2);
            MiLoadImageUtil.loadImage(goods_img2.getContext(), goodsBean2.getThumb(), goods_img2);
            helper.setText(R.id.goods_tv2, goodsBean2.getFinal_price());
            SearchShopListBean.DataBean.GoodsBean goodsBean3 = item.getGoods().get(2);
            final ImageView goods_img3 = helper.getView(R.id.goods_img3);
            MiLoadImageUtil.loadImage(goods_img3.getContext(), goodsBean3.getThumb(), goods_img3);
            helper.setText(R.id.goods_tv3, goodsBean3.getFinal_price());
            SearchShopListBean.DataBean.GoodsBean goodsBean4 = item.getGoods().get(3);
            final ImageView goods_img4 = helper.getView(R.id.goods_img4);
            MiLoadImageUtil.loadImage(goods_img4.getContext(), goodsBean4.getThumb(), goods_img4);
            helper.setText(R.id.goods_tv4, goodsBean4.getFinal_price())
                    .setVisible(R.id.goods_fly1,true)
                    .setVisible(R.id.goods_fly2,true)
                    .setVisible(R.id.goods_fly3,true)
                    .setVisible(R.id.goods_fly4,true);
        }

        // All four thumbnails are registered on every bind however many slots are filled; the
        // owning screen receives the tapped view and the row position.
        helper.addOnClickListener(R.id.item_shop_collection_tv);
        helper.addOnClickListener(R.id.goods_img1);
        helper.addOnClickListener(R.id.goods_img2);
        helper.addOnClickListener(R.id.goods_img3);
        helper.addOnClickListener(R.id.goods_img4);
        helper.addOnClickListener(R.id.item_to_shop);

    }
}
