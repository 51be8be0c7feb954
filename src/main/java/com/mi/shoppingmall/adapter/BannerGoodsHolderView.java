/*
 * Renders one banner page that holds up to three goods cards. initView binds the views of the
 * three slots once, strikes through the original prices, makes each picture square after the first
 * layout, and routes clicks on each card and each add-to-cart icon to one shared listener. Each
 * click reports the clicked view and the banner's current page index. updateUI then fills the
 * slots from the bean's list through setData1, setData2 and setData3, and hides the unused slots.
 * For promoted items, time turns the promotion end into a days-and-hours countdown for the bottom
 * text.
 */
package com.mi.shoppingmall.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.HomeCxBean;
import com.mi.shoppingmall.bean.HomeGoodsBean;
import com.mi.shoppingmall.util.LanguageViewUtil;
import com.mi.shoppingmall.util.TextUtil;

import java.util.ArrayList;

public class BannerGoodsHolderView extends Holder<HomeGoodsBean> {

    private TextView goodName1, goodName2, goodName3;
    private LinearLayout goodLy1, goodLy2, goodLy3;
    private ImageView goodPic1, goodPic2, goodPic3;
    private ImageView addCarImg1, addCarImg2, addCarImg3;
    private TextView presentPriceTv1, presentPriceTv2, presentPriceTv3;
    private TextView originalPriceTv1, originalPriceTv2, originalPriceTv3;
    private TextView killTv1,killTv2,killTv3;
    /**
     * Used only at click time, to read which banner page is showing.
     */
    private ConvenientBanner mConvenientBanner;
    /**
     * Stays null until setOnItemChildClickListener is called, and clicks that happen while it is
     * null are dropped.
     */
    private OnItemChildClickListener onItemChildClickListener;

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public BannerGoodsHolderView(ConvenientBanner mConvenientBanner, View itemView) {
        super(itemView);
        this.mConvenientBanner = mConvenientBanner;
    }

