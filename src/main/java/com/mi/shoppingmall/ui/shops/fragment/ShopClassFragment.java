/*
 * Shows one shop's category page: a header with name, star rating, follower count and follow
 * state, a search box, and a two-level category list. It reads the shop id from its arguments in
 * initData. initView then binds the views and fires two GET requests to dianpu.php, one for the
 * categories and one for the header. Clicks on a category, a subcategory or the search icon open
 * ShopSearchGoodsListActivity with that shop id. The follow state lives in isCollection and is
 * kept in step through EventBus: a successful follow request posts SHOP_COLLECTION_STATE, and
 * getUpdateCollectionView picks it up to redraw the label.
 */
package com.mi.shoppingmall.ui.shops.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.mvplib.base.BaseFragment;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.shops.ShopClassAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.ShopClassBean;
import com.mi.shoppingmall.bean.ShopHeadBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.shops.ShopSearchGoodsListActivity;
import com.mi.shoppingmall.util.ChildClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商家分类
 */
public class ShopClassFragment extends BaseFragment implements BaseView, View.OnClickListener {

    //单例持有类
    private static final class ShopClassFragmentHolder {
        /**
         * The holder class is loaded only when getInstance is first called, so the instance is
         * created lazily and every caller gets this same fragment and its fields.
         */
        private static final ShopClassFragment mShopClassFragment = new ShopClassFragment();
    }

    //单例方法
    public static ShopClassFragment getInstance() {
        return ShopClassFragmentHolder.mShopClassFragment;
    }

    private TextView mShopNameTv, mCollectionNumberTv, mShopStateTv;
    private EditText mSearchContentEd;
    private ImageView mShopFinishTv, mShopStar1Img, mShopStar2Img, mShopStar3Img, mShopStar4Img
            , mShopStar5Img, mSearchImg;
    private RecyclerView mShopClassRecy;
    private ShopClassAdapter mShopClassAdapter;
    /**
     * Backing list for the adapter. It is refilled in place, and notifyDataSetChanged is called
     * after each change.
     */
    private ArrayList<ShopClassBean.DataBean> mDataList = new ArrayList<>();
    private String mShopId = "";
    /**
     * 0 means not followed; any other value counts as followed. It decides both the label text and
     * whether a tap on the state view sends a follow request.
     */
    private int isCollection = 0;//收藏状态

    @Override
    protected Object setLayout() {
        return R.layout.fragment_shop_class;
    }

