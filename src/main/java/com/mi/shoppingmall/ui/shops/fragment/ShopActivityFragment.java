/*
 * Shows one shop's promotion screen: a header with the shop name, star rating, follower count and
 * follow state, above a two-column grid of goods that can be re-sorted. The shop id read from the
 * arguments feeds three GET requests to the same dianpu.php endpoint, told apart by their act
 * parameter: header info, the paged goods list and the follow action. Each sort tab rewrites
 * sortType and mPageType, resets the page to 1 and reloads, so the success handler replaces the
 * list instead of appending to it. Following goes through EventBus: the follow request posts a
 * SHOP_COLLECTION_STATE message, and this fragment receives it to refresh its label, because it
 * registers in initData and unregisters in onDestroy.
 */
package com.mi.shoppingmall.ui.shops.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.mvplib.base.BaseFragment;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.ShopActivityGoodsAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.ShopActivityListBean;
import com.mi.shoppingmall.bean.ShopHeadBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.shops.ShopSearchGoodsListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商铺活动
 */
public class ShopActivityFragment extends BaseFragment implements View.OnClickListener, BaseView {

    /**
     * 店铺名称
     */
    private TextView mShopNameTv;
    /**
     * 一星
     */
    private ImageView mGoodShopStar1Img;
    /**
     * 两星
     */
    private ImageView mShopStar2Img;
    /**
     * 三星
     */
    private ImageView mShopStar3Img;
    /**
     * 四星
     */
    private ImageView mShopStar4Img;
    /**
     * 五星
     */
    private ImageView mShopStar5Img;
    /**
     * 收藏数量
     */
    private TextView mCollectionNumberTv;
    /**
     * 关注状态
     */
    private TextView mShopStateTv;
    /**
     * 关闭
     */
    private ImageView mShopFinishTv;
    /**
     * 输入框
     */
    private EditText mSearchContentEd;
    /**
     * 搜索
     */
    private ImageView mSearchImg;
    /**
     * 综合
     */
    private TextView mShopSearchComprehensiveTv;
    /**
     * 销量
     */
    private TextView mShopSearchSalesVolumeTv;
    /**
     * 新品
     */
    private TextView mShopSearchNewTv;
    /**
     * 价格
     */
    private TextView mShopSearchPriceTv;
    /**
     * 数据列表
     */
    private RecyclerView mShopGoodsRecy;
    /**
     * Backing list shared with the adapter. It is mutated in place and then followed by
     * notifyDataSetChanged, so the adapter keeps pointing at this same instance.
     */
    private ArrayList<ShopActivityListBean.DataBean> mGoodList = new ArrayList<>();
    /**
     * Built in initView around mGoodList. The goods callback also calls it to signal whether more
     * pages exist.
     */
    private ShopActivityGoodsAdapter mGoodsAdapter;
    /**
     * 商铺id
     */
    private String mShopId = "";
    /**
     * 页数
     */
    private int mPage = 1;
    /**
     * 商品排序
     */
    private String sortType = "goods_id";
    /**
     * 是否收藏
     */
    private int isCollection = 0;
    /**
     * 当前选中的排序标签
     */
    private int mPageType = 0;

    /**
     * Initialization-on-demand holder: the instance is created when the holder class is first
     * loaded, that is, on the first getInstance call.
     */
    private static final class ShopActivityFragmentHolder {
        private static final ShopActivityFragment mShopActivityFragment = new ShopActivityFragment();
    }

