/*
 * Shows one product's detail page and lets the user add it to the cart or buy it. initData reads
 * the ID and PAGE_TYPE extras. initView binds the views, wires the listeners and inflates three
 * bottom-sheet layouts ahead of time, then getData posts to goods.php and setViewData fills in the
 * page. The rank-price and parameter lists share one Dialog, and the attribute and coupon sheets
 * each have their own; every Dialog is created on first use around its inflated view. Attribute
 * picks are joined into mSelectAttributeList, which getSelectAttGoodsData and addToCar both send.
 * Cart, buy, attribute, collection and coupon actions first check the IS_LOGIN preference.
 */
package com.mi.shoppingmall.ui.goods;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.gyf.immersionbar.ImmersionBar;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiDialog;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.BannerGoodsDetailsHolderView;
import com.mi.shoppingmall.adapter.BannerImageHolderView;
import com.mi.shoppingmall.adapter.car.GoodsDetailsSelectCouponAdapter;
import com.mi.shoppingmall.adapter.goods.GoodsBottomAttributeViewAdapter;
import com.mi.shoppingmall.adapter.goods.GoodsBottomViewAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.GodsBonusBean;
import com.mi.shoppingmall.bean.GoodsDetailsOrdinaryBean;
import com.mi.shoppingmall.bean.GoodsDetailsTJBean;
import com.mi.shoppingmall.bean.SelectGoodsAttPriceBean;
import com.mi.shoppingmall.bean.ShareBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsCommentBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsTJgoodslistBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.car.CarSettlementActivity;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.ui.main.ServiceActivity;
import com.mi.shoppingmall.ui.shops.ShopHomeActivity;
import com.mi.shoppingmall.util.FinalData;
import com.mi.shoppingmall.util.ItemFlowClickListener;
import com.mi.shoppingmall.util.ShareUtil;
import com.mi.shoppingmall.util.TextUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Builds no presenter (createPersenter returns null) and sends every request directly through
 * MiSendRequestOkHttp. The BaseView methods near the end map onto the base class's loading and
 * toast helpers. A single onClick switch serves most views on the page and in the bottom sheets;
 * only the back arrow has its own listener.
 */
public class GoodDetailsActivityImpl extends ShopBaseActivity implements View.OnClickListener, BaseView {

    /**
     * Title bar whose background alpha follows the scroll position; its height also sets where the
     * fade ends.
     */
    private LinearLayout mTopLy;
    private AppCompatImageView mTopBackImg;
    private TextView mTopTitleTv1, mTopTitleTv2, mTopTitleTv3;
    private AppCompatImageView mTopCollectionImg, mTopShareImg;
    /**
     * Its scroll offset decides both the title-bar colour and which of the three title tabs is
     * highlighted.
     */
    private NestedScrollView mGoodScroll;
    /**
     * mLy1 and mLy2 are measured at click and scroll time: their heights are the offsets the
     * second and third title tabs jump to.
     */
    private LinearLayout mViewLy, mLy1, mLy2, mLy3, mHomeGoodsLy1;
    private ConvenientBanner mGoodBanner;
    private TextView mGoodName, mGoodNewPriceTv, mGoodOldPriceTv,
            mGoodIntegralTv, mGoodDiscountTv, mGoodEvaluationNumberTv,
            mGoodSalesTv, mGoodMembershipGradeTv, mGoodParametersTv,
            mGoodAttributeTv;
    private LinearLayout mGoodEvaluationLy;
    private TextView mGoodEvaluationTitleTv, mGoodEvaluationProportionTv;
    private ImageView mGoodEvaluationUserPicImg;
    private TextView mGoodEvaluationUserNameTv, mGoodEvaluationUserSpecificationsTv;
    private ImageView mGoodEvaluationStar1Img, mGoodEvaluationStar2Img,
            mGoodEvaluationStar3Img, mGoodEvaluationStar4Img,
            mGoodEvaluationStar5Img;
    private TextView mGoodEvaluationContentTv, mGoodEvaluationAllTv, mGoodEvaluationMoreTv;
    private LinearLayout mGoodShopLy;
    private ImageView mGoodShopPicImg;
    private TextView mGoodShopNameTv, mGoodShopScoreTv;
    private ImageView mGoodShopStar1Img, mGoodShopStar2Img,
            mGoodShopStar3Img, mGoodShopStar4Img,
            mGoodShopStar5Img;
    private TextView mGoodShopAllGoodsTv, mGoodShopToShopTv, mGoodShopGoodNumberTv,
            mGoodShopCollectionNumber, mGoodShopDescribeScoreTv,
            mGoodShopServiceScoreTv, mGoodShopLogisticsScoreTv;
    private ConvenientBanner mGoodShopGoodsBanner;
    /**
     * Shows the goods description HTML. It is destroyed in onDestroy, and JavaScript is switched
     * on in onResume rather than in initView.
     */
    private WebView mGoodDetailsWebView;
    private LinearLayout mGoodBottomShopLy, mGoodBottomCustomerServiceLy,
            mGoodBottomCarLy;
    private TextView mGoodBottomAddCarTv, mGoodBottomByTv;
    private LinearLayout mWebViewLy, mGoodListLy;

    /**
     * Sheet shared by the rank-price list and the parameter list; it is hidden, not dismissed,
     * when closed so it can be shown again.
     */
    private Dialog dialog;
    /**
     * Inflated once in initView with no parent, so showBottomDialog can later set it as the Dialog
     * content.
     */
    private View bottomView1;
    private TextView mBottomTitleTv, mBottomCloseTv;
    private RecyclerView mBottomRecycler;

    /**
     * Attribute and quantity sheet. After a confirmed add or buy it is set to null, so the next
     * show builds a new Dialog around the same bottomView2.
     */
    private Dialog dialog2;
    private View bottomView2;
    /**
     * The price, inventory and attribute texts start with the base goods values and are rewritten
     * by getSelectAttGoodsData once every attribute group has a pick.
     */
    private TextView mBottom2AddCarTv, mBottom2PriceTv, mBottom2InventoryTv, mBottom2AttributeTv;
    private RecyclerView mBottom2Recycler;
    private TextView mBottomSubtract, mBottomAdd;
    /**
     * Quantity field. parseBottomNumber reads it for the +/− buttons, and addToCar sends its text
     * unchanged as the number.
     */
    private EditText mBottomNumber;

    /**
     * One adapter serves two lists: onClick swaps between mDataList1 and mDataList2 and changes
     * the content colour before showing the sheet.
     */
    private GoodsBottomViewAdapter mGoodsBottomViewAdapter;
    private GoodsBottomAttributeViewAdapter mGoodsBottomAttributeViewAdapter;
    /**
     * Filled from rank_price_list in setViewData; cleared first so a reload does not duplicate
     * rows.
     */
    private ArrayList<GoodsBottomViewAdapter.BottomAttributeView> mDataList1 = new ArrayList<GoodsBottomViewAdapter.BottomAttributeView>();
    /**
     * Filled from canshu in setViewData, the same way as mDataList1.
     */
    private ArrayList<GoodsBottomViewAdapter.BottomAttributeView> mDataList2 = new ArrayList<GoodsBottomViewAdapter.BottomAttributeView>();
    /**
     * Recommendation banner pages, each a group of up to three goods built in setViewData; the
     * banner click listener indexes into this list by page position.
     */
    private ArrayList<GoodsDetailsTJBean> mTJList = new ArrayList<GoodsDetailsTJBean>();
    /**
     * Attribute groups from shuxing. The isSelect flag on each value is the only record of the
     * user's current picks, read both by the flow-click listener and by the confirm button.
     */
    private ArrayList<GoodsSelectAttributeBean> mAttributeList = new ArrayList<GoodsSelectAttributeBean>();
    //筛选优惠券的对话框
    private View bottomView3;
    /**
     * Lists mCouponsList through mCarSelectCouponAdapter; opened from the coupon text only when
     * the list is non-empty.
     */
    private RecyclerView mBottom3Recy;
    private GoodsDetailsSelectCouponAdapter mCarSelectCouponAdapter;
    private ImageView mBottom3CloseImg;

