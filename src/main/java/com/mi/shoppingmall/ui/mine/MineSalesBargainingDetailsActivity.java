/*
 * Shows one price-cutting campaign for a group and lets the user act on it. initData resolves the
 * group id, page type and creator key from the Intent, and initView binds the views and click
 * handlers before getData asks cut.php for act=cut_view. That response fills the price labels,
 * image, helper list, HTML description and a countdown. It also stores the one_button and
 * two_button codes, which decide what each action button does when tapped. helpCut and addToCar
 * send other actions to the same endpoint: helpCut reloads the page afterwards, and addToCar moves
 * on to checkout.
 */
package com.mi.shoppingmall.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.mine.MineSalesBargainingDetailsJoinPeopleAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.MineSalesBarginingDetailsBean;
import com.mi.shoppingmall.bean.ShareBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.car.CarSettlementActivity;
import com.mi.shoppingmall.ui.goods.SalesBargainingGoodsDetailsActivity;
import com.mi.shoppingmall.util.ShareUtil;
import com.mi.shoppingmall.util.TimeUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class MineSalesBargainingDetailsActivity extends ShopBaseActivity implements BaseView {

    private ImageView mGoodsImg;
    private TextView mCutListTv;
    private TextView mActDetailsTv;
    private RecyclerView mGoodDetailsJoinRecy;
    private WebView mGoodDetailsWebView;
    private TextView mActivityGoodsNameTv;
    private TextView mActivityGoodsPriceTv;
    private TextView mActivityGoodsNeedPriceTv;
    private TextView mBargainingGoodsTimeTv;
    private TextView mBargainingGoodsHelpTopTv;
    private TextView mBargainingGoodsHelpBottomTv;

    private TextView mBargainingGoodsTimeStartTv;
    private TextView mBargainingGoodsTimeEndTv;
    private TextView mGoodsNameTv;

    /**
     * Backing list shared with the join-people adapter; getData replaces its contents in place and
     * then notifies the adapter, so the adapter must keep working on this same instance.
     */
    private ArrayList<MineSalesBarginingDetailsBean.DataBean.LogBean> mDataList = new ArrayList<>();
    private MineSalesBargainingDetailsJoinPeopleAdapter mMineSalesBargainingDetailsJoinPeopleAdapter;
    /**
     * Group id from the "ID" extra, sent as id in every cut.php request; it is null if the extra
     * is absent, since only the creator key gets a fallback.
     */
    private String mGroupId = "";
    /**
     * Key of the campaign creator, sent as actkey or actuid depending on mPageType.
     */
    private String mCreateActUserKey = "";
    /**
     * Action code for the top button, taken from one_button: 0 shares, 2 helps cut, and any other
     * value makes a tap do nothing.
     */
    private int mTopBut = 0;
    /**
     * Action code for the bottom button, taken from two_button: 1 buys, 2 opens the goods page for
     * mActId, and other values are ignored.
     */
    private int mBottomBut = 0;
    /**
     * 0 sends the creator key as actkey, any other value sends it as actuid; it defaults to 0 when
     * the PAGE_TYPE extra is missing.
     */
    private int mPageType = 0;

    private String mGoodsId = "";
    private String mActId = "";

    private ShareBean mShareBean = null;
    /**
     * Single countdown for the remaining campaign time; getData replaces it on each load and
     * onDestroy cancels it.
     */
    private CountDownTimer timer;

    @Override
    protected void initData() {
        mGroupId = getIntent().getStringExtra("ID");
        mPageType = getIntent().getIntExtra("PAGE_TYPE", 0);
        mCreateActUserKey = getIntent().getStringExtra("CREATE_GROUP_USER_KEY");
        // Without an explicit creator key, the value stored in preferences under "key" is used, or
        // an empty string if none is stored.
        if (mCreateActUserKey == null) {
            mCreateActUserKey = PreferenceUtils.getString("key", "");
        }
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_sales_barfaining_details;
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter: every request is sent directly from this activity.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.sales_bargaining);
        mGoodsImg = findViewById(R.id.goods_img);
        mCutListTv = findViewById(R.id.cut_list_tv);
        mActDetailsTv = findViewById(R.id.act_details_tv);
        mActivityGoodsNameTv = findViewById(R.id.goods_name_tv);
        mActivityGoodsPriceTv = findViewById(R.id.activity_goods_price_tv);
        mActivityGoodsNeedPriceTv = findViewById(R.id.activity_goods_need_price_tv);
        mBargainingGoodsTimeTv = findViewById(R.id.bargaining_goods_time_tv);
        mBargainingGoodsHelpTopTv = findViewById(R.id.bargaining_goods_help_top_tv);
        mBargainingGoodsHelpBottomTv = findViewById(R.id.bargaining_goods_help_bottom_tv);
        mGoodDetailsJoinRecy = findViewById(R.id.good_details_join_recy);
        mGoodDetailsWebView = findViewById(R.id.good_details_web_view);
        mGoodsNameTv = findViewById(R.id.goods_name_tv);
        mBargainingGoodsTimeStartTv = findViewById(R.id.bargaining_goods_time_start_tv);
        mBargainingGoodsTimeEndTv = findViewById(R.id.bargaining_goods_time_end_tv);
        mGoodDetailsWebView.getSettings().setSupportZoom(true);
        mGoodDetailsWebView.getSettings().setBuiltInZoomControls(false);
        mGoodDetailsWebView.getSettings().setDisplayZoomControls(true);
        mGoodDetailsWebView.getSettings().setBlockNetworkImage(false);
        mGoodDetailsWebView.getSettings().setLoadsImagesAutomatically(true);
        mGoodDetailsWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Links clicked inside the description load in this same WebView; returning true stops the
        // system from handling them elsewhere.
        mGoodDetailsWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
        mGoodDetailsWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

        });
        mMineSalesBargainingDetailsJoinPeopleAdapter = new MineSalesBargainingDetailsJoinPeopleAdapter(R.layout.item_sales_barfaining_join_people, mDataList);
        mGoodDetailsJoinRecy.setLayoutManager(new LinearLayoutManager(this));
        mGoodDetailsJoinRecy.setAdapter(mMineSalesBargainingDetailsJoinPeopleAdapter);

        // The two tabs only swap highlight colours and the helper list's visibility; the WebView's
        // visibility is not changed here.
        mCutListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCutListTv.setTextColor(getResources().getColor(R.color.color_main));
                mActDetailsTv.setTextColor(getResources().getColor(R.color.color_333));
                mGoodDetailsJoinRecy.setVisibility(View.VISIBLE);
            }
        });
        mActDetailsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCutListTv.setTextColor(getResources().getColor(R.color.color_333));
                mActDetailsTv.setTextColor(getResources().getColor(R.color.color_main));
                mGoodDetailsJoinRecy.setVisibility(View.GONE);
            }
        });
        mBargainingGoodsHelpTopTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches on the code last received from one_button; values other than 0 and 2
                // do nothing.
                if (mTopBut == 0) {
                    share();//分享自己
                } else if (mTopBut == 2) {
                    helpCut();//帮他砍价
                }
            }
        });
        mBargainingGoodsHelpBottomTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomBut == 1) {
                    addToCar();//购买
                } else if (mBottomBut == 2) {
                    //跳转商品详情
                    Intent intent = new Intent(MineSalesBargainingDetailsActivity.this, SalesBargainingGoodsDetailsActivity.class);
                    intent.putExtra("ID", mActId);
                    startActivity(intent);
                }
            }
        });
        // The first load runs only after the views, adapter and listeners exist, because its
        // callback writes into all of them.
        getData();
    }

    /**
     * Loads the campaign state and redraws the whole screen; helpCut also calls it after a
     * successful cut so that buttons, prices and timer reflect the new state. If the response has
     * no data object nothing is redrawn, though the loading indicator is still hidden.
     */
    private void getData() {
        showLoading();
        WeakHashMap<String, Object> tempParams = new WeakHashMap<>();
        tempParams.put("act", "cut_view");
        tempParams.put("id", mGroupId);
        // The creator key goes under a different parameter name per page type; for example,
        // PAGE_TYPE 1 sends actuid=<key> instead of actkey=<key>.
        if (mPageType == 0) {
            tempParams.put("actkey", mCreateActUserKey);
        } else {
            tempParams.put("actuid", mCreateActUserKey);
        }
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), tempParams, "cut.php", 0,
                new MyOkHttpCallBack<MineSalesBarginingDetailsBean>(this, MineSalesBarginingDetailsBean.class) {
                    @Override
                    protected void onSuccess(MineSalesBarginingDetailsBean t) {
                        hineLoading();
                        MineSalesBarginingDetailsBean.DataBean data = t.getData();
                        if (data != null) {
                            mShareBean = data.getShare_arr();
                            mGoodsId = data.getGoods_id();
                            mActId = data.getAct_id();
                            mTopBut = data.getOne_button();
                            mBottomBut = data.getTwo_button();
                            // Clearing before addAll keeps repeated loads, such as the one after
                            // helpCut, from listing the same helpers twice.
                            mDataList.clear();
                            mDataList.addAll(data.getLog());
                            mMineSalesBargainingDetailsJoinPeopleAdapter.notifyDataSetChanged();
                            MiLoadImageUtil.loadImage(MineSalesBargainingDetailsActivity.this, data.getGoods_thumb(), mGoodsImg, 10);
                            mActivityGoodsNameTv.setText(data.getGoods_name());
                            mActivityGoodsPriceTv.setText("¥" + data.getNow_price());
                            mActivityGoodsNeedPriceTv.setText("¥" + data.getNeed_cut());
                            mBargainingGoodsHelpTopTv.setText(data.getCenter_action());
                            // A center_cut of 0 disables the top button and swaps its background;
                            // this code only disables it and sets no enabled state on later loads.
                            if (data.getCenter_cut() == 0) {
                                mBargainingGoodsHelpTopTv.setEnabled(false);
                                mBargainingGoodsHelpTopTv.setBackgroundResource(R.drawable.bg_black51_corners_20);
                            }
                            mBargainingGoodsHelpBottomTv.setText(data.getRight_action());
                            // right_click arrives as a string, and the value "0" disables the
                            // bottom button the same way.
                            if (data.getRight_click().equals("0")) {
                                mBargainingGoodsHelpBottomTv.setEnabled(false);
                                mBargainingGoodsHelpBottomTv.setBackgroundResource(R.drawable.bg_black51_corners_20);
                            }
                            // The description is wrapped with a viewport meta tag and a style that
                            // zeroes margins and stretches images to full width, so server HTML
                            // fits the screen width.
                            mGoodDetailsWebView.loadDataWithBaseURL(null, "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>*{margin: 0; padding: 0;} img { width: 100%; }</style></header>" + data.getAct_desc(), "text/html", "utf-8", null);
                            // gmt_end_time is used as seconds remaining: 3600 gives allTime
                            // 3,600,000 ms and an endTime one hour from now.
                            long allTime = data.getGmt_end_time() * 1000;
                            final long endTime = System.currentTimeMillis() + allTime;//结束时间
                            // Cancel any earlier timer first; otherwise a reload after helpCut
                            // would leave two timers writing to the same label.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                            if (allTime > 0) {
                                timer = new CountDownTimer(allTime, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // Each tick formats the fixed endTime through TimeUtil
                                        // rather than millisUntilFinished.
                                        mBargainingGoodsTimeTv.setText(getResources().getString(R.string.activity_time_remaining1) + TimeUtil.longToString(MineSalesBargainingDetailsActivity.this, endTime));
                                    }

                                    @Override
                                    public void onFinish() {
                                        // When time runs out, the start and end labels are hidden
                                        // and the over text is shown, the same state the else
                                        // branch sets at once when allTime is zero or less.
                                        mBargainingGoodsTimeStartTv.setVisibility(View.GONE);
                                        mBargainingGoodsTimeEndTv.setVisibility(View.GONE);
                                        mBargainingGoodsTimeTv.setText(getResources().getString(R.string.public_activity_over));
                                    }
                                };
                                timer.start();
                            } else {
                                mBargainingGoodsTimeStartTv.setVisibility(View.GONE);
                                mBargainingGoodsTimeEndTv.setVisibility(View.GONE);
                                mBargainingGoodsTimeTv.setText(getResources().getString(R.string.public_activity_over));
                            }
                        }
                    }
                });

    }

    /**
     * 帮他砍价
     */
    public void helpCut() {
        // Sends act=bid with the same id and key rule as getData; on success the server message is
        // shown and getData reloads the page so the new price and buttons appear.
        showLoading();
        WeakHashMap<String, Object> tempParams = new WeakHashMap<>();
        tempParams.put("act", "bid");
        tempParams.put("id", mGroupId);
        if (mPageType == 0) {
            tempParams.put("actkey", mCreateActUserKey);
        } else {
            tempParams.put("actuid", mCreateActUserKey);
        }
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), tempParams, "cut.php", 0,
                new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean t) {
                        hineLoading();
                        showToast(t.getMsg());
                        getData();
                    }
                });
    }

    /**
     * 购买
     */
    public void addToCar() {
        // Sends act=buy; unlike getData and helpCut, it passes the creator key as actkey whatever
        // mPageType is.
        showLoading();
        WeakHashMap<String, Object> tempParams = new WeakHashMap<>();
        tempParams.put("act", "buy");
        tempParams.put("id", mGroupId);
        tempParams.put("actkey", mCreateActUserKey);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), tempParams, "cut.php", 0,
                new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
                    @Override
                    protected void onSuccess(StringBean t) {
                        hineLoading();
                        Intent intent = new Intent(MineSalesBargainingDetailsActivity.this, CarSettlementActivity.class);
                        // The response's data string becomes the settlement screen's ID, sent
                        // along with mActId and flow type 8.
                        intent.putExtra("ID", t.getData());
                        intent.putExtra("ACT_ID", mActId);
                        intent.putExtra("FLOW_TYPE", 8);
                        startActivity(intent);
                    }
                });
    }

    private void share() {
        // mShareBean comes from share_arr in the last successful getData and is null until then.
        ShareUtil.showShare(mShareBean);
    }

    /**
     * The BaseView callbacks forward to the base activity's loading and toast helpers.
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
    protected void onDestroy() {
        // Stopping the timer here keeps its callbacks from touching views after the activity is
        // gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }
}
