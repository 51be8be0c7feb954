/*
 * Binds one evaluation row per purchased item: a circular thumbnail, the name, time and price,
 * then either the pending-evaluation button bar or the written evaluation, depending on
 * comment_state. A written evaluation gets its text, an optional seller reply, up to three photos
 * and a five-star rating parsed from comment_rank. The evaluation button is registered as a child
 * click, so the hosting screen's item-child click listener handles it rather than the row click.
 */
package com.mi.shoppingmall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.EvaluationLitBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineEvaluationAdaper extends SHBaseQuickAdapter<EvaluationLitBean.DataBeanX.DataBean, BaseViewHolder> {

    public MineEvaluationAdaper(int layoutResId, List<EvaluationLitBean.DataBeanX.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationLitBean.DataBeanX.DataBean item) {
        helper.getItemViewType();
        ImageView imageView = helper.getView(R.id.good_evaluation_user_pic_img);
        MiLoadImageUtil.loadImageCircle(imageView.getContext(), item.getThumb(), imageView);
        helper.setText(R.id.good_evaluation_user_name_tv, item.getGoods_name());
        helper.setText(R.id.good_evaluation_time_tv, item.getAdd_time_str());
        helper.setText(R.id.good_money_tv, item.getShop_price());
        helper.addOnClickListener(R.id.item_order_button_evaluation);
        ImageView star1 = helper.getView(R.id.good_evaluation_star1_img);
        ImageView star2 = helper.getView(R.id.good_evaluation_star2_img);
        ImageView star3 = helper.getView(R.id.good_evaluation_star3_img);
        ImageView star4 = helper.getView(R.id.good_evaluation_star4_img);
        ImageView star5 = helper.getView(R.id.good_evaluation_star5_img);

        ImageView showImage1 = helper.getView(R.id.good_evaluation_content_img1);
        ImageView showImage2 = helper.getView(R.id.good_evaluation_content_img2);
        ImageView showImage3 = helper.getView(R.id.good_evaluation_content_img3);
        // setGone with true makes a view visible and false hides it, so state 0 shows the button
        // bar and hides the evaluation block; any other state does the reverse.
        if (item.getComment_state() == 0) {
            helper.setGone(R.id.bottom_btu_ly, true);
            helper.setGone(R.id.good_evaluation_ly, false);
        }else{
            helper.setGone(R.id.good_evaluation_ly, true);
            helper.setGone(R.id.bottom_btu_ly, false);

            helper.setText(R.id.good_evaluation_content_tv, item.getContent());
            String reps_content = item.getReps_content();
            // The reply block is shown only for non-empty reply text; the text itself is set
            // either way.
            if (CheckStringEmptyUtils.isEmpty(reps_content)) {
                helper.setGone(R.id.item_evaluation_reply_ly, false);
            }else {
                helper.setGone(R.id.item_evaluation_reply_ly, true);
            }
            helper.setText(R.id.evaluation_server_reply_tv, reps_content);

            List<EvaluationLitBean.DataBeanX.DataBean.ImagesBean> images = item.getImages();
            int size = images.size();
            // Photo slots follow the image count: 0 hides all three, 1 or 2 mark the unused slots
            // INVISIBLE so the shown photos keep their place in the row, and 3 or more show only
            // the first three.
            if (size == 0) {
                showImage1.setVisibility(View.GONE);
                showImage2.setVisibility(View.GONE);
                showImage3.setVisibility(View.GONE);
            } else if (size == 1) {
                showImage1.setVisibility(View.VISIBLE);
                showImage2.setVisibility(View.INVISIBLE);
                showImage3.setVisibility(View.INVISIBLE);
                MiLoadImageUtil.loadImage(showImage1.getContext(), images.get(0).getScalar(), showImage1);
            } else if (size == 2) {
                showImage1.setVisibility(View.VISIBLE);
                showImage2.setVisibility(View.VISIBLE);
                showImage3.setVisibility(View.INVISIBLE);
                MiLoadImageUtil.loadImage(showImage1.getContext(), images.get(0).getScalar(), showImage1);
                MiLoadImageUtil.loadImage(showImage2.getContext(), images.get(1).getScalar(), showImage2);
            } else {
                showImage1.setVisibility(View.VISIBLE);
                showImage2.setVisibility(View.VISIBLE);
                showImage3.setVisibility(View.VISIBLE);
                MiLoadImageUtil.loadImage(showImage1.getContext(), images.get(0).getScalar(), showImage1);
                MiLoadImageUtil.loadImage(showImage2.getContext(), images.get(1).getScalar(), showImage2);
                MiLoadImageUtil.loadImage(showImage3.getContext(), images.get(2).getScalar(), showImage3);
            }

            int star = 0;
            // A missing or non-numeric rank falls back to 0, which leaves every star blank.
            try {
                star = Integer.parseInt(item.getComment_rank());
            } catch (Exception e) {
                star = 0;
            }
            // The rank becomes a zero-based index, and stars up to it are filled. For example,
            // rank 3 fills stars 1 to 3 and blanks 4 and 5. Rank 0 blanks all five.
            star--;
            // Every star is set again on each bind, filled or blank, so a recycled row never keeps
            // stars from a previous item.
            List<ImageView> imageViewArrayList = new ArrayList<>();
            imageViewArrayList.add(star1);
            imageViewArrayList.add(star2);
            imageViewArrayList.add(star3);
            imageViewArrayList.add(star4);
            imageViewArrayList.add(star5);
            for (int i = 0; i < imageViewArrayList.size(); i++) {
                if (i <= star) {
                    imageViewArrayList.get(i).setImageResource(R.drawable.shop_commodity_praise_stars);
                } else {
                    imageViewArrayList.get(i).setImageResource(R.drawable.my_order_to_be_evaluated_upload_stars_white);
                }
            }
        }

    }
}
