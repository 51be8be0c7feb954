/*
 * Shows a presale bargaining item. It reads an activity id and key from the launching Intent,
 * fetches the item's details from cut.php and fills the banner, name, prices, countdown, HTML
 * description, collect icon and bottom button from the response. That response also stores
 * mGoodsId, mActivityType, mShareBean and isCollection, which the click handlers read later, so
 * collect, share and the bottom button act on whatever the last successful fetch left there.
 * Scrolling fades the top bar and system bars from transparent to grey. Joining goes through
 * createCut, and onDestroy releases the WebView and the countdown timer.
 */
package com.mi.shoppingmall.ui.goods;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.android.material.animation.ArgbEvaluatorCompat;
import com.gyf.immersionbar.ImmersionBar;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.BannerImageHolderView;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.SalesBargainingGoodsDetailsBean;
import com.mi.shoppingmall.bean.ShareBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.mine.MineSalesBargainingDetailsActivity;
import com.mi.shoppingmall.util.ShareUtil;
import com.mi.shoppingmall.util.TextUtil;
import com.mi.shoppingmall.util.TimeUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * ---------------
 * 预售砍价商品详情页
 * ---------------
 */
public class SalesBargainingGoodsDetailsActivity extends ShopBaseActivity implements BaseView, View.OnClickListener {

    private LinearLayout mTopLy;
    private LinearLayout mWebViewLy;
    private NestedScrollView mGoodScroll;
    private ConvenientBanner mGoodBanner;
    private TextView mGoodName;
    private TextView mGoodOriginalPriceTv;
    private TextView mGoodOriginalPriceTv1;
    private TextView mGoodsActivityTimeRemaining1Tv;
    /**
     * Shows the goods description HTML built in getData; JavaScript is switched on again on every
     * onResume.
     */
    private WebView mGoodDetailsWebView;
    private TextView mGoodBottomAddCarTv;
    private TextView mGoodBottomByTv;

    private AppCompatImageView mTopBackImg;
    private AppCompatImageView mTopCollectionImg;
    private AppCompatImageView mTopShareImg;
    private TextView mTopTitleTv;

    //外部参数
    private String mActId = "";
    /**
     * Read from the "SECRET_KEY" extra and sent only as "actkey" with the view request.
     */
    private String mCreate_Key = "";

    //请求获取参数
    private String mGoodsId = "";
    /**
     * Backs the banner: setPages receives this same instance, and getData clears and refills it in
     * place before notifyDataSetChanged, so the field must not be reassigned to a new list.
     */
    private ArrayList<String> mPicList = new ArrayList<>();
    /**
     * After each successful collect request the value is flipped locally and is not re-read from
     * the server.
     */
    private int isCollection = 0;//0未收藏  1已收藏
    /**
     * Stays 0 until details load, so a tap on the bottom button before then takes the join path.
     */
    private int mActivityType = 0;//按钮类型: 0 去参与  1围观 (没参与)  2围观 (自己参与)

    //分享
    private ShareBean mShareBean = null;

    @Override
    protected Object setLayout() {
        return R.layout.activity_sales_barfaining_goods_details;
    }

