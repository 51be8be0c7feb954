/*
 * Shows one pre-sale booking item and lets the user reserve it by paying a deposit. The item id
 * comes from the "ID" intent extra, which initData stores in mActivityId. getData, run at the end
 * of initView, posts act=view to pre_sale.php, and setViewData then fills the views and the lists
 * the banners and adapters already hold. Picking one value in each specification group in the
 * bottom sheet sends an act=price query. The sheet's pay button, or the buy button when the item
 * has no groups, posts act=buy and opens the settlement page. mActivityId, mGoodsId, mShopId,
 * mSelectAttributeList and isCollection are filled by responses and read by the click handlers.
 */
package com.mi.shoppingmall.ui.goods;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.mi.shoppingmall.adapter.goods.GoodsBottomViewAdapter;
import com.mi.shoppingmall.adapter.goods.OpenToBookingGoodsBottomAttributeViewAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.GoodsDetailsTJBean;
import com.mi.shoppingmall.bean.OpenToBookingDetailsBean;
import com.mi.shoppingmall.bean.SelectGoodsAttPriceBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsCommentBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsTJgoodslistBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.car.OpenToBookingSettlementActivity;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.ui.main.ServiceActivity;
import com.mi.shoppingmall.ui.shops.ShopHomeActivity;
import com.mi.shoppingmall.util.FinalData;
import com.mi.shoppingmall.util.ItemFlowClickListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * @Description: 类的描述-预约详情
 */
public class OpenToBookingDetailsActivity extends ShopBaseActivity implements View.OnClickListener, BaseView {

    /**
     * Its height is the scroll offset where the second section starts; the scroll listener and the
     * tab taps in onClick both use it.
     */
    private LinearLayout mLy1;//top
    /**
     * Added to mLy1's height, its height gives the scroll offset where the third section starts.
     */
    private LinearLayout mLy2;//商品详情
    /**
     * Hidden by setViewData when the response has no goods description, and shown with the H5
     * content otherwise.
     */
    private LinearLayout mLy3;//商品详情

    /**
     * Pages come from mPicList; setViewData appends the picture URLs and then notifies the banner.
     */
    private ConvenientBanner mGoodBanner;//商品图片Banner
    private TextView mGoodName;//商品名称
    private TextView mPhoneOpenToBookingDepositTv;//预约定金
    private TextView mGoodOldPriceTv;//商品原价
    private TextView mGoodIntegralTv;//赠送积分
    private TextView mGoodPayTimeTv;//支付结束时间
    private TextView mGoodDiscountTv;//折扣
    private TextView mGoodEvaluationNumberTv;//商品评论数量
    private TextView mGoodPayTv;//商品完成支付后才能使用
    private TextView mGoodMembershipGradeTv;//会员级别折扣
    private TextView mGoodParametersTv;//参数
    private TextView mGoodAttributeTv;//商品属性

    private LinearLayout mGoodEvaluationLy;//商品评论Layout
    private TextView mGoodEvaluationTitleTv;//商品评论-标题
    private TextView mGoodEvaluationProportionTv;//商品评论-评论比例
    private TextView mGoodEvaluationSeeMoreTv;//商品评论-查看更多
    private ImageView mGoodEvaluationUserPicImg;//商品评论 用户头像
    private TextView mGoodEvaluationUserNameTv;//商品评论 用户名称
    private TextView mGoodEvaluationUserSpecificationsTv;//商品评论 商品规格
    private ImageView mGoodEvaluationStar1Img;//商品评论 星星
    private ImageView mGoodEvaluationStar2Img;//商品评论 星星
    private ImageView mGoodEvaluationStar3Img;//商品评论 星星
    private ImageView mGoodEvaluationStar4Img;//商品评论 星星
    private ImageView mGoodEvaluationStar5Img;//商品评论 星星
    private TextView mGoodEvaluationContentTv;//商品评论 商品评论内容
    private TextView mGoodEvaluationAllTv;//商品评论 查看全部

    private LinearLayout mGoodShopLy;//商品shop
    private ImageView mGoodShopPicImg;//商品shop 头像
    private TextView mGoodShopNameTv;//商品shop 名称
    private TextView mGoodShopScoreTv;//商品shop 评分
    private ImageView mGoodShopStar1Img;//店铺评分 星星
    private ImageView mGoodShopStar2Img;//店铺评分 星星
    private ImageView mGoodShopStar3Img;//店铺评分 星星
    private ImageView mGoodShopStar4Img;//店铺评分 星星
    private ImageView mGoodShopStar5Img;//店铺评分 星星
    private TextView mGoodShopAllGoodsTv;//商品shop 全部商品
    private TextView mGoodShopToShopTv;//商品shop 进店
    private TextView mGoodShopGoodNumberTv;//商品shop 商品总数量
    private TextView mGoodShopCollectionNumber;//商品shop 收藏数量
    private TextView mGoodShopDescribeScoreTv;//店铺评分 评分
    private TextView mGoodShopServiceScoreTv;//店铺评分 服务
    private TextView mGoodShopLogisticsScoreTv;//店铺评分 物流
    /**
     * Each page is one GoodsDetailsTJBean from mTJList, holding up to three recommended goods.
     */
    private ConvenientBanner mGoodShopGoodsBanner;//商品shop 展示商品

    private LinearLayout mHomeGoodsLy1;//为你推荐

    private LinearLayout mGoodBottomShopLy;//底部 shop
    private LinearLayout mGoodBottomCustomerServiceLy;//底部 客服
    private LinearLayout mGoodBottomCarLy;//底部 购物车
    private TextView mGoodBottomByTv;//底部 购买按钮

    private AppCompatImageView mTopBackImg;//top 返回
    private TextView mTopTitleTv1;
    private TextView mTopTitleTv2;
    private TextView mTopTitleTv3;
    private LinearLayout mTopLy;
    private AppCompatImageView mTopCollectionImg;//top 收藏
    private AppCompatImageView mTopShareImg;//top 分享

