/*
 * Detail screen for a points-exchange goods item, identified by the intent's "ID" extra. initData
 * builds three page fragments that each get that id. initView wires a ViewPager and three top
 * titles, and setTopTitleView keeps the highlighted title in sync with the pager both ways.
 * getData loads the item from exchange.php, keeps the share data, shop id and follow flag, and
 * posts the data as a sticky EventBus event. Attribute choices arrive as EventBus messages and are
 * stored in mAttrStr, which addToCar sends when the buy button starts an exchange and opens
 * settlement. Follow, cart and buy actions first check the stored login flag.
 */
package com.mi.shoppingmall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.mvplib.base.BaseFragment;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.TabFragmentAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.IntegralDetailsBean;
import com.mi.shoppingmall.bean.ShareBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.ui.car.IntegralSettlementActivity;
import com.mi.shoppingmall.ui.goods.fragment.MineIntegralShopGoodsDetailsFragment1;
import com.mi.shoppingmall.ui.goods.fragment.MineIntegralShopGoodsDetailsFragment2;
import com.mi.shoppingmall.ui.goods.fragment.MineIntegralShopGoodsDetailsFragment3;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.ui.main.ServiceActivity;
import com.mi.shoppingmall.ui.shops.ShopHomeActivity;
import com.mi.shoppingmall.util.FinalData;
import com.mi.shoppingmall.util.ShareUtil;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineIntegralShopGoodsDetailsActivity extends ShopBaseActivity implements BaseView,View.OnClickListener{
    private LinearLayout mTopLy;

    private ViewPager mMineIntegralShopGoodsViewpager;

    private LinearLayout mGoodBottomShopLy;
    private LinearLayout mGoodBottomCustomerServiceLy;
    private LinearLayout mGoodBottomCarLy;
    private TextView mGoodBottomByTv;

    private AppCompatImageView mTopBackImg;//返回
    private TextView mTopTitleTv1;
    private TextView mTopTitleTv2;
    private TextView mTopTitleTv3;
    private AppCompatImageView mTopCollectionImg;//点赞收藏
    private AppCompatImageView mTopShareImg;//分享

    private TabFragmentAdapter mTabFragmentAdapter;
    /**
     * Last loaded item data; it stays null until getData succeeds with a non-null data field.
     */
    private IntegralDetailsBean.DataBean mData;

    private ArrayList<BaseFragment> mPageList = new ArrayList<>();
    private ArrayList<String> mTitleList = new ArrayList<>();
    /**
     * Goods id from the intent, used by every request and passed to the fragments and to the
     * service screen.
     */
    private String mGoodsId = "";
    /**
     * Supplier id of the loaded goods; it is empty until getData succeeds, so the shop button
     * passes an empty id before then.
     */
    private String mShopId = "";
    /**
     * Attribute selection last received through getAttrStr; it stays empty if none arrived and is
     * sent as-is in the buy request.
     */
    private String mAttrStr = "";

    /**
     * Set from the server's is_collet value, then flipped locally between 0 and 1 after each
     * successful follow toggle.
     */
    private int isCollection = 0;//0:未关注 大于0关注

    /**
     * Share data from the last detail response; it is null before that response and is handed
     * as-is to ShareUtil.
     */
    private ShareBean mShareBean;

    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_integral_shop_goods_details;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so getAttrStr receives messages only
        // while this screen exists.
        registerEventBus();
        mGoodsId = getIntent().getStringExtra("ID");
        // All three fragments get the same Bundle holding only the goods id. They are added in
        // page order 0, 1, 2, which setTopTitleView and the title clicks rely on.
        Bundle bundle = new Bundle();
        bundle.putString("ID", mGoodsId);
        MineIntegralShopGoodsDetailsFragment1 mineIntegralShopGoodsDetailsFragment1 = new MineIntegralShopGoodsDetailsFragment1();
        mineIntegralShopGoodsDetailsFragment1.setArguments(bundle);
        MineIntegralShopGoodsDetailsFragment2 mineIntegralShopGoodsDetailsFragment2 = new MineIntegralShopGoodsDetailsFragment2();
        mineIntegralShopGoodsDetailsFragment2.setArguments(bundle);
        MineIntegralShopGoodsDetailsFragment3 mineIntegralShopGoodsDetailsFragment3 = new MineIntegralShopGoodsDetailsFragment3();
        mineIntegralShopGoodsDetailsFragment3.setArguments(bundle);
        mPageList.add(mineIntegralShopGoodsDetailsFragment1);
        mPageList.add(mineIntegralShopGoodsDetailsFragment2);
        mPageList.add(mineIntegralShopGoodsDetailsFragment3);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMineIntegralShopGoodsViewpager = (ViewPager) findViewById(R.id.mine_integral_shop_goods_viewpager);
        mGoodBottomShopLy = (LinearLayout) findViewById(R.id.good_bottom_shop_ly);
        mGoodBottomCustomerServiceLy = (LinearLayout) findViewById(R.id.good_bottom_customer_service_ly);
        mGoodBottomCarLy = (LinearLayout) findViewById(R.id.good_bottom_car_ly);
        mGoodBottomByTv = (TextView) findViewById(R.id.good_bottom_add_car_tv);

        mTopBackImg = (AppCompatImageView) findViewById(R.id.top_back_img);
        mTopTitleTv1 = (TextView) findViewById(R.id.top_title_tv1);
        mTopTitleTv2 = (TextView) findViewById(R.id.top_title_tv2);
        mTopTitleTv3 = (TextView) findViewById(R.id.top_title_tv3);
        mTopCollectionImg = (AppCompatImageView) findViewById(R.id.top_collection_img);
        mTopShareImg = (AppCompatImageView) findViewById(R.id.top_share_img);

        mTopTitleTv1.setOnClickListener(this);
        mTopTitleTv2.setOnClickListener(this);
        mTopTitleTv3.setOnClickListener(this);

        mTopCollectionImg.setOnClickListener(this);
        mTopShareImg.setOnClickListener(this);

        mTopBackImg.setOnClickListener(this);

        mGoodBottomByTv.setOnClickListener(this);
        mGoodBottomShopLy.setOnClickListener(this);
        mGoodBottomCustomerServiceLy.setOnClickListener(this);
        mGoodBottomCarLy.setOnClickListener(this);

        // The adapter takes mPageList as filled by initData, so initData must run before initView.
        mTabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        mTabFragmentAdapter.setList(mPageList, mTitleList);
        mMineIntegralShopGoodsViewpager.setAdapter(mTabFragmentAdapter);

        // Swipes update the highlighted title, and title clicks do the same and also move the
        // pager.
        mMineIntegralShopGoodsViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.loge("posotion:" + position);
                setTopTitleView(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Page 0 starts selected, so its title is colored here to match before any page change
        // fires.
        mMineIntegralShopGoodsViewpager.setCurrentItem(0);
        mTopTitleTv1.setTextColor(getResources().getColor(R.color.default_color));
        // Details load only after the views exist, because the success path updates the follow
        // icon.
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_back_img:
                finish();
                break;
            case R.id.top_share_img:
                ShareUtil.showShare(mShareBean);
                break;
            // Following requires the IS_LOGIN preference to be true; otherwise the login screen
            // opens and no request is sent.
            case R.id.top_collection_img:
                if(PreferenceUtils.getBoolean("IS_LOGIN", false)){
                    setCollectionData();
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // Each title highlights itself and moves the pager, and onPageSelected then calls
            // setTopTitleView again with the same index, which gives the same result.
            case R.id.top_title_tv1:
                setTopTitleView(0);
                mMineIntegralShopGoodsViewpager.setCurrentItem(0);
                break;
            case R.id.top_title_tv2:
                setTopTitleView(1);
                mMineIntegralShopGoodsViewpager.setCurrentItem(1);
                break;
            case R.id.top_title_tv3:
                setTopTitleView(2);
                mMineIntegralShopGoodsViewpager.setCurrentItem(2);
                break;

            case R.id.good_bottom_shop_ly://店铺
                Intent intent2 = new Intent(this, ShopHomeActivity.class);
                intent2.putExtra("ID", mShopId);
                startActivity(intent2);
                break;
            // The customer service screen gets the goods id, not a shop id.
            case R.id.good_bottom_customer_service_ly://客服
                Intent intent3 = new Intent(this, ServiceActivity.class);
                intent3.putExtra("ID", mGoodsId);
                startActivity(intent3);
                break;
            // The cart is shown as a page of the main screen, chosen by PAGE_INDEX.
            case R.id.good_bottom_car_ly://购物车
                if (PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    Intent intent1 = new Intent(this,MainActivity.class);
                    intent1.putExtra("PAGE_INDEX", FinalData.PAGE_CAR);
                    startActivity(intent1);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                break;
            // Buying goes straight to an exchange request with the current attribute string, and
            // logged-out users are sent to login instead.
            case R.id.good_bottom_add_car_tv://加入购物车
                if (PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    addToCar();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加购物车服务
     */
    private void addToCar() {
        // Posts act=buy to exchange.php with the goods id and attribute. The response's data
        // string becomes the settlement screen's ID, and FLOW_TYPE 4 is passed with it.
        showLoading();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act", "buy");
        map.put("goods_id", mGoodsId);
        map.put("attr", mAttrStr);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "exchange.php", 0, new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
            @Override
            protected void onSuccess(StringBean bean) {
                stopLoading();
                Intent intent = new Intent(MineIntegralShopGoodsDetailsActivity.this, IntegralSettlementActivity.class);
                intent.putExtra("ID", bean.getData());
                intent.putExtra("FLOW_TYPE", 4);
                startActivity(intent);
            }
        });
    }

    /**
     * Delivered on the main thread; only INTEFERAL_SELECT_ATTR messages change mAttrStr, and each
     * one replaces the previous value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAttrStr(EventMessage message){
        if(message.getEventType() == EventMessage.INTEFERAL_SELECT_ATTR){
            mAttrStr = message.getMessage();
        }
    }

    /**
     * Resets all three titles to the plain color, then colors the one at position. Any index
     * outside 0 to 2 leaves all three plain.
     */
    private void setTopTitleView(int position) {
        mTopTitleTv1.setTextColor(getResources().getColor(R.color.color_333));
        mTopTitleTv2.setTextColor(getResources().getColor(R.color.color_333));
        mTopTitleTv3.setTextColor(getResources().getColor(R.color.color_333));
        switch (position) {
            case 0:
                mTopTitleTv1.setTextColor(getResources().getColor(R.color.default_color));
                break;
            case 1:
                mTopTitleTv2.setTextColor(getResources().getColor(R.color.default_color));
                break;
            case 2:
                mTopTitleTv3.setTextColor(getResources().getColor(R.color.default_color));
        }
    }

    /**
     * These BaseView callbacks map onto the base activity's loading and toast helpers.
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
    public void showToast(String content) {
        showShortToast(content);
    }

    /**
     * No presenter is used; this screen makes its requests directly.
     */
    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    /**
     * Posts act=view with the goods id to exchange.php. A response with null data only stops the
     * loading indicator and leaves every field unchanged.
     */
    private void getData(){
        showLoading();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act", "view");
        map.put("id", mGoodsId);

        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "exchange.php", 0, new MyOkHttpCallBack<IntegralDetailsBean>(this,IntegralDetailsBean.class) {

            @Override
            protected void onSuccess(IntegralDetailsBean bean) {
                stopLoading();
                mData = bean.getData();
                if(mData != null){
                    mShareBean = mData.getShare_arr();
                    // The shop id comes from the goods' supplier_id. The data is then posted
                    // sticky, so subscribers that register after this post still receive the
                    // latest instance.
                    mShopId = mData.getGoods().getSupplier_id();
                    //把数据发送出去
                    EventBus.getDefault().postSticky(mData);
                    // The follow flag and icon are reset from the server each time details load.
                    isCollection = mData.getGoods().getIs_collet();
                    setCollectionView();
                }
            }
        });
    }

    /**
     * Shows the plain icon for 0 and the yellow icon for any other value.
     */
    private void setCollectionView(){
        if(isCollection == 0){
            mTopCollectionImg.setImageResource(R.drawable.shop_commodity_collection);
        }else{
            mTopCollectionImg.setImageResource(R.drawable.shop_commodity_collection_yellow);
        }
    }

    /**
     * Sends a GET with act=gzhu and the goods id to pre_sale.php. On success the flag flips
     * without reading the response body: 0 becomes 1, and any nonzero value, such as 3 from the
     * server, becomes 0.
     */
    private void setCollectionData(){
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "gzhu");
        map.put("id", mGoodsId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "pre_sale.php", 0, new MyOkHttpCallBack<BaseBean>(this,BaseBean.class){
            @Override
            protected void onSuccess(BaseBean bean) {
                isCollection = (isCollection==0)?1:0;
                setCollectionView();
            }
        });
    }

    /**
     * After the base teardown, drops the adapter and pager references and unregisters from
     * EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTabFragmentAdapter = null;
        mMineIntegralShopGoodsViewpager = null;
        unRegisterEventBus();
    }

    /**
     * Returns a transparent color resource for the status bar.
     */
    @Override
    protected int setStatusBarColor() {
        return R.color.color_transparent;
    }
}