    /**
     * getStringExtra returns null when an extra is missing, and that null replaces the field's
     * initial value and is then sent in the request parameters.
     */
    @Override
    protected void initData() {
        mActId = getIntent().getStringExtra("ID");
        mCreate_Key = getIntent().getStringExtra("SECRET_KEY");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity resume to the WebView so its page work resumes with the screen.
        mGoodDetailsWebView.onResume();
        //html中的javascript正常执行
        mGoodDetailsWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Binds views and click handlers, sets up the scroll fade, the WebView and the banner, and
     * calls getData last so every view exists before a response can arrive.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mTopLy = findViewById(R.id.top_ly);
        ImmersionBar.with(this).titleBar(mTopLy).keyboardEnable(true).init();
        mWebViewLy = findViewById(R.id.good_details_web_view_ly);
        mGoodScroll = findViewById(R.id.good_scroll);
        mGoodBanner = findViewById(R.id.good_banner);
        mGoodName = findViewById(R.id.good_name);
        mGoodOriginalPriceTv = findViewById(R.id.good_original_price_tv);
        mGoodOriginalPriceTv1 = findViewById(R.id.good_original_price_tv1);
        mGoodsActivityTimeRemaining1Tv = findViewById(R.id.goods_activity_time_remaining1_tv);
        mGoodDetailsWebView = findViewById(R.id.good_details_web_view);
        mGoodBottomAddCarTv = findViewById(R.id.good_bottom_add_car_tv);
        mGoodBottomByTv = findViewById(R.id.good_bottom_by_tv);
        mTopBackImg = findViewById(R.id.top_back_img);
        mTopCollectionImg = findViewById(R.id.top_collection_img);
        mTopShareImg = findViewById(R.id.top_share_img);
        mTopTitleTv = findViewById(R.id.top_title_tv);
        mTopBackImg.setOnClickListener(this);
        mTopCollectionImg.setOnClickListener(this);
        mTopShareImg.setOnClickListener(this);
        mGoodBottomAddCarTv.setOnClickListener(this);
        mGoodBottomByTv.setOnClickListener(this);

        // Integer division: a 2340 px tall screen gives the description area a minimum height of
        // 780 px.
        mWebViewLy.setMinimumHeight(ScreenUtils.getScreenHeight(this) / 3);
        mGoodScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade distance is the top bar height plus the status bar height, e.g. 150 +
                // 75 = 225 px.
                int top = mTopLy.getHeight() + ScreenUtils.getStatusHeight(SalesBargainingGoodsDetailsActivity.this);
                if (scrollY < top) {
                    // Fraction of the fade done, from 0 up to just under 1: scrollY 90 with top
                    // 225 gives f = 0.4, so the background alpha becomes 0 + 0.4 × 225 = 90, with
                    // every channel interpolated linearly.
                    float f = (float) scrollY / (float) top;
                    Integer color = (Integer) ArgbEvaluatorCompat.getInstance().evaluate(f, Color.argb(0, 225, 225, 225), Color.argb(225, 225, 225, 225));
                    // The title colour is interpolated over the same fraction from the first ARGB
                    // value to the second.
                    Integer color1 = (Integer) ArgbEvaluatorCompat.getInstance().evaluate(f, Color.argb(225, 248, 161, 10), Color.argb(225, 51, 51, 51));
                    mTopLy.setBackgroundColor(color);
                    mTopTitleTv.setTextColor(color1);
                    // The status and navigation bars take the same interpolated colour as the top
                    // bar, so all three stay matched while fading.
                    ImmersionBar.with(SalesBargainingGoodsDetailsActivity.this).statusBarColorInt(color).navigationBarColorInt(color).init();
                } else {
                    // Past the fade distance, the bars are pinned to the final grey and the title
                    // to color_333, and mTopLy's background is pinned to the same final grey.
                    mTopLy.setBackgroundColor(Color.argb(225, 225, 225, 225));
                    ImmersionBar.with(SalesBargainingGoodsDetailsActivity.this).statusBarColorInt(Color.argb(225, 225, 225, 225))
                            .navigationBarColorInt(Color.argb(225, 225, 225, 225)).init();
                    mTopTitleTv.setTextColor(getResources().getColor(R.color.color_333));
                }
            }
        });

        mGoodDetailsWebView.getSettings().setSupportZoom(true);
        mGoodDetailsWebView.getSettings().setBuiltInZoomControls(false);
        mGoodDetailsWebView.getSettings().setDisplayZoomControls(true);
        // Images in the description load together with the page and are not blocked.
        mGoodDetailsWebView.getSettings().setBlockNetworkImage(false);
        mGoodDetailsWebView.getSettings().setLoadsImagesAutomatically(true);
        mGoodDetailsWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mGoodDetailsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {

            }
        });

        //设置banner
        mGoodBanner.setPages(new CBViewHolderCreator() {
            // Every banner page is a BannerImageHolderView built over the item_localimage layout,
            // fed from mPicList.
            @Override
            public Holder createHolder(View itemView) {
                return new BannerImageHolderView(SalesBargainingGoodsDetailsActivity.this, itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, mPicList).setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_main})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Registered before getData so the square sizing happens on the first layout pass, whether
        // or not pictures have arrived.
        mGoodBanner.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        showLoading();
        WeakHashMap<String, Object> parmasMap = new WeakHashMap<>();
        parmasMap.put("act", "view");
        parmasMap.put("id", mActId);
        parmasMap.put("actkey", mCreate_Key);
        // GET to cut.php with act=view; MyOkHttpCallBack parses the body into
        // SalesBargainingGoodsDetailsBean before onSuccess runs.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), parmasMap, "cut.php",
                0, new MyOkHttpCallBack<SalesBargainingGoodsDetailsBean>
                        (this, SalesBargainingGoodsDetailsBean.class) {
                    @Override
                    protected void onSuccess(SalesBargainingGoodsDetailsBean data) {
                        hineLoading();
                        SalesBargainingGoodsDetailsBean.DataBean dataBean = data.getData();
                        // With no data object, the loading indicator is hidden and the views keep
                        // their layout defaults.
                        if (null != dataBean) {

                            //设置分享参数
                            mShareBean = dataBean.getShare_arr();
                            mActivityType = dataBean.getButton();
                            mGoodsId = dataBean.getGoods_id();

                            // Clearing first means a repeated fetch replaces the pictures and does
                            // not append duplicates.
                            mPicList.clear();
                            for (SalesBargainingGoodsDetailsBean.DataBean.PictureBean pictureBean : dataBean.getPicture()) {
                                mPicList.add(pictureBean.getImg_url());
                            }
                            mGoodBanner.notifyDataSetChanged();
                            mGoodName.setText(dataBean.getAct_name());
                            mGoodOriginalPriceTv.setText("¥" + dataBean.getShop_price());
                            // The market price is shown struck through next to the shop price,
                            // both prefixed with ¥.
                            mGoodOriginalPriceTv1.setText("¥" + dataBean.getMarket_price());
                            //中划线
                            TextUtil.setStrikeThru(mGoodOriginalPriceTv1);
                            // Despite its name, this is the remaining duration: gmt_end_time is
                            // treated as seconds, so 3600 becomes 3,600,000 ms.
                            long starTime = dataBean.getGmt_end_time() * 1000;
                            // An absolute end instant, captured once; every tick formats this
                            // fixed instant through TimeUtil.longToString and does not use
                            // millisUntilFinished.
                            final long endTime = System.currentTimeMillis() + starTime;
                            // A zero or negative duration shows the "activity over" text at once
                            // and creates no timer.
                            if (starTime > 0) {
                                //大于0的就是过期时间
                                timer = new CountDownTimer(starTime, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        mGoodsActivityTimeRemaining1Tv.setText(getResources().getString(
                                                R.string.activity_time_remaining1) +
                                                TimeUtil.longToString(SalesBargainingGoodsDetailsActivity.this, endTime));
                                    }

                                    @Override
                                    public void onFinish() {
                                        mGoodsActivityTimeRemaining1Tv.setText(getResources().getString(R.string.public_activity_over));
                                    }
                                };
                                timer.start();
                            } else {
                                mGoodsActivityTimeRemaining1Tv.setText(getResources().getString(R.string.public_activity_over));
                            }

                            // Wraps goods_desc in a viewport meta tag and CSS that removes margins
                            // and stretches every image to full width. The base URL is null and
                            // the content is decoded as UTF-8.
                            mGoodDetailsWebView.loadDataWithBaseURL(null, "<header><meta name='viewport' " +
                                            "content='width=device-width, initial-scale=1.0, " +
                                            "maximum-scale=1.0, minimum-scale=1.0, " +
                                            "user-scalable=no'><style>*{margin: 0; padding: 0;}" +
                                            " img { width: 100%; }</style></header>"
                                    + dataBean.getGoods_desc(),
                                    "text/html",
                                    "utf-8", null);

                            //按钮类型: 0 去参与  1围观 (没参与)  2围观 (自己参与)
                            if (mActivityType == 0) {
                                // A button value outside 0–2 matches no branch, and the button
                                // keeps the text from the layout.
                                mGoodBottomByTv.setText(getResources().getString(R.string.sales_bargaining_goods_bottom0));
                            }else if (mActivityType == 1) {
                                mGoodBottomByTv.setText(getResources().getString(R.string.sales_bargaining_goods_bottom1));
                            }else if (mActivityType == 2) {
                                mGoodBottomByTv.setText(getResources().getString(R.string.sales_bargaining_goods_bottom2));
                            }

                            // A nonzero is_collet shows the filled icon; see setColletView.
                            isCollection = dataBean.getIs_collet();
                            setColletView();
                        }
                    }
                });
    }

    /**
     * This runs on the first layout pass and makes the banner square at screen width, e.g. 1080 ×
     * 1080 on a 1080 px wide screen.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                // The listener removes itself before setLayoutParams, so the relayout that call
                // triggers does not run the sizing again.
                @Override
                public void onGlobalLayout() {
                    // The cast requires the banner's parent to be a LinearLayout; any other parent
                    // type throws ClassCastException here.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGoodBanner.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(SalesBargainingGoodsDetailsActivity.this);
                    layoutParams.height = layoutParams.width;
                    mGoodBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mGoodBanner.setLayoutParams(layoutParams);
                }
            };

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used; this activity sends its requests directly through
        // MiSendRequestOkHttp.
        return null;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    /**
     * The BaseView loading and toast callbacks map onto the ShopBaseActivity helpers.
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
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onClick(View view) {
        // Collect, share and the bottom button each need the IS_LOGIN preference to be true;
        // otherwise they open LoginActivity and return without acting.
        switch (view.getId()) {
            case R.id.top_back_img:
                finish();
                break;
            case R.id.top_collection_img:
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                setCollectionData();
                break;
            case R.id.top_share_img:
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // mShareBean is null until a details response arrives, and after that it holds the
                // response's share_arr.
                ShareUtil.showShare(mShareBean);
                break;
            case R.id.good_bottom_by_tv:
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (mActivityType == 0) {//去参与
                    createCut();
                }else{//看详情  1围观 (没参与)  2围观 (自己参与)
                    // Any nonzero button type, whether 1, 2 or anything else, opens the bargaining
                    // details screen for the same activity id.
                    Intent intent = new Intent(this, MineSalesBargainingDetailsActivity.class);
                    intent.putExtra("ID", mActId);
                    startActivity(intent);
                }
                break;
            case R.id.good_bottom_add_car_tv:
                // The add-car button only closes this page.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Package-private. It is created on a successful details fetch and cancelled and cleared in
     * onDestroy.
     */
    CountDownTimer timer;

    /**
     * Sends act=join for mActId to cut.php. On success it shows the server message, opens the
     * bargaining details screen and finishes this page, so pressing back from there skips this
     * screen.
     */
    private void createCut() {
        WeakHashMap<String, Object> parmasMap = new WeakHashMap<>();
        parmasMap.put("act", "join");
        parmasMap.put("id", mActId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), parmasMap, "cut.php", 0,
                new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        showShortToast(data.getMsg());
                        Intent intent = new Intent(SalesBargainingGoodsDetailsActivity.this, MineSalesBargainingDetailsActivity.class);
                        intent.putExtra("ID", mActId);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    /**
     * 设置收藏图标
     */
    private void setColletView() {
        // Only 0 shows the plain icon; any other value shows the yellow one.
        if (isCollection == 0) {
            mTopCollectionImg.setImageResource(R.drawable.shop_commodity_collection);
        } else {
            mTopCollectionImg.setImageResource(R.drawable.shop_commodity_collection_yellow);
        }
    }

    /**
     * 收藏
     */
    private void setCollectionData() {
        WeakHashMap<String, Object> parmasMap = new WeakHashMap<>();
        parmasMap.put("act", "gzhu");
        parmasMap.put("id", mGoodsId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), parmasMap, "pre_sale.php",
                0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        // Toggles 0 → 1 and 1 → 0; a value such as 2 also becomes 0.
                        isCollection = isCollection == 0 ? 1 : 0;
                        setColletView();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mGoodDetailsWebView != null) {
            // The WebView and timer are released before super.onDestroy, so no later tick updates
            // views of a destroyed activity.
            mGoodDetailsWebView.destroy();
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        super.onDestroy();
    }
}
