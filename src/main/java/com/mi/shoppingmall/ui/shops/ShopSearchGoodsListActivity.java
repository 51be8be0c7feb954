/*
 * Shows a two-column grid of one shop's goods, filtered either by a category id or by a search
 * keyword, with four sort tabs, pull-to-refresh and paged load-more. initView wires the list and
 * listeners, then starts the first fetch. The refresh, load-more, sort-tab and search handlers
 * each set the shared page number, sort key or search text, then call getGoodsData. getGoodsData
 * sends a GET request and, on success, replaces the list when on page 1 or appends to it
 * otherwise. Tapping an item opens the goods detail screen with that item's goods id.
 */
package com.mi.shoppingmall.ui.shops;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.ShopAllGoodsAdapter;
import com.mi.shoppingmall.bean.ShopAllGoodsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class ShopSearchGoodsListActivity extends ShopBaseActivity implements View.OnClickListener, BaseView {

    private LinearLayout mSearchLy;
    private EditText mSearchEd;
    private ImageView mSearchImg;
    private TextView mShopSearchComprehensiveTv;
    private TextView mShopSearchSalesVolumeTv;
    private TextView mShopSearchNewTv;
    private TextView mShopSearchPriceTv;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * only shows changes after notifyDataSetChanged.
     */
    private ArrayList<ShopAllGoodsBean.DataBean.InfoBean> searchGoodsBeanArrayList = new ArrayList<>();
    private RecyclerView mSearchGoodsRecy;
    private ShopAllGoodsAdapter mShopSearchGoosdAdapter;
    /**
     * When non-null and non-empty, this id is sent as cat_id and the search keyword is not sent at
     * all.
     */
    private String mClassId = "";
    private String searchContent = "";
    /**
     * Stays empty until a sort tab is tapped, but is still sent as the sort parameter.
     */
    private String sortType = "";
    private SwipeRefreshLayout mSearchGoodsRefresh;
    private String mShopId = "";
    /**
     * 1-based page number; a successful response while it is 1 clears the list before adding
     * results.
     */
    private int mPage = 1;
    /**
     * Index 0 to 3 of the selected sort tab, read by setTitleView to pick which tab to highlight.
     */
    private int mPageType = 0;
    private ImageView mHomeTopLeft;

    @Override
    protected Object setLayout() {
        return R.layout.activity_shop_goods_search_list;
    }

    @Override
    protected void initData() {
        // getStringExtra returns null for a missing extra, which is why mClassId and searchContent
        // are null-checked before use.
        mClassId = getIntent().getStringExtra("CLASS_ID");
        mShopId = getIntent().getStringExtra("ID");
        searchContent = getIntent().getStringExtra("SearchContent");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSearchGoodsRecy = findViewById(R.id.search_goods_recy);
        // The adapter is built on the same list object, so list indexes and adapter positions
        // match.
        mShopSearchGoosdAdapter = new ShopAllGoodsAdapter(R.layout.item_goods, searchGoodsBeanArrayList);
        mSearchGoodsRecy.setLayoutManager(new GridLayoutManager(ShopSearchGoodsListActivity.this, 2));
        mSearchGoodsRecy.setAdapter(mShopSearchGoosdAdapter);
        mShopSearchGoosdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopSearchGoodsListActivity.this, GoodDetailsActivityImpl.class);
                intent.putExtra("PAGE_TYPE", 36929);
                // The position is used directly as an index into the backing list, which relies on
                // the adapter sharing that list.
                intent.putExtra("ID", searchGoodsBeanArrayList.get(position).getGoods_id());
                startActivity(intent);
            }
        });
        mHomeTopLeft = findViewById(R.id.home_top_left);
        mSearchLy = findViewById(R.id.search_ly);
        mSearchEd = findViewById(R.id.search_ed);
        mSearchImg = findViewById(R.id.search_img);
        mShopSearchComprehensiveTv = findViewById(R.id.shop_search_comprehensive_tv);
        mShopSearchSalesVolumeTv = findViewById(R.id.shop_search_sales_volume_tv);
        mShopSearchNewTv = findViewById(R.id.shop_search_new_tv);
        mShopSearchPriceTv = findViewById(R.id.shop_search_price_tv);

        mHomeTopLeft.setOnClickListener(this);
        mSearchImg.setOnClickListener(this);
        mShopSearchComprehensiveTv.setOnClickListener(this);
        mShopSearchSalesVolumeTv.setOnClickListener(this);
        mShopSearchNewTv.setOnClickListener(this);
        mShopSearchPriceTv.setOnClickListener(this);
        mSearchGoodsRefresh = findViewById(R.id.search_goods_refresh);
        mSearchGoodsRefresh.setColorSchemeColors(getResources().getColor(R.color.default_color));
        mSearchGoodsRefresh.setEnabled(true);
        mShopSearchGoosdAdapter.setEnableLoadMore(true);
        mSearchGoodsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                mShopSearchGoosdAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
                getGoodsData(false);
            }
        });
        mShopSearchGoosdAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more requests the next page and appends; mPage stays advanced even if the
                // request fails.
                mPage++;
                // Pull-to-refresh is disabled during load-more so a pull cannot reset mPage to 1
                // mid-request; onSuccess or stopLoading enables it again.
                mSearchGoodsRefresh.setEnabled(false);
                getGoodsData(false);
            }
        });
        // Prefills the box so that a later search tap without edits sends the same keyword again.
        if (searchContent != null && !searchContent.isEmpty()) {
            mSearchEd.setText(searchContent);
        }
        // The first fetch shows the loading dialog; refresh and load-more pass false because they
        // have their own indicators.
        getGoodsData(true);
    }

    @Override
    public void onClick(View v) {
        // Each sort tab stores its sort key and index and resets to page 1, so the new results
        // replace the old ones instead of being appended.
        switch (v.getId()) {
            case R.id.shop_search_comprehensive_tv:
                sortType = "goods_id";
                mPageType = 0;
                mPage = 1;
                setTitleView();
                getGoodsData(true);
                break;
            case R.id.shop_search_sales_volume_tv:
                sortType = "salenum";
                mPageType = 1;
                mPage = 1;
                setTitleView();
                getGoodsData(true);
                break;
            case R.id.shop_search_new_tv:
                sortType = "last_update";
                mPageType = 2;
                mPage = 1;
                setTitleView();
                getGoodsData(true);
                break;
            case R.id.shop_search_price_tv:
                sortType = "final_price";
                mPageType = 3;
                mPage = 1;
                setTitleView();
                getGoodsData(true);
                break;
            case R.id.search_img:
                // The trimmed text only affects results when no category id was passed in, because
                // getGoodsData sends keywords only in that case.
                searchContent = mSearchEd.getText().toString().trim();
                mPage = 1;
                getGoodsData(true);
                break;
            case R.id.home_top_left:
                finish();
                break;
        }
    }

    /***
     * 设置选中状态的View
     */
    private void setTitleView() {
        // Resets all four tabs to the unselected look first, so only the tab chosen below stands
        // out.
        mShopSearchComprehensiveTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchSalesVolumeTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchNewTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchPriceTv.setTextColor(getResources().getColor(R.color.color_333));

        mShopSearchComprehensiveTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mShopSearchSalesVolumeTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mShopSearchNewTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mShopSearchPriceTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));

        // A value outside 0 to 3 leaves every tab unselected.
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

    private void getGoodsData(boolean isShowLoading) {
        if (isShowLoading)
            showLoading();
        // Parameters are act=list, the shop id, the page as a string, the sort key, and either
        // cat_id or keywords, never both.
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act", "list");
        map.put("id", mShopId);
        map.put("page", mPage + "");
        map.put("sort", sortType);
        if (mClassId != null && !mClassId.isEmpty()) {
            map.put("cat_id", mClassId);
        } else {
            map.put("keywords", searchContent);
        }
        // GET to dianpu.php with the shared header map; the callback parses the response into
        // ShopAllGoodsBean.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "dianpu.php", 0, new MyOkHttpCallBack<ShopAllGoodsBean>(this, ShopAllGoodsBean.class) {
            @Override
            protected void onSuccess(ShopAllGoodsBean bean) {
                hineLoading();
                // Re-enables the two gestures that refresh and load-more turned off. The swipe
                // spinner itself is stopped only in stopLoading.
                mSearchGoodsRefresh.setEnabled(true);
                mShopSearchGoosdAdapter.setEnableLoadMore(true);
                if (mPage == 1)
                    searchGoodsBeanArrayList.clear();
                ShopAllGoodsBean.DataBean data = bean.getData();
                if (null != data) {
                    searchGoodsBeanArrayList.addAll(data.getInfo());
                    // getCount is compared with the page number. For example, with a count of 3,
                    // page 3 calls loadMoreEnd and stops further load-more requests, while page 2
                    // calls loadMoreComplete so the next scroll asks for page 3.
                    if (mPage >= data.getCount()) {
                        mShopSearchGoosdAdapter.loadMoreEnd();
                    } else {
                        mShopSearchGoosdAdapter.loadMoreComplete();
                    }
                } else {
                    // Missing data is treated as the last page.
                    mShopSearchGoosdAdapter.loadMoreEnd();
                }
                mShopSearchGoosdAdapter.notifyDataSetChanged();
                hineLoading();
            }
        });
    }

    /**
     * Loading callback from the BaseView contract, probably called by the request callback, which
     * receives this activity.
     */
    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        // Clears the swipe spinner, re-enables both gestures and finishes load-more, so the screen
        // is never left stuck in a loading state.
        mSearchGoodsRefresh.setRefreshing(false);
        mSearchGoodsRefresh.setEnabled(true);
        mShopSearchGoosdAdapter.setEnableLoadMore(true);
        mShopSearchGoosdAdapter.loadMoreComplete();
        hineLoading();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used; this activity sends its requests itself in getGoodsData.
        return null;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }
}