    private LinearLayout mWebViewLy;
    private WebView mGoodDetailsWebView;//商品详情 H5

    /**
     * Inflated once in initView and reused as the content of mDialog1 each time that dialog is
     * rebuilt.
     */
    private View mBottomView1;//商品参数
    private TextView mBottomTitleTv;
    /**
     * Inflated once in initView and reused as the content of mDialog2; its pay button is reachable
     * only while mDialog2 shows it.
     */
    private View mBottomView2;//商品属性
    private RecyclerView mBottomRecycler;//商品参数

    private TextView mBottomCloseTv;//商品参数-关闭
    private ImageView mBottomImage;//商品信息图片
    private TextView mBottom2PriceTv;//商品信息价格
    private TextView mBottom2InventoryTv;//商品信息库存
    private TextView mBottom2AttributeTv;//商品信息属性
    private RecyclerView mBottom2Recycler;//商品属性显示
    private TextView mBottom2AddCarTv;//商品属性加入购物车

    /**
     * The plus button steps the count up only while it is below 99, so it never pushes the count
     * past 99.
     */
    private TextView mBottomAdd;//商品属性加number
    /**
     * The minus button steps the count down only while it is above 1, so it never takes the count
     * below 1.
     */
    private TextView mBottomSubtract;//商品属性减number
    /**
     * Read as text, trimmed, by both the price query and the buy request; the buttons parse it and
     * write it back.
     */
    private EditText mBottomNumber;//商品属性number

    /**
     * Built lazily by showBottomDialog, hidden by the close button so it can be reused, and
     * dismissed and nulled by finishPage.
     */
    private Dialog mDialog1;//弹窗view
    /**
     * Built lazily by showBottomDialogAttribute; it is dismissed and nulled after a successful pay
     * tap and in finishPage, so the next show rebuilds it.
     */
    private Dialog mDialog2;//弹窗view

    /**
     * The parameters adapter holds this same list, so setViewData clears and refills it in place
     * instead of replacing it.
     */
    private ArrayList<GoodsBottomViewAdapter.BottomAttributeView> mDataList1 = new ArrayList<>();

    private ArrayList<String> mPicList = new ArrayList<>();//商品图片集合
    /**
     * Filled by setViewData in pages of three; the recommendation banner's click handler indexes
     * it by page position.
     */
    private ArrayList<GoodsDetailsTJBean> mTJList = new ArrayList<>();//为您推荐集合
    /**
     * The spec groups; each value's select flag records the user's choice and is the only
     * selection state the pay and price code reads.
     */
    private ArrayList<GoodsSelectAttributeBean> mAttributeList = new ArrayList<>();//商品属性集合
    private GoodsBottomViewAdapter mGoodsBottomViewAdapter;//商品参数
    private OpenToBookingGoodsBottomAttributeViewAdapter mGoodsBottomAttributeViewAdapter;//商品属性

    /**
     * Sent as "id" for view and collection, "pre_sale_id" for buy, "act_id" for price, and as "ID"
     * to the comment list page.
     */
    private String mActivityId = "";
    /**
     * Stays empty until a response carries a shop, and the three shop entry points do nothing
     * while it is empty.
     */
    private String mShopId = "";
    /**
     * Comes from the view response; it is the "id" in the price query and the "ID" passed to the
     * service page.
     */
    private String mGoodsId = "";
    /**
     * Value ids of the chosen specs, one per group in group order and joined by commas, for
     * example "5,9"; stays "" until a full selection is made.
     */
    private String mSelectAttributeList = "";

    /**
     * Flipped locally after each successful collection request rather than read back from the
     * server.
     */
    private int isCollection = 0;//0 未收藏 1 已收藏
    private LinearLayout mGoodsListLy;//为你推荐