    /**
     * Product id from the ID extra. It is sent with the details, coupon, price, cart and
     * collection requests, and is passed on to the service and evaluation screens.
     */
    private String mGoodsId = "";
    /**
     * One of 0x9041, 0x9042 or 0x9043. It starts from the PAGE_TYPE extra, may be replaced by
     * leixin in setViewData, and decides which timing widgets setView shows and the
     * ORDER_LIST_TYPE sent to settlement.
     */
    private int mPageType = 0x9041;
    /**
     * Backing list handed to mGoodBanner in initView; setViewData appends to it and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<String>();
    /**
     * Comma-joined ids of the chosen attribute values, for example "12,34", or "" when there are
     * no attribute groups. It is sent as attr to plun.php and as spec to flow.php.
     */
    private String mSelectAttributeList = "";
    /**
     * 0 shows the plain collection icon; any other value shows the yellow one. setCollectionData
     * flips it between 0 and 1 after a successful request.
     */
    private int isCollection = 0;
    /**
     * 0 means the attribute sheet's confirm button adds to cart, and 1 means buy now. It is set
     * only by the bottom add and buy buttons.
     */
    private int addCarType = 0;
    /**
     * Stays "" until setViewData reads a shop, so the three shop clicks do nothing before then or
     * when the response has no dianpu.
     */
    private String mShopId = "";
    /**
     * Data for ShareUtil.showShare; still null until setViewData gets past the pre-sale check.
     */
    private ShareBean mShareBean = null;
    /**
     * Backing list shared with mCarSelectCouponAdapter; getBONUS refills it in place so the
     * adapter keeps seeing the same list.
     */
    private ArrayList<GodsBonusBean.DataBean> mCouponsList = new ArrayList<GodsBonusBean.DataBean>();
    private TextView mGoodRemainingTimeTv, mGoodRemainingNumberTv, mGoodKillTv;
    private TextView mGoodDetailsCouponTv;

