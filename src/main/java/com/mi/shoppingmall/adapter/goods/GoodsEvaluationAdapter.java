/*
 * Fills one review row with the user name, specification, buy time, review text, a circular
 * avatar, up to three review photos and a five-star rating. Photos and stars are set only for the
 * counts the code recognises; every other count leaves those views unchanged.
 */
package com.mi.shoppingmall.adapter.goods;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.GoodsEvaluationListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsEvaluationAdapter extends SHBaseQuickAdapter<GoodsEvaluationListBean.DataBeanX.DataBean,
        BaseViewHolder> {

    public GoodsEvaluationAdapter(int layoutResId, List<GoodsEvaluationListBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsEvaluationListBean.DataBeanX.DataBean item) {
        helper.setText(R.id.item_evaluation_user_name_tv, item.getUser_name());
        helper.setText(R.id.item_goods_describe_tv, item.getGuige());
        helper.setText(R.id.item_by_time_tv, item.getBuy_time());
        helper.setText(R.id.item_evaluation_content_tv, item.getContent());

        ImageView headIV = helper.getView(R.id.item_evaluation_user_pic_img);
        MiLoadImageUtil.loadImageCircle(headIV.getContext(), item.getHeadimg(), headIV);

        ImageView imgView1 = helper.getView(R.id.item_img1);
        ImageView imgView2 = helper.getView(R.id.item_img2);
        ImageView imgView3 = helper.getView(R.id.item_img3);


        List<GoodsEvaluationListBean.DataBeanX.DataBean.ImagesBean> datas = item.getImages();
        // Only lists of one, two or three images are handled. Each loads the first n photos into
        // the first n image views and makes the unused views INVISIBLE, which keeps their space. A
        // null list, an empty list or more than three images leaves all three views untouched.
        if (datas != null && datas.size() != 0) {
            if (datas.size() == 1) {
                // The avatar view's context is used for every photo load.
                MiLoadImageUtil.loadImage(headIV.getContext(), datas.get(0).getScalar(), imgView1);
                imgView2.setVisibility(View.INVISIBLE);
                imgView3.setVisibility(View.INVISIBLE);
            } else if (datas.size() == 2) {
                MiLoadImageUtil.loadImage(headIV.getContext(), datas.get(0).getScalar(), imgView1);
                MiLoadImageUtil.loadImage(headIV.getContext(), datas.get(1).getScalar(), imgView2);
                imgView2.setVisibility(View.VISIBLE);
                imgView3.setVisibility(View.INVISIBLE);
            } else if (datas.size() == 3) {
                MiLoadImageUtil.loadImage(headIV.getContext(), datas.get(0).getScalar(), imgView1);
                MiLoadImageUtil.loadImage(headIV.getContext(), datas.get(1).getScalar(), imgView2);
                MiLoadImageUtil.loadImage(headIV.getContext(), datas.get(2).getScalar(), imgView3);
                imgView2.setVisibility(View.VISIBLE);
                imgView3.setVisibility(View.VISIBLE);
            }
        }

        ImageView star1 = helper.getView(R.id.item_evaluation_star1_img);
        ImageView star2 = helper.getView(R.id.item_evaluation_star2_img);
        ImageView star3 = helper.getView(R.id.item_evaluation_star3_img);
        ImageView star4 = helper.getView(R.id.item_evaluation_star4_img);
        ImageView star5 = helper.getView(R.id.item_evaluation_star5_img);

        // The rank arrives as a string, and parseInt throws NumberFormatException if it is null or
        // not numeric.
        int star = Integer.parseInt(item.getComment_rank());
        // A rank of 0 skips the loop, so the star images keep whatever they showed before.
        if (star != 0) {
            // Turns the rank into the last index to fill. Rank 3 gives 2, so images 0 to 2 get the
            // filled star and images 3 and 4 the white one. A rank above 5 fills all five stars,
            // and a negative rank fills none.
            star = star - 1;
            ArrayList<ImageView> imgs = new ArrayList<>();
            imgs.add(star1);
            imgs.add(star2);
            imgs.add(star3);
            imgs.add(star4);
            imgs.add(star5);
            for (int i = 0; i < imgs.size(); i++) {
                if (i <= star) {
                    imgs.get(i).setImageResource(R.drawable.shop_commodity_praise_stars);
                } else {
                    imgs.get(i).setImageResource(R.drawable.my_order_to_be_evaluated_upload_stars_white);
                }
            }
        }

    }
}
