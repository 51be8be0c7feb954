/*
 * Banner page holder that shows up to three recommended goods side by side, each in a container
 * with a picture, a name and a price. initView looks up the twelve views and gives every container
 * the same padding. It also sizes each picture to a square a third of the screen wide after its
 * first layout, and routes container taps to the optional OnItemChildClickListener. updateUI takes
 * the page's goods list and calls setData1 to setData3 for as many entries as it holds, hiding the
 * unused slots. The banner passed to the constructor is read at click time to report which page
 * was tapped.
 */
package com.mi.shoppingmall.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.GoodsDetailsTJBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsTJgoodslistBean;

import java.util.ArrayList;

public class BannerGoodsDetailsHolderView extends Holder<GoodsDetailsTJBean> {
    //图片控件
    private ImageView goodPic1;
    private ImageView goodPic2;
    private ImageView goodPic3;
    //名称
    private TextView goodName1;
    private TextView goodName2;
    private TextView goodName3;
    //价格
    private TextView presentPriceTv1;
    private TextView presentPriceTv2;
    private TextView presentPriceTv3;
    //容器
    private LinearLayout goodLy1;
    private LinearLayout goodLy2;
    private LinearLayout goodLy3;
    //监听器
    private OnItemChildClickListener onItemChildClickListener;
    //图片容器控件
    private ConvenientBanner mConvenientBanner;

    /**
     * 必须添加构造方法
     *
     * @param convenientBanner (容器)
     * @param itemView         (item布局)
     */
    public BannerGoodsDetailsHolderView(ConvenientBanner convenientBanner, View itemView) {
        // The banner is kept so that the click handlers can read its current page when a tap
        // happens.
        super(itemView);
        this.mConvenientBanner = convenientBanner;

    }

    /**
     * Can be set after initView, because each click handler reads this field at tap time. While it
     * is null, taps do nothing.
     */
    public void setOnItemChildClickListener(OnItemChildClickListener l) {
        this.onItemChildClickListener = l;
    }