    /**
     * Returns the same fragment object on every call, so any arguments and field state such as
     * mPage and sortType carry over between uses.
     */
    public static ShopActivityFragment getInstance() {
        return ShopActivityFragmentHolder.mShopActivityFragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.fragment_shop_activity;
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Registration here pairs with the unregister in onDestroy. It lets
        // getUpdateCollectionView receive the follow message this fragment posts itself.
        EventBus.getDefault().register(this);
        Bundle mBundle = getArguments();
        // Every request below sends mShopId as "id", so the arguments bundle must carry the "ID"
        // key.
        mShopId = mBundle.getString("ID");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mShopNameTv = view.findViewById(R.id.shop_name_tv);
        mGoodShopStar1Img = view.findViewById(R.id.good_shop_star1_img);
        mShopStar2Img = view.findViewById(R.id.shop_star2_img);
        mShopStar3Img = view.findViewById(R.id.shop_star3_img);
        mShopStar4Img = view.findViewById(R.id.shop_star4_img);
        mShopStar5Img = view.findViewById(R.id.shop_star5_img);
        mCollectionNumberTv = view.findViewById(R.id.collection_number_tv);
        mShopStateTv = view.findViewById(R.id.shop_state_tv);
        mShopFinishTv = view.findViewById(R.id.shop_finish_tv);
        mSearchContentEd = view.findViewById(R.id.search_content_ed);
        mSearchImg = view.findViewById(R.id.search_img);
        mShopSearchComprehensiveTv = view.findViewById(R.id.shop_search_comprehensive_tv);
        mShopSearchSalesVolumeTv = view.findViewById(R.id.shop_search_sales_volume_tv);
        mShopSearchNewTv = view.findViewById(R.id.shop_search_new_tv);
        mShopSearchPriceTv = view.findViewById(R.id.shop_search_price_tv);
        mShopGoodsRecy = view.findViewById(R.id.shop_goods_recy);
        mGoodsAdapter = new ShopActivityGoodsAdapter(R.layout.item_goods, mGoodList);
        // Two goods per row. Tapping a cell passes the position into mGoodList, which stays
        // index-aligned with the adapter because both share the list.
        mShopGoodsRecy.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mShopGoodsRecy.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodDetailsActivityImpl.class);
                // Hands the tapped item's goods_id and a fixed page type to the detail screen.
                intent.putExtra("ID", mGoodList.get(position).getGoods_id());
                intent.putExtra("PAGE_TYPE", 36929);
                startActivity(intent);
            }
        });
        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mSearchImg.setOnClickListener(this);
        mShopSearchComprehensiveTv.setOnClickListener(this);
        mShopSearchSalesVolumeTv.setOnClickListener(this);
        mShopSearchNewTv.setOnClickListener(this);
        mShopSearchPriceTv.setOnClickListener(this);
        mShopFinishTv.setOnClickListener(this);
        mShopStateTv.setOnClickListener(this);

        // Runs only after all click listeners are attached. Both requests start at once, each
        // showing the loading indicator.
        getHeadData();
        getGoodsData();
    }

    @Override
    public void onClick(View v) {
        // The four sort tabs share one pattern: pick the tab index for setTitleView, set the
        // server sort key, reset to page 1 and refetch.
        switch (v.getId()) {
            case R.id.search_img:
                Intent intent = new Intent(getActivity(), ShopSearchGoodsListActivity.class);
                intent.putExtra("ID", mShopId);
                // The search text is trimmed and passed along with the shop id. An empty box still
                // opens the search screen, with an empty string.
                intent.putExtra("SearchContent", mSearchContentEd.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.shop_search_comprehensive_tv:
                // Index 0 matches case 0 in setTitleView, which highlights the comprehensive tab;
                // sortType "goods_id" is the default that the field also starts with.
                mPageType = 0;
                setTitleView();
                sortType = "goods_id";
                mPage = 1;
                getGoodsData();
                break;
            case R.id.shop_search_sales_volume_tv:

                mPageType = 1;
                setTitleView();
                sortType = "salenum";
                mPage = 1;
                getGoodsData();
                break;
            case R.id.shop_search_new_tv:
                mPageType = 2;
                setTitleView();
                sortType = "last_update";
                mPage = 1;
                getGoodsData();
                break;
            case R.id.shop_search_price_tv:
                mPageType = 3;
                setTitleView();
                sortType = "final_price";
                mPage = 1;
                getGoodsData();
                break;
            case R.id.shop_finish_tv:
                // Closing is delegated: the fragment only posts SHOP_HOME_FINISH and does not
                // finish anything itself.
                EventBus.getDefault().post(new EventMessage(EventMessage.SHOP_HOME_FINISH));
                break;
            case R.id.shop_state_tv:
                // Without the stored IS_LOGIN flag the user is sent to login and no request is
                // made.
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // Only an unfollowed shop sends the follow request. When isCollection is non-zero,
                // the click does nothing.
                if (isCollection == 0) {
                    setCollectionData();
                }
                break;
        }
    }

    /**
     * 设置排序标签选中状态
     */
    private void setTitleView() {
        // First resets all four tabs to the plain text color and a transparent background, so at
        // most one tab ends up highlighted.
        mShopSearchComprehensiveTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchSalesVolumeTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchNewTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchPriceTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchComprehensiveTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mShopSearchSalesVolumeTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mShopSearchNewTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mShopSearchPriceTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        // Highlights the tab whose index the click handler stored. A value outside 0–3 leaves
        // every tab in the plain style.
        switch (mPageType) {
            case 0:
                mShopSearchComprehensiveTv.setTextColor(getResources().getColor(R.color.color_main));
                mShopSearchComprehensiveTv.setBackground(getResources().getDrawable(R.drawable.bg_fff_corners_20));
                break;
            case 1:
                mShopSearchSalesVolumeTv.setTextColor(getResources().getColor(R.color.color_main));
                mShopSearchSalesVolumeTv.setBackground(getResources().getDrawable(R.drawable.bg_fff_corners_20));
                break;
            case 2:
                mShopSearchNewTv.setTextColor(getResources().getColor(R.color.color_main));
                mShopSearchNewTv.setBackground(getResources().getDrawable(R.drawable.bg_fff_corners_20));
                break;
            case 3:
                mShopSearchPriceTv.setTextColor(getResources().getColor(R.color.color_main));
                mShopSearchPriceTv.setBackground(getResources().getDrawable(R.drawable.bg_fff_corners_20));
                break;
        }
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
    public void showToast(String msg) {
        showShortToast(msg);
    }

    /**
     * 查看头部数据
     */
    private void getHeadData() {
        showLoading();

        // The header request needs only the act and the shop id. The indicator is hidden inside
        // onSuccess.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "header_info");
        map.put("id", mShopId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "dianpu.php",
                0, new MyOkHttpCallBack<ShopHeadBean>(this, ShopHeadBean.class) {

                    @Override
                    protected void onSuccess(ShopHeadBean data) {
                        hineLoading();
                        ShopHeadBean.DataBean mHeadData = data.getData();
                        if (mHeadData != null) {
                            // The overall rating zonghe sets how many stars are filled. A value of
                            // 0 skips the block and leaves the stars exactly as the layout drew
                            // them.
                            int mStarState = mHeadData.getZonghe();
                            if (mStarState != 0) {
                                // Shifts to a 0-based index. For example, zonghe 3 gives 2, so
                                // stars at indices 0–2 turn yellow and 3–4 white; any value of 5
                                // or more fills all five.
                                mStarState = mStarState - 1;
                                List<ImageView> mImgList = new ArrayList<>();
                                mImgList.add(mGoodShopStar1Img);
                                mImgList.add(mShopStar2Img);
                                mImgList.add(mShopStar3Img);
                                mImgList.add(mShopStar4Img);
                                mImgList.add(mShopStar5Img);
                                for (int i = 0; i < mImgList.size(); i++) {
                                    if (i <= mStarState) {
                                        mImgList.get(i).setImageResource(R.drawable.shop_stars_yellow);
                                    } else {
                                        mImgList.get(i).setImageResource(R.drawable.shop_stars_white);
                                    }
                                }
                            }

                            // Any isguanzhu value other than the string "0" counts as followed
                            // (1), and "0" counts as not followed (0). setCollectionView then
                            // shows the matching label.
                            if (!mHeadData.getIsguanzhu().equals("0")) {
                                isCollection = 1;
                            } else {
                                isCollection = 0;
                            }

                            // Appends the follower count directly after the localized label text.
                            mCollectionNumberTv.setText(getActivity().getResources().getString(R.string.collection_number) + mHeadData.getFensi_count());
                            mShopNameTv.setText("" + mHeadData.getShop_name());
                            setCollectionView();
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateCollectionView(EventMessage eventMessage) {
        // Only follow-state messages are handled; every other event type is ignored.
        if (eventMessage.getEventType() == EventMessage.SHOP_COLLECTION_STATE) {
            // Stores the event type itself in isCollection, then redraws the label.
            // setCollectionView treats any non-zero value as followed.
            isCollection = eventMessage.getEventType();
            setCollectionView();
        }
    }

    /**
     * 设置是否收藏
     */
    private void setCollectionView() {
        // 0 shows the not-followed text; every other value shows the followed text.
        if (isCollection == 0) {
            mShopStateTv.setText(getActivity().getResources().getString(R.string.collection_un_already));
        } else {
            mShopStateTv.setText(getActivity().getResources().getString(R.string.collection_already));
        }
    }

    /**
     * 查看商品
     */
    private void getGoodsData() {
        showLoading();
        WeakHashMap map = new WeakHashMap();
        map.put("act", "huodong");
        map.put("id", mShopId);
        // The page is sent as a string. Every sort tab resets it to 1, so the response replaces
        // the list.
        map.put("page", "" + mPage);
        map.put("sort", sortType);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "dianpu.php",
                0, new MyOkHttpCallBack<ShopActivityListBean>(this, ShopActivityListBean.class) {
                    @Override
                    protected void onSuccess(ShopActivityListBean data) {
                        // Page 1 means a fresh load or a re-sort, so earlier results are dropped
                        // before the new ones are added.
                        if (mPage == 1) {
                            mGoodList.clear();
                        }
                        List<ShopActivityListBean.DataBean> _mList = data.getData();
                        if (_mList != null) {
                            mGoodList.addAll(_mList);
                            // An empty or null page marks the end of loading more; a non-empty
                            // page marks the current load as complete.
                            if (_mList.size() == 0) {
                                mGoodsAdapter.loadMoreEnd();
                            } else {
                                mGoodsAdapter.loadMoreComplete();
                            }
                        } else {
                            mGoodsAdapter.loadMoreEnd();
                        }
                        // Refreshes the whole grid after the clear and append, then hides the
                        // indicator that getGoodsData showed.
                        mGoodsAdapter.notifyDataSetChanged();
                        hineLoading();
                    }
                });
    }

    /**
     * 点击收藏
     */
    private void setCollectionData() {
        // Sends the follow action for mShopId. The UI is not updated from this response directly,
        // only through the event posted on success.
        showLoading();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "add_guanzhu");
        map.put("id", mShopId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "dianpu.php",
                0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {

                    @Override
                    protected void onSuccess(BaseBean data) {
                        showShortToast(data.getMsg());
                        // Event code 1 travels with the message. This fragment's subscriber
                        // redraws the follow label when it receives it on the main thread.
                        EventMessage _mMessage = new EventMessage(EventMessage.SHOP_COLLECTION_STATE);
                        _mMessage.setEventCode(1);
                        EventBus.getDefault().post(_mMessage);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy keeps the singleton instance from staying subscribed
        // once its view is torn down.
        EventBus.getDefault().unregister(this);
    }
}