    @Override
    protected void initData() {
        // Registration is undone in onDestroy. Without it, getUpdateCollectionView would never
        // receive the follow event.
        EventBus.getDefault().register(this);
        // Expects an arguments bundle carrying "ID". This shop id goes into every request and
        // every intent started here.
        mShopId = getArguments().getString("ID");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mShopNameTv = (TextView) view.findViewById(R.id.shop_name_tv);
        mShopStar1Img = (ImageView) view.findViewById(R.id.shop_star1_img);
        mShopStar2Img = (ImageView) view.findViewById(R.id.shop_star2_img);
        mShopStar3Img = (ImageView) view.findViewById(R.id.shop_star3_img);
        mShopStar4Img = (ImageView) view.findViewById(R.id.shop_star4_img);
        mShopStar5Img = (ImageView) view.findViewById(R.id.shop_star5_img);
        mCollectionNumberTv = (TextView) view.findViewById(R.id.collection_number_tv);
        mShopStateTv = (TextView) view.findViewById(R.id.shop_state_tv);
        mShopFinishTv = (ImageView) view.findViewById(R.id.shop_finish_tv);
        mSearchContentEd = (EditText) view.findViewById(R.id.search_content_ed);
        mSearchImg = (ImageView) view.findViewById(R.id.search_img);
        mShopClassRecy = (RecyclerView) view.findViewById(R.id.shop_class_recy);
        mShopClassAdapter = new ShopClassAdapter(R.layout.item_shop_class_title, mDataList);
        mShopClassRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mShopClassRecy.setAdapter(mShopClassAdapter);
        //大类父点击事件
        mShopClassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), ShopSearchGoodsListActivity.class);
                // position indexes mDataList directly, so it relies on the adapter rows matching
                // the list order.
                intent.putExtra("CLASS_ID", mDataList.get(position).getCat_id());
                intent.putExtra("ID", mShopId);
                startActivity(intent);
            }
        });
        //大类子点击事件
        mShopClassAdapter.setChildClickListener(new ChildClickListener() {
            @Override
            public void childClickListener(int position, int childPosition) {
                Intent intent = new Intent(getActivity(), ShopSearchGoodsListActivity.class);
                // childPosition indexes the sonnav list of the parent row at position, giving the
                // subcategory's own cat_id.
                intent.putExtra("CLASS_ID", mDataList.get(position).getSonnav().get(childPosition).getCat_id());
                intent.putExtra("ID", mShopId);
                startActivity(intent);
            }
        });
        mSearchImg.setOnClickListener(this);
        mShopFinishTv.setOnClickListener(this);
        mShopStateTv.setOnClickListener(this);
        // Both loads start in parallel on every initView, so recreating the view refetches
        // everything.
        getData();
        getHeadData();
    }

    /**
     * 商家分类数据
     */
    private void getData() {
        showLoading();
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("act","categoary");
        paramsMap.put("id",mShopId);
        // Sends a GET to dianpu.php with act=categoary and the shop id. The callback is bound to
        // this view and parses the reply as ShopClassBean.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), paramsMap, "dianpu.php", 0, new MyOkHttpCallBack<ShopClassBean>(this,ShopClassBean.class) {
            @Override
            protected void onSuccess(ShopClassBean result) {
                LogUtils.loge("class:" + new Gson().toJson(result));
                List<ShopClassBean.DataBean> data = result.getData();
                // Clearing first makes a repeated load replace the rows instead of appending. A
                // null data field leaves the list empty.
                mDataList.clear();
                if (data != null) {
                    mDataList.addAll(data);
                }
                mShopClassAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_finish_tv://销毁当前页
                // The fragment does not close itself. It only posts SHOP_HOME_FINISH for whatever
                // subscriber owns the shop screen.
                EventBus.getDefault().post(new EventMessage(EventMessage.SHOP_HOME_FINISH));
                break;
            case R.id.search_img://搜索详情
                Intent intent = new Intent(getActivity(), ShopSearchGoodsListActivity.class);
                // The trimmed text is passed even when empty, and the target activity receives
                // "ID" together with "SearchContent" instead of "CLASS_ID".
                intent.putExtra("SearchContent",mSearchContentEd.getText().toString().trim());
                intent.putExtra("ID", mShopId);
                startActivity(intent);
                break;
            case R.id.shop_state_tv://收藏状态
                // A user who is not logged in goes to LoginActivity, and no request is sent.
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // The request is made only while isCollection is 0. Once followed, a tap here does
                // nothing.
                if (isCollection == 0) {
                    setCollectionData();
                }
                break;
        }
    }

    //收藏状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateCollectionView(EventMessage eventMessage) {
        // Only SHOP_COLLECTION_STATE events are handled. Other EventMessage types posted on the
        // bus are ignored.
        if (eventMessage.getEventType() == EventMessage.SHOP_COLLECTION_STATE) {
            isCollection = eventMessage.getEventType();
            setCollectionView();
        }
    }

    //设置收藏状态
    private void setCollectionView() {
        // Resolves the label from isCollection: 0 gives collection_un_already, anything else gives
        // collection_already.
        mShopStateTv.setText(getActivity().getResources().getString(isCollection == 0 ? R.string.collection_un_already :
                R.string.collection_already));
    }

    /**
     * 商家头部数据
     */
    private void getHeadData() {
        showLoading();
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("act","header_info");
        paramsMap.put("id",mShopId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), paramsMap, "dianpu.php", 0, new MyOkHttpCallBack<ShopHeadBean>(this,ShopHeadBean.class) {
            @Override
            protected void onSuccess(ShopHeadBean result) {
                // Loading is hidden here when the header reply arrives.
                hineLoading();
                ShopHeadBean.DataBean dataBean = result.getData();
                if (dataBean != null) {
                    // Turns the score into a star count. For example, zonghe 3 becomes 2, so
                    // indices 0 to 2 turn yellow and indices 3 and 4 turn white. A score of 0
                    // skips the loop and leaves the stars as laid out, and any score of 5 or more
                    // lights all five.
                    int zonhe = dataBean.getZonghe();
                    if (zonhe != 0) {
                        zonhe--;
                        ArrayList<ImageView> imageViews = new ArrayList<>();
                        imageViews.add(mShopStar1Img);
                        imageViews.add(mShopStar2Img);
                        imageViews.add(mShopStar3Img);
                        imageViews.add(mShopStar4Img);
                        imageViews.add(mShopStar5Img);
                        for (int i = 0; i < imageViews.size(); i++) {
                            if (i <= zonhe) {
                                imageViews.get(i).setImageResource(R.drawable.shop_stars_yellow);
                            } else {
                                imageViews.get(i).setImageResource(R.drawable.shop_stars_white);
                            }
                        }
                    }
                    // The string "0" maps to not followed. Any other value maps to followed.
                    isCollection =  dataBean.getIsguanzhu().equals("0")?0:1;
                    // The follower count is appended to the localized collection_number prefix.
                    mCollectionNumberTv.setText(getActivity().getResources().getString(R.string.collection_number)+dataBean.getFensi_count());
                    mShopNameTv.setText(""+dataBean.getShop_name());
                    setCollectionView();
                }
            }
        });
    }
    //添加收藏
    private void setCollectionData() {
        showLoading();
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("act","add_guanzhu");
        paramsMap.put("id",mShopId);
        // Sends act=add_guanzhu for this shop. On success it shows the server message and posts
        // SHOP_COLLECTION_STATE with event code 1, which this fragment's own subscriber receives
        // to refresh the label.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), paramsMap, "dianpu.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean result) {
                showShortToast(result.getMsg());
                EventMessage eventMessage = new EventMessage(EventMessage.SHOP_COLLECTION_STATE);
                eventMessage.setEventCode(1);
                EventBus.getDefault().post(eventMessage);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData. This keeps the bus from holding the fragment after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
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
    public void showToast(String string) {
        showShortToast(string);
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used. Every request is sent directly from the fragment through
        // MiSendRequestOkHttp.
        return null;
    }
}