    @Override
    protected Object setLayout() {
        return R.layout.activity_good_details;
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    /**
     * A missing PAGE_TYPE extra falls back to 0x9041. setViewData can still override the page type
     * from the server's leixin value.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        mGoodsId = intent.getStringExtra("ID");
        mPageType = intent.getIntExtra("PAGE_TYPE", 0x9041);
    }

    /**
     * True only on API 17 or later when the configuration's layout direction equals 1, which is
     * View.LAYOUT_DIRECTION_RTL; on older releases it returns false without touching the
     * resources.
     */
    public static boolean isRtl(Resources resources) {
        return Build.VERSION.SDK_INT >= 17 && resources.getConfiguration().getLayoutDirection() == 1;
    }

    /**
     * Binds every view first, then sets up the dialogs, adapters, banners and listeners. getData
     * is called last, so the response callback finds every field it writes already assigned.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mTopLy = findViewById(R.id.top_ly);
        mGoodListLy = findViewById(R.id.goods_list_ly);
        // Raw pixel padding, not dp, so the inset looks different across screen densities.
        mGoodListLy.setPadding(20, 0, 20, 0);
        ImmersionBar.with(GoodDetailsActivityImpl.this)
                .titleBar(mTopLy)
                .keyboardEnable(true)
                .init();
        mWebViewLy = findViewById(R.id.good_details_web_view_ly);
        // Keeps the description area at least a third of the screen tall, even while its HTML is
        // empty or still loading.
        mWebViewLy.setMinimumHeight((ScreenUtils.getScreenHeight(GoodDetailsActivityImpl.this) / 3));
        // Coupon sheet content, inflated without a parent so showBottomDialog3 can attach it to a
        // Dialog later.
        bottomView3 = LayoutInflater.from(GoodDetailsActivityImpl.this).inflate(R.layout.bottom_car_settlement, null, false);
        bottomView3.setMinimumWidth(ScreenUtils.getScreenWidth(GoodDetailsActivityImpl.this)); //设置控件的最小宽度
        mBottom3Recy = bottomView3.findViewById(R.id.bottom_recy);
        mBottom3CloseImg = bottomView3.findViewById(R.id.bottom_close_img);
        mBottom3CloseImg.setOnClickListener(this);
        mBottom3Recy.setLayoutManager(new LinearLayoutManager(GoodDetailsActivityImpl.this));
        mCarSelectCouponAdapter = new GoodsDetailsSelectCouponAdapter(R.layout.item_select_coupon, mCouponsList);
        mBottom3Recy.setAdapter(mCarSelectCouponAdapter);
        mGoodEvaluationLy = findViewById(R.id.good_evaluation_ly);
        mGoodShopLy = findViewById(R.id.good_shop_ly);
        mGoodRemainingTimeTv = findViewById(R.id.good_remaining_time_tv);
        mGoodRemainingNumberTv = findViewById(R.id.good_remaining_number_tv);
        mGoodKillTv = findViewById(R.id.good_kill_tv);
        mGoodDetailsCouponTv = findViewById(R.id.goods_details_coupon_tv);
        mGoodDetailsCouponTv.setOnClickListener(this);
        // Sheet for the rank-price and parameter lists; the close text hides the Dialog but keeps
        // it.
        bottomView1 = LayoutInflater.from(GoodDetailsActivityImpl.this).inflate(R.layout.bottom_goods_parameters, null, false);
        bottomView1.setMinimumWidth(ScreenUtils.getScreenWidth(GoodDetailsActivityImpl.this)); //设置控件的最小宽度
        mBottomTitleTv = bottomView1.findViewById(R.id.bottom_title);
        mBottomRecycler = bottomView1.findViewById(R.id.bottom_recy);
        mBottomCloseTv = bottomView1.findViewById(R.id.bottom_close_tv);
        mBottomCloseTv.setOnClickListener(this);
        mGoodsBottomViewAdapter = new GoodsBottomViewAdapter(R.layout.item_bottom_goods_parameters, mDataList1, R.color.color_main);
        mBottomRecycler.setLayoutManager(new LinearLayoutManager(GoodDetailsActivityImpl.this));
        mBottomRecycler.setAdapter(mGoodsBottomViewAdapter);
        // Attribute sheet holding the thumbnail, price, inventory, attribute list and quantity
        // stepper.
        bottomView2 = LayoutInflater.from(GoodDetailsActivityImpl.this).inflate(R.layout.bottom_goods_attribute, null, false);
        bottomView2.setMinimumWidth(ScreenUtils.getScreenWidth(GoodDetailsActivityImpl.this)); //设置控件的最小宽度
        mBottom2AddCarTv = bottomView2.findViewById(R.id.bottom_add_car_tv);
        // mBottomImage is declared at the end of the class; it is written here, in setViewData and
        // in getSelectAttGoodsData.
        mBottomImage = bottomView2.findViewById(R.id.bottom_good_pic_img);
        mBottom2PriceTv = bottomView2.findViewById(R.id.bottom_good_price_tv);
        mBottom2InventoryTv = bottomView2.findViewById(R.id.bottom_good_inventory_tv);
        mBottom2AttributeTv = bottomView2.findViewById(R.id.bottom_good_attribute_tv);
        mBottom2Recycler = bottomView2.findViewById(R.id.bottom_recy);
        mBottomAdd = bottomView2.findViewById(R.id.item_goods_number_add);
        mBottomSubtract = bottomView2.findViewById(R.id.item_goods_number_subtract);
        mBottomNumber = bottomView2.findViewById(R.id.item_goods_number);
        mBottomSubtract.setOnClickListener(this);
        mBottomAdd.setOnClickListener(this);
        mBottom2AddCarTv.setOnClickListener(this);
        mGoodsBottomAttributeViewAdapter = new GoodsBottomAttributeViewAdapter(R.layout.item_bottom_good_attribute, mAttributeList);
        mBottom2Recycler.setLayoutManager(new LinearLayoutManager(GoodDetailsActivityImpl.this));
        mBottom2Recycler.setAdapter(mGoodsBottomAttributeViewAdapter);
        mGoodDetailsWebView = findViewById(R.id.good_details_web_view);
        mGoodScroll = findViewById(R.id.good_scroll);
        mViewLy = findViewById(R.id.view_ly);
        mLy1 = findViewById(R.id.ly1);
        mGoodBanner = findViewById(R.id.good_banner);
        mGoodName = findViewById(R.id.good_name);
        mGoodNewPriceTv = findViewById(R.id.good_new_price_tv);
        mGoodOldPriceTv = findViewById(R.id.good_old_price_tv);
        mGoodIntegralTv = findViewById(R.id.good_integral_tv);
        mGoodDiscountTv = findViewById(R.id.good_discount_tv);
        mGoodEvaluationNumberTv = findViewById(R.id.good_evaluation_number_tv);
        mGoodSalesTv = findViewById(R.id.good_sales_tv);
        mGoodMembershipGradeTv = findViewById(R.id.good_membership_grade_tv);
        mGoodParametersTv = findViewById(R.id.good_parameters_tv);
        mGoodAttributeTv = findViewById(R.id.good_attribute_tv);
        mLy2 = findViewById(R.id.ly2);
        mGoodEvaluationTitleTv = findViewById(R.id.good_evaluation_title_tv);
        mGoodEvaluationProportionTv = findViewById(R.id.good_evaluation_proportion_tv);
        mGoodEvaluationUserPicImg = findViewById(R.id.good_evaluation_user_pic_img);
        mGoodEvaluationUserNameTv = findViewById(R.id.good_evaluation_user_name_tv);
        mGoodEvaluationUserSpecificationsTv = findViewById(R.id.good_evaluation_user_specifications_tv);
        mGoodEvaluationStar1Img = findViewById(R.id.good_evaluation_star1_img);
        mGoodEvaluationStar2Img = findViewById(R.id.good_evaluation_star2_img);
        mGoodEvaluationStar3Img = findViewById(R.id.good_evaluation_star3_img);
        mGoodEvaluationStar4Img = findViewById(R.id.good_evaluation_star4_img);
        mGoodEvaluationStar5Img = findViewById(R.id.good_evaluation_star5_img);
        mGoodEvaluationContentTv = findViewById(R.id.good_evaluation_content_tv);
        mGoodEvaluationAllTv = findViewById(R.id.good_evaluation_all_tv);
        mGoodEvaluationMoreTv = findViewById(R.id.good_evaluation_see_more_tv);
        mGoodShopPicImg = findViewById(R.id.good_shop_pic_img);
        mGoodShopNameTv = findViewById(R.id.good_shop_name_tv);
        mGoodShopScoreTv = findViewById(R.id.good_shop_score_tv);
        mGoodShopStar1Img = findViewById(R.id.good_shop_star1_img);
        mGoodShopStar2Img = findViewById(R.id.good_shop_star2_img);
        mGoodShopStar3Img = findViewById(R.id.good_shop_star3_img);
        mGoodShopStar4Img = findViewById(R.id.good_shop_star4_img);
        mGoodShopStar5Img = findViewById(R.id.good_shop_star5_img);
        mGoodShopAllGoodsTv = findViewById(R.id.good_shop_all_goods_tv);
        mGoodShopToShopTv = findViewById(R.id.good_shop_to_shop_tv);
        mGoodShopGoodNumberTv = findViewById(R.id.good_shop_good_number_tv);
        mGoodShopCollectionNumber = findViewById(R.id.good_shop_collection_number);
        mGoodShopDescribeScoreTv = findViewById(R.id.good_shop_describe_score_tv);
        mGoodShopServiceScoreTv = findViewById(R.id.good_shop_service_score_tv);
        mGoodShopLogisticsScoreTv = findViewById(R.id.good_shop_logistics_score_tv);
        mGoodShopGoodsBanner = findViewById(R.id.good_shop_goods_banner);
        mLy3 = findViewById(R.id.ly3);
        mHomeGoodsLy1 = findViewById(R.id.home_goods_ly1);
        mGoodBottomShopLy = findViewById(R.id.good_bottom_shop_ly);
        mGoodBottomCustomerServiceLy = findViewById(R.id.good_bottom_customer_service_ly);
        mGoodBottomCarLy = findViewById(R.id.good_bottom_car_ly);
        mGoodBottomAddCarTv = findViewById(R.id.good_bottom_add_car_tv);
        mGoodBottomByTv = findViewById(R.id.good_bottom_by_tv);
        mTopBackImg = findViewById(R.id.top_back_img);
        mTopTitleTv1 = findViewById(R.id.top_title_tv1);
        mTopTitleTv2 = findViewById(R.id.top_title_tv2);
        mTopTitleTv3 = findViewById(R.id.top_title_tv3);
        mTopCollectionImg = findViewById(R.id.top_collection_img);
        mTopShareImg = findViewById(R.id.top_share_img);
        mTopCollectionImg.setOnClickListener(this);
        mTopShareImg.setOnClickListener(this);
        mGoodEvaluationMoreTv.setOnClickListener(this);
        mTopTitleTv1.setOnClickListener(this);
        mTopTitleTv2.setOnClickListener(this);
        mTopTitleTv3.setOnClickListener(this);
        mGoodScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade runs over the title bar height plus the status bar height, because the
                // status bar is coloured together with the title bar.
                int topHeight = mTopLy.getHeight() + ScreenUtils.getStatusHeight(GoodDetailsActivityImpl.this);
                if (scrollY < topHeight) {
                    // Interpolates light grey from alpha 0 to alpha 225 in proportion to the
                    // scroll. For example, with topHeight 200 and scrollY 100 the fraction is 0.5
                    // and the alpha is about 112; the same colour goes to the status and
                    // navigation bars.
                    Integer color = (Integer) ArgbEvaluatorCompat.getInstance().evaluate(scrollY / (float) topHeight, Color.argb(0, 225, 225, 225), Color.argb(225, 225, 225, 225));
                    mTopLy.setBackgroundColor(color);
                    ImmersionBar.with(GoodDetailsActivityImpl.this).statusBarColorInt(color).navigationBarColorInt(color).init();
                    mTopTitleTv1.setTextColor(getResources().getColor(R.color.default_color));
                    mTopTitleTv2.setTextColor(getResources().getColor(R.color.color_333));
                    mTopTitleTv3.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    // Past the fade zone the bar stays at full alpha 225, and the navigation bar
                    // becomes plain white.
                    mTopLy.setBackgroundColor(Color.argb(225, 225, 225, 225));
                    ImmersionBar.with(GoodDetailsActivityImpl.this).statusBarColorInt(Color.argb(225, 225, 225, 225)).navigationBarColorInt(Color.WHITE).init();
                    // Highlights the title tab whose section holds scrollY. The limits are mLy1's
                    // height and mLy1 plus mLy2's height, the same offsets onClick scrolls to for
                    // the second and third tabs.
                    if (scrollY < mLy1.getHeight()) {
                        mTopTitleTv1.setTextColor(getResources().getColor(R.color.default_color));
                        mTopTitleTv2.setTextColor(getResources().getColor(R.color.color_333));
                        mTopTitleTv3.setTextColor(getResources().getColor(R.color.color_333));
                    } else if (scrollY >= mLy1.getHeight() && scrollY < mLy1.getHeight() + mLy2.getHeight()) {
                        mTopTitleTv1.setTextColor(getResources().getColor(R.color.color_333));
                        mTopTitleTv2.setTextColor(getResources().getColor(R.color.default_color));
                        mTopTitleTv3.setTextColor(getResources().getColor(R.color.color_333));
                    } else {
                        mTopTitleTv1.setTextColor(getResources().getColor(R.color.color_333));
                        mTopTitleTv2.setTextColor(getResources().getColor(R.color.color_333));
                        mTopTitleTv3.setTextColor(getResources().getColor(R.color.default_color));
                    }
                }
            }
        });
        mGoodMembershipGradeTv.setOnClickListener(this);
        mGoodParametersTv.setOnClickListener(this);
        mGoodAttributeTv.setOnClickListener(this);
        mGoodShopToShopTv.setOnClickListener(this);
        mGoodShopAllGoodsTv.setOnClickListener(this);
        mTopBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialogs are dismissed before finish so none of their windows outlive the
                // activity.
                finishPage();
                finish();
            }
        });
        mGoodEvaluationAllTv.setOnClickListener(this);
        // Pages come from mPicList, which is empty here and filled by setViewData. The banner
        // turns every 4000 ms with centred dot indicators.
        mGoodBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerImageHolderView(GoodDetailsActivityImpl.this, itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, mPicList).setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_main}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).startTurning(4000);
        // Each page is one GoodsDetailsTJBean of up to three goods. Looping is off, so the pager
        // stops at the last group.
        mGoodShopGoodsBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                BannerGoodsDetailsHolderView bgdhv = new BannerGoodsDetailsHolderView(mGoodShopGoodsBanner, itemView);
                bgdhv.setOnItemChildClickListener(new BannerGoodsDetailsHolderView.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View v, int pos) {
                        // Opens another instance of this screen with the default page type; the
                        // tapped child view's id picks index 0, 1 or 2 within that page's goods
                        // list.
                        Intent intent = new Intent(GoodDetailsActivityImpl.this, GoodDetailsActivityImpl.class);
                        intent.putExtra("PAGE_TYPE", 0x9041);
                        switch (v.getId()) {
                            case R.id.item_goods_ly1:
                                intent.putExtra("ID", mTJList.get(pos).getmGoodList().get(0).getGoods_id());
                                break;
                            case R.id.item_goods_ly2:
                                intent.putExtra("ID", mTJList.get(pos).getmGoodList().get(1).getGoods_id());
                                break;
                            case R.id.item_goods_ly3:
                                intent.putExtra("ID", mTJList.get(pos).getmGoodList().get(2).getGoods_id());
                                break;
                        }
                        startActivity(intent);
                    }
                });
                return bgdhv;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_goods_details_more;
            }
        }, mTJList).setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_main}).setCanLoop(false).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Called when a value chip in attribute group `position` is toggled; positionSet holds the
        // chips the flow adapter reports as checked.
        mGoodsBottomAttributeViewAdapter.setmItemFlowClickListener(new ItemFlowClickListener() {
            @Override
            public void itemFlowClickListener(int position, Set<Integer> positionSet) {
                List<GoodsSelectAttributeBean.ValuesBean> valuesBeanList = mAttributeList.get(position).getValues();
                int selectPos = 0;
                // Keeps the last element the iteration visits, so only one value per group ends up
                // selected.
                for (int pos : positionSet) {
                    selectPos = pos;
                }
                if (positionSet.size() != 0) {
                    // Marks exactly the chosen value in this group and clears its siblings.
                    for (int i = 0; i < valuesBeanList.size(); i++) {
                        valuesBeanList.get(i).setSelect((i == selectPos) ? true : false);
                    }
                    StringBuffer ids = new StringBuffer();
                    StringBuffer labels = new StringBuffer();
                    boolean isTrue = true;
                    // Walks every group and takes the first selected value of each. A group with
                    // nothing selected stops the walk, and neither the text nor the id string is
                    // updated.
                    for (int i = 0; i < mAttributeList.size(); i++) {
                        boolean isLoop = false;
                        for (GoodsSelectAttributeBean.ValuesBean bean : mAttributeList.get(i).getValues()) {
                            if (bean.isSelect()) {
                                ids.append(bean.getId());
                                ids.append(",");
                                labels.append(bean.getLabel());
                                labels.append(";");
                                isLoop = true;
                                break;
                            }
                        }
                        if (!isLoop) {
                            isTrue = false;
                            break;
                        }
                    }
                    // Drops the trailing separators. For example, labels "Red;XL;" become "Red;XL"
                    // and ids "12,34," become "12,34"; then the price for that combination is
                    // requested.
                    if (isTrue && ids.length() > 0) {
                        String array = labels.substring(0, labels.length() - 1);
                        mGoodAttributeTv.setText(array);
                        mSelectAttributeList = ids.substring(0, ids.length() - 1);
                        getSelectAttGoodsData();
                    }
                } else {
                    // An empty set means the chip was unchecked, so every value in the group is
                    // cleared; the attribute text and mSelectAttributeList keep their previous
                    // values.
                    for (int i = 0; i < valuesBeanList.size(); i++) {
                        valuesBeanList.get(i).setSelect(false);
                    }
                }
            }
        });
        mGoodBottomShopLy.setOnClickListener(this);
        mGoodBottomCustomerServiceLy.setOnClickListener(this);
        mGoodBottomCarLy.setOnClickListener(this);
        mGoodBottomAddCarTv.setOnClickListener(this);
        mGoodBottomByTv.setOnClickListener(this);
        // The main banner is made square, with width and height equal to the screen width, on
        // the first layout pass.
        mGoodBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //宽高都设为屏幕宽度
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGoodBanner.getLayoutParams();
                // Makes the banner a square as wide as the screen, for example 1080 × 1080 on a
                // 1080-pixel-wide display.
                layoutParams.width = ScreenUtils.getScreenWidth(GoodDetailsActivityImpl.this);
                layoutParams.height = layoutParams.width;
                //给控件设置高度
                mGoodBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Applied after the listener has been removed, so the layout pass this triggers
                // does not call onGlobalLayout again.
                mGoodBanner.setLayoutParams(layoutParams);
            }
        });
        // Single-column layout fits the description to the screen width. The built-in zoom
        // controls are off, so the display-controls flag has no visible effect.
        mGoodDetailsWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置适应屏幕布局方式[适应屏幕] [正常(没有适应屏幕,内容是什么样就显示什么样)]
        mGoodDetailsWebView.getSettings().setSupportZoom(true);//设置支持缩放
        mGoodDetailsWebView.getSettings().setSupportZoom(true);
        mGoodDetailsWebView.getSettings().setBuiltInZoomControls(false);
        mGoodDetailsWebView.getSettings().setDisplayZoomControls(true);//设置原生的缩放控件
        mGoodDetailsWebView.getSettings().setBlockNetworkImage(false);//解决图片不显示
        mGoodDetailsWebView.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        mGoodDetailsWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        // The empty progress callback only replaces the default client; page progress is not shown
        // anywhere.
        mGoodDetailsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int p) {
            }
        });
        // Starts the goods.php request once all views and adapters exist.
        getData();
    }

    /**
     * JavaScript is enabled on every resume together with resuming the web view. Coupons are
     * fetched only when logged in, so coming back from LoginActivity refreshes the coupon list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mGoodDetailsWebView.onResume();
        mGoodDetailsWebView.getSettings().setJavaScriptEnabled(true);
        if (PreferenceUtils.getBoolean("IS_LOGIN", false)) {
            getBONUS();//获取优惠券
        }
    }

    /**
     * Single dispatcher for the page, the title tabs and the attribute and coupon sheets. Actions
     * tied to the user's account first send a logged-out user to LoginActivity.
     */
    @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bottom_close_img:
                    // Hidden rather than dismissed, so showBottomDialog3 reuses the same Dialog
                    // next time.
                    if (mDialog3 != null) {
                        mDialog3.hide();
                    }
                    break;
                case R.id.good_bottom_car_ly:
                    if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                        startActivity(new Intent(GoodDetailsActivityImpl.this, LoginActivity.class));
                    } else {
                        // Opens MainActivity on its cart page, chosen by the PAGE_INDEX extra.
                        Intent intent = new Intent(GoodDetailsActivityImpl.this, MainActivity.class);
                        intent.putExtra("PAGE_INDEX", FinalData.PAGE_CAR);
                        startActivity(intent);
                    }
                    break;
                case R.id.good_bottom_shop_ly:
                case R.id.good_shop_all_goods_tv:
                case R.id.good_shop_to_shop_tv:
                    // The bottom shop button and both shop-card texts lead to the same shop page,
                    // but only after a shop id has been loaded.
                    if (!mShopId.isEmpty()) {
                        Intent intent = new Intent(GoodDetailsActivityImpl.this, ShopHomeActivity.class);
                        intent.putExtra("ID", mShopId);
                        startActivity(intent);
                    }
                    break;
                case R.id.good_bottom_add_car_tv:
                    if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                        startActivity(new Intent(GoodDetailsActivityImpl.this, LoginActivity.class));
                    } else {
                        // With no attribute groups the goods are added straight away, using the
                        // current quantity text and an empty spec. Otherwise addCarType is
                        // recorded, so the sheet's confirm button later knows to add rather than
                        // buy.
                        if (mAttributeList.size() == 0) {
                            addToCar(0);
                        } else {
                            addCarType = 0;
                            mBottom2AddCarTv.setText(R.string.add_car);
                            showBottomDialogAttribute();
                        }
                    }
                    break;
                case R.id.good_bottom_by_tv:
                    if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                        startActivity(new Intent(GoodDetailsActivityImpl.this, LoginActivity.class));
                    } else {
                        // Same path as add-to-cart, but with quick flag 1, which leads to
                        // settlement on success.
                        if (mAttributeList.size() == 0) {
                            addToCar(1);
                        } else {
                            addCarType = 1;
                            mBottom2AddCarTv.setText(R.string.buy_now);
                            showBottomDialogAttribute();
                        }
                    }
                    break;
                case R.id.good_membership_grade_tv:
                    // Both list sheets use the same adapter; the content colour differs and the
                    // data list is swapped before showing.
                    mGoodsBottomViewAdapter.setContentColor(R.color.color_main);
                    mGoodsBottomViewAdapter.setNewData(mDataList1);
                    showBottomDialog();
                    break;
                case R.id.good_parameters_tv:
                    mGoodsBottomViewAdapter.setContentColor(R.color.color_666);
                    mGoodsBottomViewAdapter.setNewData(mDataList2);
                    showBottomDialog();
                    break;
                case R.id.good_attribute_tv:
                    if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                        startActivity(new Intent(GoodDetailsActivityImpl.this, LoginActivity.class));
                    } else {
                        // Opening the sheet from here leaves addCarType and the button text as
                        // they were last set, 0 and the layout's text before any button was used.
                        if (mAttributeList.size() == 0) {
                            showShortToast(R.string.please_select_goods_att_no);
                        } else {
                            showBottomDialogAttribute();
                        }
                    }
                    break;
                case R.id.bottom_close_tv:
                    if (dialog != null) {
                        dialog.hide();
                    }
                    break;
                case R.id.item_goods_number_add:
                    // Clamps the quantity between 1 and 99. For example, 99 stays 99, and
                    // unparsable text counts as 1, so + gives 2 and − gives 1.
                    int addCount = parseBottomNumber();
                    if (addCount < 99) {
                        addCount++;
                    }
                    mBottomNumber.setText(addCount + "");
                    break;
                case R.id.item_goods_number_subtract:
                    int subtractCount = parseBottomNumber();
                    if (subtractCount > 1) {
                        subtractCount--;
                    }
                    mBottomNumber.setText(subtractCount + "");
                    break;
                case R.id.bottom_add_car_tv:
                    if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                        startActivity(new Intent(GoodDetailsActivityImpl.this, LoginActivity.class));
                    } else {
                        // Requires one selected value in every attribute group. The first group
                        // without one shows "please select" plus its name and stops; with no
                        // groups the spec becomes "".
                        StringBuffer ids = new StringBuffer();
                        boolean isTrue = true;
                        for (int i = 0; i < mAttributeList.size(); i++) {
                            boolean isLoop = false;
                            for (GoodsSelectAttributeBean.ValuesBean bean : mAttributeList.get(i).getValues()) {
                                if (bean.isSelect()) {
                                    ids.append(bean.getId());
                                    ids.append(",");
                                    isLoop = true;
                                    break;
                                }
                            }
                            if (!isLoop) {
                                isTrue = false;
                                String value = getResources().getString(R.string.public_please_select) + mAttributeList.get(i).getName();
                                showShortToast(value);
                                break;
                            }
                        }
                        if (isTrue) {
                            if (ids.length() > 0) {
                                mSelectAttributeList = ids.substring(0, ids.length() - 1);
                            } else {
                                mSelectAttributeList = "";
                            }
                            // addCarType was set by whichever bottom button opened the sheet: 1
                            // buys now, anything else adds to the cart.
                            if (addCarType == 1) {
                                addToCar(1);
                            } else {
                                addToCar(0);
                            }
                            if (dialog2 != null) {
                                // Dismissed and nulled right after the request starts, so
                                // showBottomDialogAttribute builds a new Dialog next time.
                                dialog2.dismiss();
                                dialog2 = null;
                            }
                        }
                    }
                    break;
                case R.id.good_bottom_customer_service_ly:
                    Intent intent = new Intent(GoodDetailsActivityImpl.this, ServiceActivity.class);
                    intent.putExtra("ID", mGoodsId);
                    startActivity(intent);
                    break;
                case R.id.good_evaluation_all_tv:
                case R.id.good_evaluation_see_more_tv:
                    Intent intentGEA = new Intent(GoodDetailsActivityImpl.this, GoodsEvaluationListActivityImpl.class);
                    intentGEA.putExtra("ID", mGoodsId);
                    startActivity(intentGEA);
                    break;
                case R.id.top_collection_img:
                    if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                        startActivity(new Intent(GoodDetailsActivityImpl.this, LoginActivity.class));
                    } else {
                        setCollectionData();
                    }
                    break;
                case R.id.top_share_img:
                    share();
                    break;
                case R.id.top_title_tv1:
                    // The three tabs jump to the section offsets that the scroll listener uses to
                    // highlight them.
                    mGoodScroll.scrollTo(0, 0);
                    break;
                case R.id.top_title_tv2:
                    mGoodScroll.scrollTo(0, mLy1.getHeight());
                    break;
                case R.id.top_title_tv3:
                    mGoodScroll.scrollTo(0, mLy1.getHeight() + mLy2.getHeight());
                    break;
                case R.id.goods_details_coupon_tv:
                    if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                        startActivity(new Intent(GoodDetailsActivityImpl.this, LoginActivity.class));
                        return;
                    }
                    // mCouponsList is filled by getBONUS from onResume; while it is empty a toast
                    // is shown instead of the sheet.
                    if(mCouponsList.size() == 0){
                        showShortToast(R.string.no_coupons1);
                        return;
                    }
                    showBottomDialog3();
                    break;

            }
        }

        /**
         * 显示弹窗
         */
        public void showBottomDialog() {
            // Builds the Dialog only on the first call and reuses it afterwards. The bottomView1
            // parent check matters because a View can have only one parent, and setContentView
            // would fail if it were still attached.
            if (dialog == null) {
                //移除子view，避免重复添加
                ViewParent parent = bottomView1.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(bottomView1);
                }
                //创建Dialog,设置样式
                dialog = new Dialog(GoodDetailsActivityImpl.this, R.style.LoadingDialog);
                //设置dialog视图
                dialog.setContentView(bottomView1);
                //获取window窗口
                Window window = dialog.getWindow();
                //设置显示位置和大小
                window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                // Anchors the sheet at the bottom-left with no offset, screen-wide.
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.width = ScreenUtils.getScreenWidth(GoodDetailsActivityImpl.this);
                // Integer division runs before the multiply. For example, a 1920-pixel screen
                // gives 1920 / 5 * 3 = 384 * 3 = 1152 pixels.
                layoutParams.height = ScreenUtils.getScreenHeight(GoodDetailsActivityImpl.this) / 5 * 3;
                window.setAttributes(layoutParams);
            }
            dialog.show();
        }

        /**
         * 显示弹窗
         */
        public void showBottomDialogAttribute() {
            // dialog2 is nulled after each confirmed purchase, so this branch runs again.
            // bottomView2 must then be detached from the old Dialog's content frame before the new
            // Dialog can take it.
            if (dialog2 == null) {
                //移除子view，避免重复添加
                ViewParent parent = bottomView2.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(bottomView2);
                }
                //创建Dialog,设置样式
                dialog2 = new Dialog(GoodDetailsActivityImpl.this, R.style.LoadingDialog);
                //设置dialog视图
                dialog2.setContentView(bottomView2);
                //获取window窗口
                Window window = dialog2.getWindow();
                //设置显示位置和大小
                window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.width = ScreenUtils.getScreenWidth(GoodDetailsActivityImpl.this);
                layoutParams.height = ScreenUtils.getScreenHeight(GoodDetailsActivityImpl.this) / 5 * 3;
                window.setAttributes(layoutParams);
            }
            dialog2.show();
        }

        /**
         * Returns 1 for empty or non-numeric text and for values outside int range, all of which
         * throw NumberFormatException.
         */
        private int parseBottomNumber() {
            try {
                return Integer.parseInt(mBottomNumber.getText().toString().trim());
            } catch (NumberFormatException e) {
                return 1;
            }
        }

        /**
         * Dismisses and nulls every bottom-sheet Dialog. It is called by the back arrow, both
         * pre-sale redirects and onDestroy, so no sheet window is left attached to a finished
         * activity.
         */
        private void finishPage() {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
            if (dialog2 != null) {
                dialog2.dismiss();
                dialog2 = null;
            }
            if(mDialog3 != null){
                mDialog3.dismiss();
                mDialog3 = null;
            }
        }

        /**
         * Shows the three timing widgets for 0x9042, only the remaining time for 0x9043, and hides
         * them for 0x9041; any other value leaves the layout's visibility unchanged.
         */
        private void setView() {
            if (mPageType == 0x9041) {
                mGoodRemainingTimeTv.setVisibility(View.GONE);
                mGoodRemainingNumberTv.setVisibility(View.GONE);
                mGoodKillTv.setVisibility(View.GONE);
            } else if (mPageType == 0x9042) {
                mGoodRemainingTimeTv.setVisibility(View.VISIBLE);
                mGoodRemainingNumberTv.setVisibility(View.VISIBLE);
                mGoodKillTv.setVisibility(View.VISIBLE);
            } else if (mPageType == 0x9043) {
                mGoodRemainingTimeTv.setVisibility(View.VISIBLE);
                mGoodRemainingNumberTv.setVisibility(View.GONE);
                mGoodKillTv.setVisibility(View.GONE);
            }
        }

        /**
         * Posts act=index with the goods id to goods.php after showing the loading indicator;
         * setViewData runs on success.
         */
        private void getData() {
            showLoading();
            WeakHashMap<String, String> map = new WeakHashMap<String, String>();
            map.put("act", "index");
            map.put("id", mGoodsId);
            MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "goods.php", 0, new MyOkHttpCallBack<GoodsDetailsOrdinaryBean>(GoodDetailsActivityImpl.this, GoodsDetailsOrdinaryBean.class) {
                @Override
                protected void onSuccess(GoodsDetailsOrdinaryBean bean) {
                    setViewData(bean);
                }
            });
        }

        /**
         * Checks for pre-sale goods first and returns early in that case, so no other field on the
         * page is filled for them.
         */
        private void setViewData(GoodsDetailsOrdinaryBean ordinaryBean) {
            GoodsDetailsOrdinaryBean.DataBean data = ordinaryBean.getData();
            // Shows a non-cancelable prompt and starts a 4000 ms timer. Whichever comes first, the
            // OK button or the timer's finish, opens OpenToBookingDetailsActivity with the act_id,
            // dismisses the dialogs and finishes; OK cancels the timer so the redirect happens
            // only once.
            if(data.getIs_pre_sale() == 1){//预售商品，提示后跳转到预售详情
                MiDialog miDialog = new MiDialog(GoodDetailsActivityImpl.this, 2);
                miDialog.builder().setTitle(getResources().getString(R.string.prompt)).setCanceable(false)
                        .setMsg(getResources().getString(R.string.public_goods_details_to_open)).setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                    @Override
                    public void dialogCallBack(String str) {
                        timer.cancel();
                        Intent intent = new Intent(GoodDetailsActivityImpl.this, OpenToBookingDetailsActivity.class);
                        intent.putExtra("ID", data.getAct_id());
                        startActivity(intent);
                        finishPage();
                        finish();
                    }
                }).show();

                // Kept in the timer field so onDestroy can cancel it if the screen closes before
                // the 4 seconds pass.
                timer = new CountDownTimer(4000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        Intent intent = new Intent(GoodDetailsActivityImpl.this, OpenToBookingDetailsActivity.class);
                        intent.putExtra("ID", data.getAct_id());
                        startActivity(intent);
                        finishPage();
                        finish();
                    }
                }.start();

                return;
            }

            // Share data and collection state are stored before any view is filled, so the
            // collection icon matches the server at once.
            mShareBean = data.getShare_arr();
            isCollection = data.getIs_collet();
            setCollectionView();
            // The three lists are cleared before adding, so a repeated response replaces rather
            // than appends.
            mDataList1.clear();
            mDataList1.addAll(data.getRank_price_list());
            mDataList2.clear();
            mDataList2.addAll(data.getCanshu());
            mAttributeList.clear();
            mAttributeList.addAll(data.getShuxing());
            GoodsDetailsOrdinaryBean.DataBean.GoodsBean goodsBean = data.getGoods();
            // A response without goods leaves the name, prices, bottom-sheet values and timing
            // widgets untouched.
            if (goodsBean != null) {
                mGoodName.setText(goodsBean.getGoods_name());
                mGoodNewPriceTv.setText(goodsBean.getFinal_price());
                MiLoadImageUtil.loadImage(GoodDetailsActivityImpl.this, goodsBean.getGoods_thumb(), mBottomImage);
                String price = getResources().getString(R.string.public_price) + goodsBean.getFinal_price();
                mBottom2PriceTv.setText(price);
                String inventory = getResources().getString(R.string.public_the_remaining1) + goodsBean.getGoods_number();
                mBottom2InventoryTv.setText(inventory);
                mGoodDiscountTv.setText(getResources().getString(R.string.discount) + data.getDiscount());
                mGoodEvaluationNumberTv.setText(data.getCommenttnum() + getResources().getString(R.string.evaluation_number));
                mGoodSalesTv.setText(getResources().getString(R.string.sales_volume) + data.getSalecount());
                // The points line is hidden when give_integral is empty; otherwise it is wrapped
                // between the two resource strings.
                if (CheckStringEmptyUtils.isEmpty(goodsBean.getGive_integral())) {
                    mGoodIntegralTv.setVisibility(View.GONE);
                } else {
                    mGoodIntegralTv.setVisibility(View.VISIBLE);
                    mGoodIntegralTv.setText(getResources().getString(R.string.public_giving) + goodsBean.getGive_integral() + getResources().getString(R.string.residue_score2));
                }
                // Market price with a ¥ prefix, struck through by TextUtil next to the final
                // price.
                mGoodOldPriceTv.setText("¥" + goodsBean.getMarket_price());
                TextUtil.setStrikeThru(mGoodOldPriceTv);
                String pageType = goodsBean.getLeixin();
                // leixin "0", "1" and "2" map to the three page types; any other value keeps the
                // type from the intent before setView updates visibility.
                if (pageType.equals("0")) {
                    mPageType = 0x9041;
                } else if (pageType.equals("1")) {
                    mPageType = 0x9042;
                } else if (pageType.equals("2")) {
                    mPageType = 0x9043;
                }
                setView();
                // The seckill end date or the gmt end time arrives in seconds and is multiplied by
                // 1000 into milliseconds. A zero end time shows the activity-over text instead of
                // a countdown.
                if (mPageType == 0x9042 || mPageType == 0x9043) {
                    /**
                     * 显示活动剩余时间
                     */
                    long endTime = 0;
                    if (mPageType == 0x9042) {
                        endTime = goodsBean.getSeckill_end_date();
                        // Only type 0x9042 fills the remaining-number text, using seckill_num.
                        mGoodRemainingNumberTv.setText(getResources().getString(R.string.bargaining_goods_time_start) + goodsBean.getSeckill_num());
                    } else if (mPageType == 0x9043) {
                        endTime = goodsBean.getGmt_end_time();
                    }
                    endTime = endTime * 1000;
                    if (endTime > 0) {
                        mGoodRemainingTimeTv.setText(getResources().getString(R.string.bargaining_goods_time_start) + time(endTime));
                    } else {
                        mGoodRemainingTimeTv.setText(getResources().getString(R.string.public_activity_over));
                    }
                }
            }
            // Image URLs are appended to the banner's backing list, then the banner is told to
            // redraw.
            for (GoodsDetailsOrdinaryBean.DataBean.GoodsimgsBean goodsimg : data.getGoodsimgs()) {
                mPicList.add(goodsimg.getImg_url());
            }
            mGoodBanner.notifyDataSetChanged();
            // Only the first comment is shown; an empty list hides the whole review block.
            if (data.getCommentlist().size() == 0) {
                mGoodEvaluationLy.setVisibility(View.GONE);
            } else {
                mGoodEvaluationLy.setVisibility(View.VISIBLE);
                mGoodEvaluationTitleTv.setText(getResources().getString(R.string.goods_evaluation_title) + "(" + data.getCommenttnum() + ")");
                GoodsCommentBean commentBean = data.getCommentlist().get(0);
                MiLoadImageUtil.loadImageCircle(GoodDetailsActivityImpl.this, commentBean.getHeadimg(), mGoodEvaluationUserPicImg);
                mGoodEvaluationUserNameTv.setText(commentBean.getUser_name());
                mGoodEvaluationUserSpecificationsTv.setText(commentBean.getGuige());
                mGoodEvaluationContentTv.setText(commentBean.getContent());
                // The rank string is parsed to a star count, and non-numeric text counts as 1. A
                // count of 0 leaves the star images as they are in the layout.
                int star = 1;
                try {
                    star = Integer.parseInt(commentBean.getComment_rank());
                } catch (Exception e) {
                    star = 1;
                }
                if (star != 0) {
                    star = star - 1;
                    List<ImageView> starImg = new ArrayList<ImageView>();
                    starImg.add(mGoodEvaluationStar1Img);
                    starImg.add(mGoodEvaluationStar2Img);
                    starImg.add(mGoodEvaluationStar3Img);
                    starImg.add(mGoodEvaluationStar4Img);
                    starImg.add(mGoodEvaluationStar5Img);
                    // After subtracting one, star is the last filled index. For example, rank 3
                    // gives star 2, so stars 0 to 2 are filled and 3 and 4 are white; a rank above
                    // 5 fills all five.
                    for (int i = 0; i < starImg.size(); i++) {
                        if (i <= star) {
                            starImg.get(i).setImageResource(R.drawable.shop_commodity_praise_stars);
                        } else {
                            starImg.get(i).setImageResource(R.drawable.my_order_to_be_evaluated_upload_stars_white);
                        }

                    }
                }
            }
            GoodsDetailsOrdinaryBean.DataBean.DianPu dianPu = data.getDianpu();
            // Without a shop, both the shop card and the bottom shop button are hidden, and
            // mShopId keeps its previous value.
            if (dianPu != null) {
                mShopId = dianPu.getSupplier_id();
                mGoodBottomShopLy.setVisibility(View.VISIBLE);
                mGoodShopLy.setVisibility(View.VISIBLE);
                MiLoadImageUtil.loadImageCircle(GoodDetailsActivityImpl.this, dianPu.getShop_logo(), mGoodShopPicImg);
                mGoodShopNameTv.setText(dianPu.getShop_name());
                // The zonghe score uses the same star rule as the review, for example 4 fills the
                // first four stars.
                int star = dianPu.getZonghe();
                if (star != 0) {
                    star = star - 1;
                    List<ImageView> starImg = new ArrayList<ImageView>();
                    starImg.add(mGoodShopStar1Img);
                    starImg.add(mGoodShopStar2Img);
                    starImg.add(mGoodShopStar3Img);
                    starImg.add(mGoodShopStar4Img);
                    starImg.add(mGoodShopStar5Img);
                    for (int i = 0; i < starImg.size(); i++) {
                        if (i <= star) {
                            starImg.get(i).setImageResource(R.drawable.shop_commodity_praise_stars);
                        } else {
                            starImg.get(i).setImageResource(R.drawable.my_order_to_be_evaluated_upload_stars_white);
                        }

                    }
                }
                mGoodShopGoodNumberTv.setText(dianPu.getGoods_num());
                mGoodShopCollectionNumber.setText(dianPu.getFensi_count());
                mGoodShopDescribeScoreTv.setText(dianPu.getC_rank());
                mGoodShopServiceScoreTv.setText(dianPu.getServ_rank());
                mGoodShopLogisticsScoreTv.setText(dianPu.getShipp_rank());
            } else {
                mGoodShopLy.setVisibility(View.GONE);
                mGoodBottomShopLy.setVisibility(View.GONE);
            }
            List<GoodsTJgoodslistBean> tjBean = data.getTjgoodslist();
            if(tjBean != null && tjBean.size() != 0) {
                // Groups the recommendations into pages of three and puts any leftover one or two
                // in a short last page. For example, 8 items give tjCount 2 and tjBeans 6, so
                // pages [0-2] and [3-5] come first and then [6, 7]; 7 items end with [6].
                int tjCount = tjBean.size() % 3;
                int tjBeans = 0;
                if (tjCount == 0) {
                    tjBeans = tjBean.size();
                } else if (tjCount == 1) {
                    tjBeans = tjBean.size() - 1;
                } else if (tjCount == 2) {
                    tjBeans = tjBean.size() - 2;
                }
                for (int i = 0; i < tjBeans; i += 3) {
                    ArrayList<GoodsTJgoodslistBean> beans = new ArrayList<GoodsTJgoodslistBean>();
                    beans.add(tjBean.get(i));
                    beans.add(tjBean.get(i + 1));
                    beans.add(tjBean.get(i + 2));
                    GoodsDetailsTJBean bean = new GoodsDetailsTJBean();
                    bean.setmGoodList(beans);
                    mTJList.add(bean);
                }
                if (tjCount == 1) {
                    ArrayList<GoodsTJgoodslistBean> beans = new ArrayList<GoodsTJgoodslistBean>();
                    beans.add(tjBean.get(tjBeans));
                    GoodsDetailsTJBean bean = new GoodsDetailsTJBean();
                    bean.setmGoodList(beans);
                    mTJList.add(bean);
                } else if (tjCount == 2) {
                    ArrayList<GoodsTJgoodslistBean> beans = new ArrayList<GoodsTJgoodslistBean>();
                    beans.add(tjBean.get(tjBeans));
                    beans.add(tjBean.get(tjBeans + 1));
                    GoodsDetailsTJBean bean = new GoodsDetailsTJBean();
                    bean.setmGoodList(beans);
                    mTJList.add(bean);
                }
                mGoodShopGoodsBanner.notifyDataSetChanged();
            }
            // An empty goodsinfo hides the whole description section.
            if (CheckStringEmptyUtils.isEmpty(data.getGoodsinfo())) {
                mLy3.setVisibility(View.GONE);
            } else {
                mLy3.setVisibility(View.VISIBLE);
                // Prepends a viewport meta tag and CSS that zeroes margins and stretches images to
                // full width, then loads the HTML with no base URL.
                mGoodDetailsWebView.loadDataWithBaseURL(null, "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>*{margin: 0; padding: 0;} img { width: 100%; }</style></header>" + data.getGoodsinfo(), "text/html", "utf-8", null);
            }
        }

        /**
         * 加入购物车
         *
         * @param quickType 0加入购物车  1立即购买
         */
        private void addToCar(int quickType) {
            // Posts act=add_cart to flow.php with the quantity text, the spec string, the goods id
            // and the quick flag. Quick 0 shows the server's message; quick 1 opens settlement
            // with the returned data as ID.
            WeakHashMap<String, String> map = new WeakHashMap<String, String>();
            map.put("act", "add_cart");
            map.put("number", mBottomNumber.getText().toString());
            map.put("spec", mSelectAttributeList);
            map.put("goods_id", mGoodsId);
            map.put("quick", quickType + "");
            MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "flow.php", 0, new MyOkHttpCallBack<StringBean>(GoodDetailsActivityImpl.this, StringBean.class) {
                @Override
                protected void onSuccess(StringBean bean) {
                    if (quickType == 0) {
                        showShortToast(bean.getMsg());
                    } else {
                        Intent intent = new Intent(GoodDetailsActivityImpl.this, CarSettlementActivity.class);
                        intent.putExtra("ID", bean.getData());
                        // ORDER_LIST_TYPE is 1 only for page type 0x9042 and 0 for the others.
                        intent.putExtra("ORDER_LIST_TYPE", mPageType == 0x9042 ? 1 : 0);
                        startActivity(intent);
                    }
                }
            });
        }

        private void share() {
            // Passes mShareBean as it stands, which is null until the details response has been
            // applied.
            ShareUtil.showShare(mShareBean);
        }

        @Override
        public void startLoading() {
            showLoading();
        }

        @Override
        public void stopLoading() {
            hineLoading();
        }

        @Override
        public void showToast(String content) {
            stopLoading();
            showShortToast(content);
        }

        @Override
        protected int setStatusBarColor() {
            return 0;
        }
        //选择优惠券
        public void showBottomDialog3() {
            // Same lazy build as showBottomDialog, for the coupon list view: detach bottomView3 if
            // it has a parent, then give it a bottom-anchored, screen-wide Dialog three fifths of
            // the screen tall.
            if (mDialog3 == null) {
                //移除子view，避免重复添加
                ViewParent parent = bottomView3.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(bottomView3);
                }
                //创建Dialog,设置样式
                mDialog3 = new Dialog(GoodDetailsActivityImpl.this, R.style.LoadingDialog);
                //设置dialog视图
                mDialog3.setContentView(bottomView3);
                //获取window窗口
                Window window = mDialog3.getWindow();
                //设置显示位置和大小
                window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.width = ScreenUtils.getScreenWidth(GoodDetailsActivityImpl.this);
                layoutParams.height = ScreenUtils.getScreenHeight(GoodDetailsActivityImpl.this) / 5 * 3;
                window.setAttributes(layoutParams);
            }
            mDialog3.show();
        }
    /**
     * 获取优惠券
     */
    private void getBONUS() {
        // Posts act=bonus_list for this goods id to bonus.php. The result replaces mCouponsList in
        // place, and the coupon adapter, which holds that same list, is notified.
        WeakHashMap<String, String> map = new WeakHashMap<String, String>();
        map.put("act", "bonus_list");
        map.put("id", mGoodsId);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "bonus.php", 0, new MyOkHttpCallBack<GodsBonusBean>(GoodDetailsActivityImpl.this, GodsBonusBean.class) {
            @Override
            protected void onSuccess(GodsBonusBean bean) {
                mCouponsList.clear();
                mCouponsList.addAll(bean.getData());
                mCarSelectCouponAdapter.notifyDataSetChanged();
            }
        });
    }
    //加载规格商品
    private void getSelectAttGoodsData(){
        // Posts the goods id and the joined attribute ids to plun.php with act=price. On success
        // the attribute sheet's price, inventory, attribute text and thumbnail are replaced with
        // the variant's values.
        WeakHashMap<String, String> map = new WeakHashMap<String, String>();
        map.put("act", "price");
        map.put("id", mGoodsId);
        map.put("attr", mSelectAttributeList);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "plun.php", 0, new MyOkHttpCallBack<SelectGoodsAttPriceBean>(this, SelectGoodsAttPriceBean.class) {
            @Override
            protected void onSuccess(SelectGoodsAttPriceBean bean) {
                stopLoading();
                mBottom2PriceTv.setText(getResources().getString(R.string.public_price) + bean.getData().getResult());
                mBottom2InventoryTv.setText(getResources().getString(R.string.public_the_remaining1) + bean.getData().getGoods_attr_number());
                mBottom2AttributeTv.setText(bean.getData().getGoods_attr());
                MiLoadImageUtil.loadImage(GoodDetailsActivityImpl.this, bean.getData().getGoods_attr_thumb(), mBottomImage);
            }
        });
    }

    /**
     * 设置收藏图标和状态
     */
    private void setCollectionView() {
        // Only the value 0 counts as not collected.
        if (isCollection == 0) {
            mTopCollectionImg.setImageResource(R.drawable.shop_commodity_collection);
        } else {
            mTopCollectionImg.setImageResource(R.drawable.shop_commodity_collection_yellow);
        }
    }

    /**
     * 加入收藏取消收藏
     */
    private void setCollectionData() {
        // Sends the same gzhu request to collect and to uncollect. On success the local flag is
        // flipped without reading the state back; for example, 0 becomes 1 and the icon turns
        // yellow.
        WeakHashMap<String, Object> map = new WeakHashMap<String, Object>();
        map.put("act", "gzhu");
        map.put("id", mGoodsId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "pre_sale.php", 0, new MyOkHttpCallBack<BaseBean>(GoodDetailsActivityImpl.this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean bean) {
                isCollection = (isCollection == 0) ? 1 : 0;
                setCollectionView();
            }
        });
    }

    /**
     * 距结束时间剩余的天数和小时
     *
     * @param endTime 结束时间（毫秒）
     */
    private String time(Long endTime) {
        // Splits the time left into whole days and whole hours and drops minutes. For example,
        // 90,000,000 ms left is 1 day (86,400,000) with 3,600,000 ms remaining, which gives 1天1小时;
        // an end already passed returns 0天0小时.
        long now = System.currentTimeMillis();//当前时间
        long endTime1 = endTime - now;
        if (endTime1 > 0) {
            long mDay = endTime1 / (1000 * 60 * 60 * 24);// 天
            String day = mDay + "天";
            long mHour = (endTime1 - (mDay * 60 * 60 * 24 * 1000)) / (1000 * 60 * 60);// 小时
            String hour = mHour + "小时";
            return day + hour;
        } else {
            return "0天0小时";
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view, cancels any pending pre-sale redirect timer and dismisses the
        // sheets, so nothing started by this screen keeps running after it is gone.
        super.onDestroy();
        if (mGoodDetailsWebView != null) {
            mGoodDetailsWebView.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        finishPage();
    }

    /**
     * Attribute-sheet thumbnail. It is set from goods_thumb in setViewData and replaced by the
     * variant's thumbnail in getSelectAttGoodsData.
     */
    private ImageView mBottomImage;
    //优惠劵对话框
    private Dialog mDialog3;
    //跳转预售详情的倒计时
    CountDownTimer timer;
}