    @Override
    protected Object setLayout() {
        return R.layout.activity_open_to_booking_details;
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used; every request is sent straight from this activity through
        // MiSendRequestOkHttp.
        return null;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected void initData() {
        // Replaces the empty default; getStringExtra gives null when the caller passed no "ID"
        // extra.
        mActivityId = getIntent().getStringExtra("ID");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTopLy = findViewById(R.id.top_ly);
        mGoodsListLy = findViewById(R.id.goods_list_ly);
        // setPadding takes raw pixels, so the side inset is 20 px whatever the screen density.
        mGoodsListLy.setPadding(20, 0, 20, 0);
        // titleBar lets ImmersionBar pad the top bar below the status bar, and keyboardEnable
        // adjusts the layout when the soft keyboard opens.
        ImmersionBar.with(this)
                .titleBar(mTopLy)
                .keyboardEnable(true)
                .init();
        mGoodScroll = findViewById(R.id.good_scroll);
        mViewLy = findViewById(R.id.view_ly);
        mLy1 = findViewById(R.id.ly1);
        mGoodBanner = findViewById(R.id.good_banner);
        mGoodName = findViewById(R.id.good_name);
        mPhoneOpenToBookingDepositTv = findViewById(R.id.phone_open_to_booking_deposit_tv);
        mGoodOldPriceTv = findViewById(R.id.good_old_price_tv);
        mGoodIntegralTv = findViewById(R.id.good_integral_tv);
        mGoodPayTimeTv = findViewById(R.id.good_pay_time_tv);
        mGoodDiscountTv = findViewById(R.id.good_discount_tv);
        mGoodEvaluationNumberTv = findViewById(R.id.good_evaluation_number_tv);
        mGoodPayTv = findViewById(R.id.good_pay_tv);
        mGoodMembershipGradeTv = findViewById(R.id.good_membership_grade_tv);
        mGoodParametersTv = findViewById(R.id.good_parameters_tv);
        mGoodAttributeTv = findViewById(R.id.good_attribute_tv);

        mLy2 = findViewById(R.id.ly2);
        mGoodEvaluationLy = findViewById(R.id.good_evaluation_ly);
        mGoodEvaluationTitleTv = findViewById(R.id.good_evaluation_title_tv);
        mGoodEvaluationProportionTv = findViewById(R.id.good_evaluation_proportion_tv);
        mGoodEvaluationSeeMoreTv = findViewById(R.id.good_evaluation_see_more_tv);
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
        mGoodShopLy = findViewById(R.id.good_shop_ly);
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
        mGoodBottomByTv = findViewById(R.id.good_bottom_by_tv);
        mTopBackImg = findViewById(R.id.top_back_img);
        mTopTitleTv1 = findViewById(R.id.top_title_tv1);
        mTopTitleTv2 = findViewById(R.id.top_title_tv2);
        mTopTitleTv3 = findViewById(R.id.top_title_tv3);

        mTopCollectionImg = findViewById(R.id.top_collection_img);
        mTopShareImg = findViewById(R.id.top_share_img);
        mWebViewLy = findViewById(R.id.good_details_web_view_ly);
        // Keeps the H5 area at least a third of the screen tall before any content loads, for
        // example 640 px on a 1920 px tall screen.
        mWebViewLy.setMinimumHeight(ScreenUtils.getScreenHeight(this) / 3);

        // Inflated with no parent, so the view stays detached until a dialog takes it through
        // setContentView.
        mBottomView1 = LayoutInflater.from(this).inflate(R.layout.bottom_goods_parameters, null, false);
        mBottomView1.setMinimumWidth(ScreenUtils.getScreenWidth(this));
        mBottomTitleTv = mBottomView1.findViewById(R.id.bottom_title);
        mBottomRecycler = mBottomView1.findViewById(R.id.bottom_recy);
        mBottomCloseTv = mBottomView1.findViewById(R.id.bottom_close_tv);
        mBottomCloseTv.setOnClickListener(this);
        // The adapter gets mDataList1 itself, so filling that list and calling setNewData both
        // feed the same rows.
        mGoodsBottomViewAdapter = new GoodsBottomViewAdapter(R.layout.item_bottom_goods_parameters, mDataList1, R.color.color_main);
        mBottomRecycler.setLayoutManager(new LinearLayoutManager(this));
        mBottomRecycler.setAdapter(mGoodsBottomViewAdapter);

        mBottomView2 = LayoutInflater.from(this).inflate(R.layout.bottom_goods_attribute, null, false);
        mBottomView2.setMinimumWidth(ScreenUtils.getScreenWidth(this));
        mBottom2AddCarTv = mBottomView2.findViewById(R.id.bottom_add_car_tv);
        // The shared attribute layout is relabelled as a pay-now button here; its clicks still
        // reach the bottom_add_car_tv case in onClick.
        mBottom2AddCarTv.setText(R.string.phone_open_to_booking_deposit_pay_now);
        mBottomImage = mBottomView2.findViewById(R.id.bottom_good_pic_img);
        mBottom2PriceTv = mBottomView2.findViewById(R.id.bottom_good_price_tv);
        mBottom2InventoryTv = mBottomView2.findViewById(R.id.bottom_good_inventory_tv);
        mBottom2AttributeTv = mBottomView2.findViewById(R.id.bottom_good_attribute_tv);
        mBottom2Recycler = mBottomView2.findViewById(R.id.bottom_recy);

        mBottomAdd = mBottomView2.findViewById(R.id.item_goods_number_add);
        mBottomSubtract = mBottomView2.findViewById(R.id.item_goods_number_subtract);
        mBottomNumber = mBottomView2.findViewById(R.id.item_goods_number);
        mBottomSubtract.setOnClickListener(this);
        mBottomAdd.setOnClickListener(this);
        mBottom2AddCarTv.setOnClickListener(this);

        mGoodEvaluationSeeMoreTv.setOnClickListener(this);
        // The attribute adapter shares mAttributeList, so the select flags set in the flow
        // listener are the ones drawn.
        mGoodsBottomAttributeViewAdapter = new OpenToBookingGoodsBottomAttributeViewAdapter(R.layout.item_bottom_good_attribute, mAttributeList);
        mBottom2Recycler.setLayoutManager(new LinearLayoutManager(this));
        mBottom2Recycler.setAdapter(mGoodsBottomAttributeViewAdapter);

        mGoodDetailsWebView = findViewById(R.id.good_details_web_view);
        mTopCollectionImg.setOnClickListener(this);
        mTopShareImg.setOnClickListener(this);
        mTopTitleTv1.setOnClickListener(this);
        mTopTitleTv2.setOnClickListener(this);
        mTopTitleTv3.setOnClickListener(this);
        // Fades the top bar in over the first screen height of scrolling, then highlights the tab
        // for the section being viewed.
        mGoodScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade zone is the top bar height plus the status bar height; with a 120 px
                // bar and a 60 px status bar it is 180 px, and scrollY 90 gives fraction 0.5,
                // which puts the background halfway between transparent and its final colour.
                int defaultHeight = mTopLy.getHeight() + ScreenUtils.getStatusHeight(OpenToBookingDetailsActivity.this);
                if (scrollY < defaultHeight) {
                    float fraction = (float) scrollY / defaultHeight;
                    Integer evaluate1 = ArgbEvaluatorCompat.getInstance().evaluate(fraction,
                            Color.argb(0, 225, 225, 225),
                            Color.argb(225, 225, 225, 225));
                    Integer evaluate2 = ArgbEvaluatorCompat.getInstance().evaluate(fraction,
                            Color.argb(225, 248, 161, 10),
                            Color.argb(225, 51, 51, 51));
                    // The same interpolated colour goes to the top bar, the status bar and the
                    // navigation bar, so all three fade together.
                    mTopLy.setBackgroundColor(evaluate1);
                    // Inside the fade zone the first tab is always the highlighted one.
                    mTopTitleTv1.setTextColor(getResources().getColor(R.color.default_color));
                    mTopTitleTv2.setTextColor(getResources().getColor(R.color.color_333));
                    mTopTitleTv3.setTextColor(getResources().getColor(R.color.color_333));
                    ImmersionBar.with(OpenToBookingDetailsActivity.this)
                            .statusBarColorInt(evaluate1)
                            .navigationBarColorInt(evaluate1)
                            .init();
                } else {
                    // Past the fade zone all three bars use the fixed end colour of the fade.
                    mTopLy.setBackgroundColor(Color.argb(225, 225, 225, 225));
                    ImmersionBar.with(OpenToBookingDetailsActivity.this)
                            .statusBarColorInt(Color.argb(225, 225, 225, 225))
                            .navigationBarColorInt(Color.argb(225, 225, 225, 225))
                            .init();
                    // The tab follows the section offsets; with mLy1 1500 px and mLy2 800 px tall,
                    // scrollY 2000 lights tab 2 and scrollY 2400 lights tab 3.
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
                // Dismisses both bottom sheets before finishing so no dialog window outlives the
                // page.
                finishPage();
                finish();
            }
        });
        mGoodEvaluationAllTv.setOnClickListener(this);
        // Holders are created per page from mPicList, and the banner turns every 4000 ms.
        mGoodBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerImageHolderView(OpenToBookingDetailsActivity.this, itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, mPicList)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_main})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(4000);
        // Looping is off, so the user pages through the recommendation groups from first to last
        // and stops at the ends.
        mGoodShopGoodsBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                BannerGoodsDetailsHolderView view = new BannerGoodsDetailsHolderView(mGoodShopGoodsBanner, itemView);
                view.setOnItemChildClickListener(new BannerGoodsDetailsHolderView.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View view, int mPosition) {
                        // mPosition picks the page in mTJList and the tapped child id picks slot
                        // 0, 1 or 2 within that page's goods list.
                        Intent intent = new Intent(OpenToBookingDetailsActivity.this, GoodDetailsActivityImpl.class);
                        // This fixed value is passed through as the PAGE_TYPE extra to the details
                        // screen.
                        intent.putExtra("PAGE_TYPE", 36929);
                        switch (view.getId()) {
                            case R.id.item_goods_ly1:
                                intent.putExtra("ID", mTJList.get(mPosition).getmGoodList().get(0).getGoods_id());
                                break;
                            case R.id.item_goods_ly2:
                                intent.putExtra("ID", mTJList.get(mPosition).getmGoodList().get(1).getGoods_id());
                                break;
                            case R.id.item_goods_ly3:
                                intent.putExtra("ID", mTJList.get(mPosition).getmGoodList().get(2).getGoods_id());
                                break;
                        }
                        startActivity(intent);
                    }
                });
                return view;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_goods_details_more;
            }
        }, mTJList)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_main})
                .setCanLoop(false)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Called when the user taps a value in spec group mPosition; mSet holds the selected
        // indexes within that group.
        mGoodsBottomAttributeViewAdapter.setmItemFlowClickListener(new ItemFlowClickListener() {
            @Override
            public void itemFlowClickListener(int mPosition, Set<Integer> mSet) {
                List<GoodsSelectAttributeBean.ValuesBean> mAttValues = mAttributeList.get(mPosition).getValues();
                // The loop leaves mSelectPosition at the last index the set yields, and that value
                // alone is marked selected.
                int mSelectPosition = 0;
                for (Integer integer : mSet) {
                    mSelectPosition = integer;
                }
                // An empty set means the user cleared the group, so every value in it is
                // deselected and no query is sent.
                if (mSet.size() != 0) {
                    for (int i = 0; i < mAttValues.size(); i++) {
                        if (i == mSelectPosition) {
                            mAttValues.get(i).setSelect(true);
                        } else {
                            mAttValues.get(i).setSelect(false);
                        }
                    }

                    // Rebuilds the full selection from scratch on every tap, taking the first
                    // selected value in each group.
                    StringBuffer mStringBuffer = new StringBuffer();
                    StringBuffer mNameStringBuffer = new StringBuffer();
                    boolean isSelectAll = true;
                    for (int i = 0; i < mAttributeList.size(); i++) {
                        boolean isSelectOne = false;
                        for (GoodsSelectAttributeBean.ValuesBean valuesBean : mAttributeList.get(i).getValues()) {
                            if (valuesBean.isSelect()) {
                                isSelectOne = true;
                                mStringBuffer.append(valuesBean.getId());
                                mStringBuffer.append(",");

                                mNameStringBuffer.append(valuesBean.getLabel());
                                mNameStringBuffer.append(",");
                                break;
                            }
                        }
                        // As soon as one group has nothing selected the scan stops and no price
                        // query is sent.
                        if (!isSelectOne) {
                            isSelectAll = false;
                            break;
                        }
                    }
                    // With groups Colour (id 5, "Red") and Size (id 9, "L") both chosen, the ids
                    // become "5,9" and the labels "Red,L" once the trailing comma is cut.
                    if (isSelectAll) {
                        // When there are no groups the outer loop never runs and the buffer is
                        // empty, so this guard skips the query.
                        if (mStringBuffer.length() > 0) {
                            String substring = mStringBuffer.substring(0, mStringBuffer.length() - 1);
                            mSelectAttributeList = substring;
                            // mSelectAttributeList must be stored before this call because the
                            // price request reads it.
                            getSelectAttGoodsData();
                            String substring1 = mNameStringBuffer.substring(0, mNameStringBuffer.length() - 1);
                            mGoodAttributeTv.setText(substring1);
                        }
                    }
                } else {
                    for (int i = 0; i < mAttValues.size(); i++) {
                        mAttValues.get(i).setSelect(false);
                    }
                }
            }
        });
        mGoodBottomShopLy.setOnClickListener(this);
        mGoodBottomCustomerServiceLy.setOnClickListener(this);
        mGoodBottomCarLy.setOnClickListener(this);
        mGoodBottomByTv.setOnClickListener(this);
        // Makes the picture banner square at the full screen width, once, on the first layout
        // pass.
        mGoodBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGoodBanner.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(OpenToBookingDetailsActivity.this);
                layoutParams.height = layoutParams.width;
                // The listener is removed before setLayoutParams, so the layout pass that call
                // causes does not run this code again.
                mGoodBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mGoodBanner.setLayoutParams(layoutParams);
            }
        });
        mGoodDetailsWebView.getSettings().setSupportZoom(true);
        mGoodDetailsWebView.getSettings().setBuiltInZoomControls(false);// 设置内置的缩放控件。若为false，则该WebView不可缩放
        mGoodDetailsWebView.getSettings().setDisplayZoomControls(true);// 显示原生的缩放控件
        mGoodDetailsWebView.getSettings().setBlockNetworkImage(false);//不阻止网络图片加载
        mGoodDetailsWebView.getSettings().setLoadsImagesAutomatically(true);//自动加载图片
        mGoodDetailsWebView.getSettings().setDefaultTextEncodingName("utf-8");//设置编码格式
        mGoodDetailsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
            }
        });
        // Runs last so the adapters and banners are bound to their lists before setViewData fills
        // and notifies them.
        getData();
    }

    /**
     * @Description: 提交数据到接口
     */
    private void addToCar() {
        // Sends the buy request; the loader is stopped in the success callback, which opens
        // settlement.
        showLoading();
        WeakHashMap<String, String> mParams = new WeakHashMap<>();
        mParams.put("act", "buy");
        mParams.put("attr", mSelectAttributeList);
        mParams.put("pre_sale_id", mActivityId);
        // When the buy button skips the sheet because there are no spec groups, this still reads
        // the sheet's count field.
        mParams.put("number", mBottomNumber.getText().toString().trim());

        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), mParams, "pre_sale.php", 0, new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
            @Override
            protected void onSuccess(StringBean result) {
                stopLoading();
                Intent intent = new Intent(OpenToBookingDetailsActivity.this, OpenToBookingSettlementActivity.class);
                // The settlement page gets the returned data string as "ID" and the booking id as
                // "ACT_ID".
                intent.putExtra("ID", result.getData());
                intent.putExtra("ACT_ID", mActivityId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A single handler for most clickable views, dispatched on view id.
        switch (v.getId()) {
            case R.id.top_back_img:
                break;
            case R.id.top_title_tv1:
                // Each tab scrolls to the same offsets the scroll listener uses as section
                // boundaries, so the matching tab then lights up.
                mGoodScroll.scrollTo(0, 0);
                break;
            case R.id.top_title_tv2:
                mGoodScroll.scrollTo(0, mLy1.getHeight());
                break;
            case R.id.top_title_tv3:
                mGoodScroll.scrollTo(0, mLy1.getHeight() + mLy2.getHeight());
                break;
            case R.id.top_collection_img:
                // Sends the toggle request directly; no login check is made first.
                setCollectionData();
                break;
            case R.id.top_share_img:
                // Sharing requires login; return skips the rest of onClick for guests.
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                break;
            case R.id.good_membership_grade_tv:
                // Colour and data are set again before each show so the sheet shows the current
                // parameter rows.
                mGoodsBottomViewAdapter.setContentColor(R.color.color_main);
                mGoodsBottomViewAdapter.setNewData(mDataList1);
                showBottomDialog();
                break;
            case R.id.good_parameters_tv:
                break;
            case R.id.good_attribute_tv:
                // Opening the spec sheet requires login, and an item with no spec groups only gets
                // a toast.
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (mAttributeList.size() != 0) {
                    showBottomDialogAttribute();
                } else {
                    showShortToast(R.string.please_select_goods_att_no);
                }
                break;
            case R.id.item_goods_number_add:
                // Text that does not parse counts as 0 and becomes 1; 98 becomes 99, and 99 stays
                // 99.
                int mInt2 = 0;
                try {
                    mInt2 = Integer.parseInt(mBottomNumber.getText().toString().trim());
                } catch (NumberFormatException e) {
                }
                if (mInt2 < 99) {
                    mInt2 = mInt2 + 1;
                }
                mBottomNumber.setText("" + mInt2);
                break;
            case R.id.item_goods_number_subtract:
                // Text that does not parse counts as 1 and stays 1; 5 becomes 4, and 1 stays 1.
                int mInt3 = 1;
                try {
                    mInt3 = Integer.parseInt(mBottomNumber.getText().toString().trim());
                } catch (NumberFormatException e) {
                }
                if (mInt3 > 1) {
                    mInt3 = mInt3 - 1;
                }
                mBottomNumber.setText("" + mInt3);
                break;
            case R.id.bottom_add_car_tv:
                // The pay button in the spec sheet checks that every group has a choice before
                // buying.
                StringBuffer mStringBuffer = new StringBuffer();
                boolean isSelectAll = true;
                for (int i = 0; i < mAttributeList.size(); i++) {
                    boolean isSelectOne = false;
                    for (GoodsSelectAttributeBean.ValuesBean valuesBean : mAttributeList.get(i).getValues()) {
                        if (valuesBean.isSelect()) {
                            isSelectOne = true;
                            mStringBuffer.append(valuesBean.getId());
                            mStringBuffer.append(",");
                            break;
                        }
                    }
                    if (!isSelectOne) {
                        isSelectAll = false;
                        // Only the first group with no choice is named in the toast, and the sheet
                        // stays open.
                        showShortToast(getResources().getString(R.string.public_please_select) + " " + mAttributeList.get(i).getName());
                        break;
                    }
                }
                if (isSelectAll) {
                    // With no spec groups the loop never runs, so the buy goes out with an empty
                    // attr value.
                    String substring = "";
                    if (mStringBuffer.length() > 0) {
                        substring = mStringBuffer.substring(0, mStringBuffer.length() - 1);
                    }
                    mSelectAttributeList = substring;
                    addToCar();
                    // mDialog2 is not null here because this button lives only in mBottomView2,
                    // which only mDialog2 shows; nulling it makes the next show build a fresh
                    // dialog.
                    mDialog2.dismiss();
                    mDialog2 = null;
                }
                break;
            case R.id.bottom_close_img:
                if (mDialog1 != null) {
                    // hide rather than dismiss keeps mDialog1 so showBottomDialog can show it
                    // again without rebuilding.
                    mDialog1.hide();
                }
                break;
            case R.id.bottom_close_tv:
                if (mDialog1 != null) {
                    mDialog1.hide();
                }
                break;
            case R.id.good_evaluation_see_more_tv:
            case R.id.good_evaluation_all_tv:
                // Both comment links open the comment list keyed by the booking id, not the goods
                // id.
                Intent intent1 = new Intent(this, GoodsEvaluationListActivityImpl.class);
                intent1.putExtra("ID", mActivityId);
                startActivity(intent1);
                break;
            case R.id.good_shop_to_shop_tv:
            case R.id.good_shop_all_goods_tv:
            case R.id.good_bottom_shop_ly:
                // The three shop entry points share this branch and do nothing until a response
                // has supplied a shop id.
                if (!mShopId.isEmpty()) {
                    Intent intent = new Intent(this, ShopHomeActivity.class);
                    intent.putExtra("ID", mShopId);
                    startActivity(intent);
                }
                break;
            case R.id.good_bottom_customer_service_ly:
                Intent intent2 = new Intent(this, ServiceActivity.class);
                // mGoodsId is still empty if this is tapped before the view response arrives.
                intent2.putExtra("ID", mGoodsId);
                startActivity(intent2);
                break;
            case R.id.good_bottom_car_ly:
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // The cart is reached by asking MainActivity to open its cart page index.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("PAGE_INDEX", FinalData.PAGE_CAR);
                startActivity(intent);
                break;
            case R.id.good_bottom_by_tv:
                //立即购买
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // Items with spec groups must go through the sheet so a full selection is made;
                // items without groups buy at once with mSelectAttributeList still "".
                if (mAttributeList.size() != 0) {
                    showBottomDialogAttribute();
                } else {
                    addToCar();
                }
                break;
        }

    }

    /**
     * Builds the parameters dialog on first use, or after finishPage has nulled it, and shows it
     * on every call.
     */
    public void showBottomDialog() {
        if (mDialog1 == null) {
            // A view can have only one parent, so the content is detached from any earlier dialog
            // before setContentView attaches it again.
            ViewGroup parent = (ViewGroup) mBottomView1.getParent();
            if (parent != null) {
                parent.removeView(mBottomView1);
            }
            mDialog1 = new Dialog(this, R.style.LoadingDialog);
            mDialog1.setContentView(mBottomView1);
            Window dialogWindow = mDialog1.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            //获得window窗口的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            //设置窗口宽度为充满全屏
            lp.width = ScreenUtils.getScreenWidth(this);
            //设置窗口高度为屏幕高度的3/5
            lp.height = ScreenUtils.getScreenHeight(this) / 5 * 3;
            //将属性设置给窗口
            dialogWindow.setAttributes(lp);
        }
        mDialog1.show();
    }

    /**
     * Same layout and sizing as showBottomDialog, but for the spec sheet, which is rebuilt after
     * each successful pay tap nulls it.
     */
    public void showBottomDialogAttribute() {
        if (mDialog2 == null) {
            // Needed because a rebuilt dialog reuses mBottomView2 while the view may still be
            // attached to the dismissed dialog.
            ViewGroup parent = (ViewGroup) mBottomView2.getParent();
            if (parent != null) {
                parent.removeView(mBottomView2);
            }
            mDialog2 = new Dialog(this, R.style.LoadingDialog);
            mDialog2.setContentView(mBottomView2);
            Window dialogWindow = mDialog2.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            //获得window窗口的属性
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            //设置窗口宽度为充满全屏
            lp.width = ScreenUtils.getScreenWidth(this);
            //设置窗口高度为屏幕高度的3/5
            lp.height = ScreenUtils.getScreenHeight(this) / 5 * 3;
            //将属性设置给窗口
            dialogWindow.setAttributes(lp);
        }
        mDialog2.show();
    }


    CountDownTimer timer;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView before the activity goes, then finishPage dismisses any open sheet.
        if (mGoodDetailsWebView != null) {
            mGoodDetailsWebView.destroy();
        }
        timer = null;
        finishPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the WebView and turns JavaScript on each time the page comes to the front; the
        // view is already set in initView.
        mGoodDetailsWebView.onResume();
        mGoodDetailsWebView.getSettings().setJavaScriptEnabled(true);
    }


    //页面结束
    private void finishPage() {
        // Safe to call twice, as the back button and onDestroy both do, because each dialog is
        // nulled once dismissed.
        if (mDialog1 != null) {
            mDialog1.dismiss();
            mDialog1 = null;
        }
        if (mDialog2 != null) {
            mDialog2.dismiss();
            mDialog2 = null;
        }
    }

    private NestedScrollView mGoodScroll;
    private LinearLayout mViewLy;

    //获取网络数据
    private void getData() {
        // Posts act=view for the booking id; the success callback passes the whole response to
        // setViewData.
        showLoading();
        WeakHashMap<String, String> mParams = new WeakHashMap<>();
        mParams.put("act", "view");
        mParams.put("id", mActivityId);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), mParams, "pre_sale.php", 0, new MyOkHttpCallBack<OpenToBookingDetailsBean>(this, OpenToBookingDetailsBean.class) {
            @Override
            protected void onSuccess(OpenToBookingDetailsBean result) {
                setViewData(result);
            }
        });
    }

    //设置数据
    private void setViewData(OpenToBookingDetailsBean result) {
        // The code reads fields from this object directly, so the response must carry a data
        // object.
        OpenToBookingDetailsBean.DataBean mData = result.getData();
        mGoodsId = mData.getGoods_id();

        isCollection = mData.getIs_collet();
        setCollectionView();

        // The lists are cleared and refilled in place because the adapters hold these same
        // instances.
        mDataList1.clear();
        mDataList1.addAll(result.getData().getRank_price_list());
        mAttributeList.clear();
        mAttributeList.addAll(mData.getSpecification());
        //商品提交view
        MiLoadImageUtil.loadImage(this, mData.getGoods_thumb(), mBottomImage);
        // The starting price and stock in the sheet; a price query after a full selection
        // overwrites them.
        mBottom2PriceTv.setText(getResources().getString(R.string.public_price) + mData.getFormated_cur_price());
        mBottom2InventoryTv.setText(getResources().getString(R.string.public_the_remaining1) + mData.getGoods_number());
        //预约定金
        mPhoneOpenToBookingDepositTv.setText("" + mData.getFormated_deposit());
        //商品原价
        mGoodOldPriceTv.setText("" + mData.getFormated_cur_price());
        //商品名称
        mGoodName.setText(mData.getAct_name());
        //折扣
        mGoodDiscountTv.setText(getResources().getString(R.string.discount) + mData.getZhekou());
        //商品评价数量
        mGoodEvaluationNumberTv.setText(mData.getComment_count() + getResources().getString(R.string.evaluation_number));
        //支付结束时间
        mGoodPayTimeTv.setText(getResources().getString(R.string.phone_open_to_booking_pay_time) + mData.getEnd_time());
        //积分
        mGoodIntegralTv.setText(getResources().getString(R.string.public_giving) + mData.getGift_integral() + getResources().getString(R.string.residue_score2));
        //商品图片
        for (OpenToBookingDetailsBean.DataBean.PicturesBean picturesBean : mData.getPictures()) {
            // URLs are appended to the list the banner holds, and notifyDataSetChanged then makes
            // the banner show them.
            mPicList.add(picturesBean.getImg_url());
        }

        mGoodBanner.notifyDataSetChanged();
        //商品评论
        if (mData.getCommentlist().size() != 0) {
            mGoodEvaluationLy.setVisibility(View.VISIBLE);
            mGoodEvaluationTitleTv.setText(getResources().getString(R.string.goods_evaluation_title) + "(" + mData.getComment_count() + ")");
            GoodsCommentBean goodsCommentBean = mData.getCommentlist().get(0);
            MiLoadImageUtil.loadImage(this, goodsCommentBean.getHeadimg(), mGoodEvaluationUserPicImg);
            mGoodEvaluationUserNameTv.setText(goodsCommentBean.getUser_name());
            mGoodEvaluationUserSpecificationsTv.setText(goodsCommentBean.getGuige());
            mGoodEvaluationContentTv.setText(goodsCommentBean.getContent());
            //星星
            int mInt1 = 1;
            try {
                mInt1 = Integer.parseInt(goodsCommentBean.getComment_rank());
            } catch (Exception e) {
            }
            // A rank of 0 leaves the star images as the layout draws them.
            if (mInt1 != 0) {
                mInt1 = mInt1 - 1;
                ArrayList<ImageView> mDataList = new ArrayList<>();
                mDataList.add(mGoodEvaluationStar1Img);
                mDataList.add(mGoodEvaluationStar2Img);
                mDataList.add(mGoodEvaluationStar3Img);
                mDataList.add(mGoodEvaluationStar4Img);
                mDataList.add(mGoodEvaluationStar5Img);
                for (int i = 0; i < mDataList.size(); i++) {
                    if (i <= mInt1) {
                        mDataList.get(i).setImageResource(R.drawable.shop_commodity_praise_stars);
                    } else {
                        mDataList.get(i).setImageResource(R.drawable.my_order_to_be_evaluated_upload_stars_white);
                    }
                }
            }
        } else {
            mGoodEvaluationLy.setVisibility(View.GONE);
        }

        //商品shop
        OpenToBookingDetailsBean.DataBean.ShopBean mShop = mData.getShop();
        // Without a shop both the shop block and the bottom shop button are hidden, and mShopId
        // stays empty.
        if (mShop != null) {
            mShopId = mShop.getSuppid();
            mGoodBottomShopLy.setVisibility(View.VISIBLE);
            mGoodShopLy.setVisibility(View.VISIBLE);
            MiLoadImageUtil.loadImage(this, mShop.getShoplogo(), mGoodShopPicImg);
            mGoodShopNameTv.setText(mShop.getShopname());
            //店铺星星
            int mInt1 = mShop.getZonghe();
            if (mInt1 != 0) {
                mInt1 = mInt1 - 1;
                ArrayList<ImageView> mDataList = new ArrayList<>();
                mDataList.add(mGoodShopStar1Img);
                mDataList.add(mGoodShopStar2Img);
                mDataList.add(mGoodShopStar3Img);
                mDataList.add(mGoodShopStar4Img);
                mDataList.add(mGoodShopStar5Img);
                for (int i = 0; i < mDataList.size(); i++) {
                    if (i <= mInt1) {
                        mDataList.get(i).setImageResource(R.drawable.shop_commodity_praise_stars);
                    } else {
                        mDataList.get(i).setImageResource(R.drawable.my_order_to_be_evaluated_upload_stars_white);
                    }
                }
            }
            mGoodShopGoodNumberTv.setText(mShop.getGoods_num());
            mGoodShopCollectionNumber.setText(mShop.getGuanzhu_num());
            mGoodShopDescribeScoreTv.setText("" + mShop.getC_rank());
            mGoodShopServiceScoreTv.setText("" + mShop.getServ_rank());
            mGoodShopLogisticsScoreTv.setText("" + mShop.getShipp_rank());
        } else {
            mGoodShopLy.setVisibility(View.GONE);
            mGoodBottomShopLy.setVisibility(View.GONE);
        }
        //为你推荐
        List<GoodsTJgoodslistBean> mRecommendList = mData.getTjgoodslist();
        if (mRecommendList != null && mRecommendList.size() != 0) {
            // Cuts the list into pages of three and puts any leftover one or two goods on a final
            // short page.
            int mSize = mRecommendList.size();
            int mInt = mSize % 3;
            int mInt1 = mSize;
            // mInt1 always ends up as mSize minus the remainder, the count the full pages use;
            // size 7 gives 6 and size 8 gives 6.
            if (mInt == 0) {
                mInt1 = mSize;
            } else if (mInt == 1) {
                mInt1 = mSize - 1;
            } else if (mInt == 2) {
                mInt1 = mSize - 2;
            }
            // For size 7 this builds pages [0,1,2] and [3,4,5]; the branch below adds [6] as a
            // one-item page.
            for (int i = 0; i < mInt1; i += 3) {
                ArrayList<GoodsTJgoodslistBean> mDataList = new ArrayList<>();
                mDataList.add(mRecommendList.get(i));
                mDataList.add(mRecommendList.get(i + 1));
                mDataList.add(mRecommendList.get(i + 2));
                GoodsDetailsTJBean goodsDetailsTJBean = new GoodsDetailsTJBean();
                goodsDetailsTJBean.setmGoodList(mDataList);
                mTJList.add(goodsDetailsTJBean);
            }
            if (mInt == 1) {
                ArrayList<GoodsTJgoodslistBean> mDataList = new ArrayList<>();
                mDataList.add(mRecommendList.get(mSize - 1));
                GoodsDetailsTJBean goodsDetailsTJBean = new GoodsDetailsTJBean();
                goodsDetailsTJBean.setmGoodList(mDataList);
                mTJList.add(goodsDetailsTJBean);
            } else if (mInt == 2) {
                ArrayList<GoodsTJgoodslistBean> mDataList = new ArrayList<>();
                mDataList.add(mRecommendList.get(mSize - 2));
                mDataList.add(mRecommendList.get(mSize - 1));
                GoodsDetailsTJBean goodsDetailsTJBean = new GoodsDetailsTJBean();
                goodsDetailsTJBean.setmGoodList(mDataList);
                mTJList.add(goodsDetailsTJBean);
            }
            // Shows the new pages; with no recommendations the banner keeps whatever mTJList
            // already held.
            mGoodShopGoodsBanner.notifyDataSetChanged();
        }
        if (CheckStringEmptyUtils.isEmpty(mData.getGoods_desc())) {
            mLy3.setVisibility(View.GONE);
        } else {
            mLy3.setVisibility(View.VISIBLE);
            // The description fragment is wrapped with a viewport meta tag and a style that
            // removes margins and stretches images to full width; a null base URL loads it with no
            // origin.
            mGoodDetailsWebView.loadDataWithBaseURL(null, "<header><meta name='viewport' content='width=device-width, " +
                    "initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'>" +
                    "<style>*{margin: 0; padding: 0;} img { width: 100%; }</style>" +
                    "</header>" + mData.getGoods_desc(), "text/html", "utf-8", null);
        }
    }

    /**
     * These three BaseView callbacks route to the base activity's loading and toast helpers.
     */
    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String mText) {
        showShortToast(mText);
    }

    //根据属性获取商品信息
    private void getSelectAttGoodsData() {
        WeakHashMap<String, String> mParams = new WeakHashMap<>();
        mParams.put("act", "price");
        mParams.put("id", mGoodsId);
        mParams.put("attr", mSelectAttributeList);
        mParams.put("number", mBottomNumber.getText().toString().trim());
        mParams.put("act_id", mActivityId);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), mParams, "pre_sale.php", 0, new MyOkHttpCallBack<SelectGoodsAttPriceBean>(this, SelectGoodsAttPriceBean.class) {
            @Override
            protected void onSuccess(SelectGoodsAttPriceBean result) {
                mBottom2PriceTv.setText(getResources().getString(R.string.public_price) + result.getData().getResult());
                mBottom2InventoryTv.setText(getResources().getString(R.string.public_the_remaining1) + result.getData().getGoods_attr_number());
                mBottom2AttributeTv.setText(result.getData().getGoods_attr());
                MiLoadImageUtil.loadImage(OpenToBookingDetailsActivity.this, result.getData().getGoods_attr_thumb(), mBottomImage);
            }
        });
    }

    //设置 top 收藏 图片：
    private void setCollectionView() {
        // 0 shows the plain icon, and any other value shows the yellow one.
        if (isCollection == 0) {
            mTopCollectionImg.setImageResource(R.drawable.shop_commodity_collection);
        } else {
            mTopCollectionImg.setImageResource(R.drawable.shop_commodity_collection_yellow);
        }
    }

    //设置top收藏数据
    private void setCollectionData() {
        // Sent as a GET with act=gzhu for the booking id; each successful reply flips the local
        // flag once, so the icon follows the number of successful taps.
        WeakHashMap<String, Object> mParams = new WeakHashMap<>();
        mParams.put("act", "gzhu");
        mParams.put("id", mActivityId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), mParams, "pre_sale.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean result) {
                isCollection = isCollection == 0 ? 1 : 0;
                setCollectionView();
            }
        });
    }
}