    @Override
    protected void initView(View itemView) {
        goodName1 = itemView.findViewById(R.id.item_goods_name1);
        goodName2 = itemView.findViewById(R.id.item_goods_name2);
        goodName3 = itemView.findViewById(R.id.item_goods_name3);
        goodLy1 = itemView.findViewById(R.id.item_goods_ly1);
        goodLy2 = itemView.findViewById(R.id.item_goods_ly2);
        goodLy3 = itemView.findViewById(R.id.item_goods_ly3);
        addCarImg1 = itemView.findViewById(R.id.item_goods_add_car1);
        addCarImg2 = itemView.findViewById(R.id.item_goods_add_car2);
        addCarImg3 = itemView.findViewById(R.id.item_goods_add_car3);
        presentPriceTv1 = itemView.findViewById(R.id.item_goods_present_price1);
        presentPriceTv2 = itemView.findViewById(R.id.item_goods_present_price2);
        presentPriceTv3 = itemView.findViewById(R.id.item_goods_present_price3);
        originalPriceTv1 = itemView.findViewById(R.id.item_goods_original_price1);
        originalPriceTv2 = itemView.findViewById(R.id.item_goods_original_price2);
        originalPriceTv3 = itemView.findViewById(R.id.item_goods_original_price3);
        killTv1 = itemView.findViewById(R.id.item_goods_bottom_tv1);
        killTv2 = itemView.findViewById(R.id.item_goods_bottom_tv2);
        killTv3 = itemView.findViewById(R.id.item_goods_bottom_tv3);

        TextUtil.setStrikeThru(originalPriceTv1);
        TextUtil.setStrikeThru(originalPriceTv2);
        TextUtil.setStrikeThru(originalPriceTv3);

        LanguageViewUtil.setTextView(goodName1);
        LanguageViewUtil.setTextView(goodName2);
        LanguageViewUtil.setTextView(goodName3);
        LanguageViewUtil.setTextView(presentPriceTv1);
        LanguageViewUtil.setTextView(presentPriceTv2);
        LanguageViewUtil.setTextView(presentPriceTv3);
        LanguageViewUtil.setTextView(originalPriceTv1);
        LanguageViewUtil.setTextView(originalPriceTv2);
        LanguageViewUtil.setTextView(originalPriceTv3);
        goodPic1 = itemView.findViewById(R.id.item_goods_pic1);
        goodPic2 = itemView.findViewById(R.id.item_goods_pic2);
        goodPic3 = itemView.findViewById(R.id.item_goods_pic3);
        // setPadding takes raw pixels, so this padding does not scale with screen density.
        goodLy1.setPadding(5, 0, 5, 25);
        goodLy2.setPadding(5, 0, 5, 25);
        goodLy3.setPadding(5, 0, 5, 25);
        // Makes each picture a square of (screen width − 70) / 3 px; e.g. a 1080 px screen gives
        // 1010 / 3 = 336 px. Each listener runs once, on the first global layout pass.
        goodPic1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goodPic1.getLayoutParams();
                layoutParams.width = (ScreenUtils.getScreenWidth(goodPic1.getContext()) - 70) / 3;
                layoutParams.height = layoutParams.width;
                // The listener is removed before the new params are applied, because
                // setLayoutParams requests another layout that would otherwise run this callback
                // again.
                goodPic1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                goodPic1.setLayoutParams(layoutParams);
            }
        });
        goodPic2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goodPic2.getLayoutParams();
                layoutParams.width = (ScreenUtils.getScreenWidth(goodPic2.getContext()) - 70) / 3;
                layoutParams.height = layoutParams.width;
                goodPic2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                goodPic2.setLayoutParams(layoutParams);
            }
        });
        goodPic3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goodPic3.getLayoutParams();
                layoutParams.width = (ScreenUtils.getScreenWidth(goodPic3.getContext()) - 70) / 3;
                layoutParams.height = layoutParams.width;
                goodPic3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                goodPic3.setLayoutParams(layoutParams);
            }
        });
        // The position passed is the banner's current page, not an index within the page, so the
        // receiver tells the three slots apart by the view it gets.
        goodLy1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(goodLy1, mConvenientBanner.getCurrentItem());
                }
            }
        });
        goodLy2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(goodLy2, mConvenientBanner.getCurrentItem());
                }
            }
        });
        goodLy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(goodLy3, mConvenientBanner.getCurrentItem());
                }
            }
        });
        // Cart icons report through the same listener as the cards, so the receiver has to compare
        // the view to tell a cart tap from a card tap.
        addCarImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(addCarImg1, mConvenientBanner.getCurrentItem());
                }
            }
        });
        addCarImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(addCarImg2, mConvenientBanner.getCurrentItem());
                }
            }
        });
        addCarImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(addCarImg3, mConvenientBanner.getCurrentItem());
                }
            }
        });
    }

    @Override
    public void updateUI(HomeGoodsBean data) {
        // The list must be non-null, since its size is read straight away.
        ArrayList<HomeCxBean.DataBean> mGoodList = data.getmGoodList();
        // Only sizes 1, 2 and 3 are handled. An empty list or one with more than three items
        // changes nothing, so the views keep whatever they showed before.
        if (mGoodList.size()==1){
            setData1(mGoodList);
            // INVISIBLE is used rather than GONE so the empty slots still take up space and the
            // filled card keeps its width and place.
            goodLy2.setVisibility(View.INVISIBLE);
            goodLy3.setVisibility(View.INVISIBLE);
        }
        if (mGoodList.size()==2){
            setData1(mGoodList);
            setData2(mGoodList);
            goodLy3.setVisibility(View.INVISIBLE);
        }
        // No hiding is needed here, because setData3 makes all three slots visible itself.
        if (mGoodList.size()==3){
            setData1(mGoodList);
            setData2(mGoodList);
            setData3(mGoodList);
        }
    }

    private void setData1(ArrayList<HomeCxBean.DataBean> mGoodList){
        HomeCxBean.DataBean dataBean = mGoodList.get(0);
        goodName1.setText(dataBean.getName());
        MiLoadImageUtil.loadImage(goodName1.getContext(), dataBean.getThumb(), goodPic1);
        // Both prices are appended to the ¥ sign exactly as the bean returns them, with no
        // formatting.
        presentPriceTv1.setText("¥" + dataBean.getFinal_price());
        originalPriceTv1.setText("¥" + dataBean.getMarket_price());
        goodLy1.setVisibility(View.VISIBLE);
        // getLeixin must be non-null or equals throws. Only the value "1" shows the bottom
        // countdown text.
        if (dataBean.getLeixin().equals("1")) {
            killTv1.setVisibility(View.VISIBLE);
            // If parsing fails, the exception is swallowed and killTv1 stays visible with whatever
            // text it had before.
            try {
                // The end date is read as seconds and scaled to milliseconds, so "3600" becomes
                // 3,600,000.
                Long endLong = Long.parseLong(dataBean.getPromote_end_date()) * 1000;
                killTv1.setText(time(endLong));
            } catch (Exception e) {
            }
        } else {
            killTv1.setVisibility(View.GONE);
        }
    }

    private void setData2(ArrayList<HomeCxBean.DataBean> mGoodList){
        HomeCxBean.DataBean dataBean2 = mGoodList.get(1);
        goodName2.setText(dataBean2.getName());
        MiLoadImageUtil.loadImage(goodName2.getContext(), dataBean2.getThumb(), goodPic2);
        presentPriceTv2.setText("¥" + dataBean2.getFinal_price());
        originalPriceTv2.setText("¥" + dataBean2.getMarket_price());
        // Slot 1 is also made visible here, so setData2 alone still leaves the first two cards
        // showing.
        goodLy1.setVisibility(View.VISIBLE);
        goodLy2.setVisibility(View.VISIBLE);
        if (dataBean2.getLeixin().equals("1")) {
            killTv2.setVisibility(View.VISIBLE);
            try {
                Long endLong = Long.parseLong(dataBean2.getPromote_end_date()) * 1000;
                killTv2.setText(time(endLong));
            } catch (Exception e) {
            }
        } else {
            killTv2.setVisibility(View.GONE);
        }
    }

    private void setData3(ArrayList<HomeCxBean.DataBean> mGoodList){
        HomeCxBean.DataBean dataBean3 = mGoodList.get(2);
        goodName3.setText(dataBean3.getName());
        MiLoadImageUtil.loadImage(goodName3.getContext(), dataBean3.getThumb(), goodPic3);
        presentPriceTv3.setText("¥" + dataBean3.getFinal_price());
        originalPriceTv3.setText("¥" + dataBean3.getMarket_price());
        // All three slots are made visible, which undoes any INVISIBLE left from an earlier bind
        // with fewer items.
        goodLy1.setVisibility(View.VISIBLE);
        goodLy2.setVisibility(View.VISIBLE);
        goodLy3.setVisibility(View.VISIBLE);
        if (dataBean3.getLeixin().equals("1")) {
            killTv3.setVisibility(View.VISIBLE);
            try {
                Long endLong = Long.parseLong(dataBean3.getPromote_end_date()) * 1000;
                killTv3.setText(time(endLong));
            } catch (Exception e) {
            }
        } else {
            killTv3.setVisibility(View.GONE);
        }
    }



    /**
     * Returns the time left until endTime as whole days plus whole hours, with minutes dropped.
     * For example, a distance of 90,000,000 ms gives 1 day and 3,600,000 ms left over, which is 1
     * hour, so the result is "1天1小时".
     */
    private String time(Long endTime){
        long time;
        long startTime = System.currentTimeMillis();
        long distance = endTime - startTime;
        // When the end time is now or already past, the result is the fixed zero string.
        if (distance>0) {
            time = distance / (24 * 60 * 60 * 1000);
            // The remainder after the whole days is taken out. The 24L forces long arithmetic, so
            // the product cannot overflow int.
            long tt = distance - 24L * time * 60 * 60 * 1000;
            long t2 = tt / (1 * 60 * 60 * 1000);
            return time + "天" + t2+"小时";
        }else {
            return "0天0小时";
        }
    }
    /**
     * view is the card layout or cart icon of one of the three slots, and position is the banner
     * page index at the moment of the click.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }
}