    @Override
    protected void initView(View itemView) {
        // The item layout must contain all twelve of these ids, since the calls below use the
        // results without null checks.
        goodName1 = itemView.findViewById(R.id.item_goods_name1);
        goodName2 = itemView.findViewById(R.id.item_goods_name2);
        goodName3 = itemView.findViewById(R.id.item_goods_name3);

        goodLy1 = itemView.findViewById(R.id.item_goods_ly1);
        goodLy2 = itemView.findViewById(R.id.item_goods_ly2);
        goodLy3 = itemView.findViewById(R.id.item_goods_ly3);

        presentPriceTv1 = itemView.findViewById(R.id.item_goods_present_price1);
        presentPriceTv2 = itemView.findViewById(R.id.item_goods_present_price2);
        presentPriceTv3 = itemView.findViewById(R.id.item_goods_present_price3);

        goodPic1 = itemView.findViewById(R.id.item_goods_pic1);
        goodPic2 = itemView.findViewById(R.id.item_goods_pic2);
        goodPic3 = itemView.findViewById(R.id.item_goods_pic3);
        /**线性布局设置padding left top right bottom*/
        goodLy1.setPadding(5, 0, 5, 25);
        // Padding values are raw pixels, not dp, so their visual size depends on screen density.
        goodLy2.setPadding(5, 0, 5, 25);
        goodLy3.setPadding(5, 0, 5, 25);
        //控件加载完毕时监听宽高变化
        goodPic1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast requires the picture's parent to be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) goodPic1.getLayoutParams();
                /**计算控件宽高 */
                int width = (ScreenUtils.getScreenWidth(goodPic1.getContext()) - 70) / 3;
                // Width is (screen width - 70) / 3 with integer division, e.g. a 1080 px screen
                // gives 1010 / 3 = 336. Using the same value as the height keeps the picture
                // square.
                params.width = width;
                params.height = width;
                /**重装控件*/
                goodPic1.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The listener is removed just before this call, so the layout pass that
                // setLayoutParams triggers does not run the sizing again. It runs once per view.
                goodPic1.setLayoutParams(params);
            }
        });
        // Same one-shot square sizing as the first picture, applied here to the second and below
        // to the third.
        goodPic2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) goodPic2.getLayoutParams();
                /**计算控件宽高 */
                int width = (ScreenUtils.getScreenWidth(goodPic2.getContext()) - 70) / 3;
                params.width = width;
                params.height = width;
                /**重装控件*/
                goodPic2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                goodPic2.setLayoutParams(params);
            }
        });
        goodPic3.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) goodPic3.getLayoutParams();
                /**计算控件宽高 */
                int width = (ScreenUtils.getScreenWidth(goodPic3.getContext()) - 70) / 3;
                params.width = width;
                params.height = width;
                /**重装控件*/
                goodPic3.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                goodPic3.setLayoutParams(params);
            }
        });
        // Each container reports its own view along with the banner's current page index, so the
        // receiver tells the three goods apart by the view, not by the position.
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

    }

    @Override
    public void updateUI(GoodsDetailsTJBean data) {
        ArrayList<GoodsTJgoodslistBean> mGoodList = data.getmGoodList();
        // Only list sizes 1, 2 and 3 match a branch. With 0 or more than 3 entries nothing runs,
        // and the slots keep whatever an earlier page showed.
        if (mGoodList.size() == 1) {
            setData1(mGoodList);
            // INVISIBLE rather than GONE keeps the empty slots' space, so a short page keeps the
            // three-column spacing.
            goodLy2.setVisibility(View.INVISIBLE);
            goodLy3.setVisibility(View.INVISIBLE);
        }
        if (mGoodList.size() == 2) {
            setData1(mGoodList);
            setData2(mGoodList);
            goodLy3.setVisibility(View.INVISIBLE);
        }
        if (mGoodList.size() == 3) {
            setData1(mGoodList);
            setData2(mGoodList);
            setData3(mGoodList);
        }

    }

    /**
     * Fills the first slot from entry 0. Each setDataN also makes the slots before it visible, so
     * a reused holder shows its earlier containers again.
     */
    private void setData1(ArrayList<GoodsTJgoodslistBean> mGoodList) {
        GoodsTJgoodslistBean goodsTJgoodslistBean = mGoodList.get(0);
        goodName1.setText(goodsTJgoodslistBean.getGoods_name());
        MiLoadImageUtil.loadImage(goodName1.getContext(), goodsTJgoodslistBean.getGoods_thumb(), goodPic1);
        // The shown price is the market price with a ¥ prefix joined by string concatenation.
        presentPriceTv1.setText("¥" + goodsTJgoodslistBean.getMarket_price());
        goodLy1.setVisibility(View.VISIBLE);
    }

    private void setData2(ArrayList<GoodsTJgoodslistBean> mGoodList) {
        GoodsTJgoodslistBean goodsTJgoodslistBean = mGoodList.get(1);
        goodName2.setText(goodsTJgoodslistBean.getGoods_name());
        MiLoadImageUtil.loadImage(goodName2.getContext(), goodsTJgoodslistBean.getGoods_thumb(), goodPic2);
        presentPriceTv2.setText("¥" + goodsTJgoodslistBean.getMarket_price());
        goodLy1.setVisibility(View.VISIBLE);
        goodLy2.setVisibility(View.VISIBLE);
    }

    private void setData3(ArrayList<GoodsTJgoodslistBean> mGoodList) {
        GoodsTJgoodslistBean goodsTJgoodslistBean = mGoodList.get(2);
        goodName3.setText(goodsTJgoodslistBean.getGoods_name());
        MiLoadImageUtil.loadImage(goodName3.getContext(), goodsTJgoodslistBean.getGoods_thumb(), goodPic3);
        presentPriceTv3.setText("¥" + goodsTJgoodslistBean.getMarket_price());
        goodLy1.setVisibility(View.VISIBLE);
        goodLy2.setVisibility(View.VISIBLE);
        goodLy3.setVisibility(View.VISIBLE);
    }

    /**
     * Callback for taps on a goods container: view is the tapped container, and position is the
     * banner page from getCurrentItem().
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }


}
