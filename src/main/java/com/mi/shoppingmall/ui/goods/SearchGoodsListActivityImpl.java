/*
 * Shows a paged, sortable goods search list and keeps its whole query state in fields. initData
 * reads the page type, keyword and class id from the launching Intent, and initView wires views,
 * adapters and listeners, then fires the first request. Each query change (search tap, sort taps,
 * filter events from EventBus, pull-to-refresh, load-more) edits those fields and calls getData,
 * which builds GET parameters from them and writes results into one shared list. A linear adapter
 * and a two-column grid adapter both wrap mDataList, so switching layouts keeps loaded items, and
 * a sequence counter drops responses from superseded requests.
 */
package com.mi.shoppingmall.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.T;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.SearchGoosdAdapter;
import com.mi.shoppingmall.adapter.SearchGoosdGridAdapter;
import com.mi.shoppingmall.bean.GoodsScreenBean;
import com.mi.shoppingmall.bean.SearchGoodsListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.goods.SearchGoodsListActivityPresenterImpl;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 *  搜索商品列表页
 */

public class SearchGoodsListActivityImpl extends ShopBaseActivity<SearchGoodsListActivity, SearchGoodsListActivityPresenterImpl> implements SearchGoodsListActivity,View.OnClickListener {



    //ImageView商品列表页返回键
    private ImageView mHomeTopLeft;
    //EditText商品列表页搜索框
    private EditText mSearchEd;
    //LinearLayout商品列表页搜索建
    private LinearLayout mSearchLy;
    //ImageView商品列表页搜索建
    private ImageView mSearchImg;
    //RecyclerView商品列表页商品列表
    private RecyclerView mSearchGoodsRecy;

    /**
     * List-mode adapter; it shares mDataList with the grid adapter, so both always show the same
     * items.
     */
    private SearchGoosdAdapter mSearchGoosdAdapter;

    /**
     * Backing list for both adapters; cleared only when a page-1 response arrives, otherwise
     * appended to.
     */
    private ArrayList<SearchGoodsListBean.DataBean> mDataList = new ArrayList<>();

    /**
     * Page type from the launching Intent; getData adds is_new, is_promote or the class id for
     * specific values, and item clicks forward one of two values to the details screen.
     */
    private int mPageType = 36897;

    /**
     * 1-based page number sent as the page parameter; reset to 1 on every new query and refresh,
     * and incremented by load-more before requesting.
     */
    private int mPage = 1;

    //最新一次请求的序号，只处理最新请求的返回
    private int mRequestSeq = 0;

    //LinearLayout综合Ly
    private LinearLayout mComprehensiveTvLy;
    //TextView综合
    private TextView mComprehensiveTv;
    //ImageView综合排序图标
    private ImageView mComprehensiveTvImg;
    //LinearLayout销量Ly
    private LinearLayout mSalesVolumeLy;
    //TextView销量
    private TextView mSalesVolumeTv;
    //ImageView销量排序图标
    private ImageView mSalesImg;
    //LinearLayout筛选Ly
    private LinearLayout mScreenLy;
    //ImageView商品切换
    private ImageView mViewSwitch;
    //SwipeRefreshLayout商品刷新
    private SwipeRefreshLayout mSearchGoodsRefresh;


    //商品分类ID
    private String mClassId = "";
    //排序类型
    private String mSortType = "good_id";
    //排序方式（升序/降序）
    private String mOrderType = "desc";
    //品牌ID
    private String mBrandId = "";
    //价格区间最大值
    private String mPriceMax = "";
    //价格区间最小值
    private String mPriceMin = "";
    //商品现货
    private String mOtherHas = "1";
    //搜索内容
    private String mSearchContent = "";
    //刷新页面显示类型
    private int mViewType = 1;
    //标题显示样式
    private int mListType = 0;

    /**
     * Grid-mode adapter, attached to the RecyclerView only while mViewType is 2 (see setListView).
     */
    private SearchGoosdGridAdapter mSearchGoosdGridAdapter;


    @Override
    protected Object setLayout() {
        return R.layout.activity_goods_search_list;
    }

    /**
     * Registers for EventBus so getSearchData can receive filter events; onDestroy unregisters. A
     * missing keyword extra becomes an empty string because initView and getData call isEmpty and
     * put on it.
     */
    @Override
    protected void initData() {
        registerEventBus();
        mPageType = getIntent().getIntExtra("PAGE_TYPE", 36897);
        mSearchContent = getIntent().getStringExtra("SEARCH_DATA");
        if (null == mSearchContent){
            mSearchContent = "";
        }
        //分类商品列表
        if (mPageType == 36898){
            // Only class-list pages read CLASS_ID; for other page types mClassId keeps its empty
            // default.
            mClassId = getIntent().getStringExtra("CLASS_ID");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSearchGoodsRecy = findViewById(R.id.search_goods_recy);
        // Starts in list mode (mViewType 1); the grid adapter is built next but not attached until
        // the user switches layouts.
        mSearchGoosdAdapter = new SearchGoosdAdapter(R.layout.item_search_goods,mDataList);
        mSearchGoodsRecy.setLayoutManager(new LinearLayoutManager(this));
        mSearchGoodsRecy.setAdapter(mSearchGoosdAdapter);

        mSearchGoosdGridAdapter = new SearchGoosdGridAdapter(R.layout.item_goods1,mDataList);

        mSearchLy = findViewById(R.id.search_ly);
        mComprehensiveTv = findViewById(R.id.comprehensive_tv);
        mSalesVolumeLy = findViewById(R.id.sales_volume_ly);
        mSalesImg = findViewById(R.id.sales_img);
        mSearchEd = findViewById(R.id.search_ed);
        mScreenLy = findViewById(R.id.screen_ly);
        mViewSwitch = findViewById(R.id.view_switch);
        mSalesVolumeTv = findViewById(R.id.sales_volume_tv);
        mHomeTopLeft = findViewById(R.id.home_top_left);
        mSearchImg = findViewById(R.id.search_img);
        mComprehensiveTvLy = findViewById(R.id.comprehensive_tv_ly);
        mComprehensiveTvImg = findViewById(R.id.comprehensive_tv_img);
        mSearchGoodsRefresh = findViewById(R.id.search_goods_refresh);



        if (!mSearchContent.isEmpty()){
            //设置搜素的搜索的内容
            mSearchEd.setText(mSearchContent);
        }


        mComprehensiveTv.setOnClickListener(this);
        mSalesVolumeLy.setOnClickListener(this);
        mScreenLy.setOnClickListener(this);
        mViewSwitch.setOnClickListener(this);
        mSearchImg.setOnClickListener(this);
        mHomeTopLeft.setOnClickListener(this);

        //请求数据
        getData(true);

        mSearchGoosdAdapter.setEnableLoadMore(true);
        mSearchGoosdAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is disabled while a next page loads, so a refresh cannot reset
                // mPage mid-load; onSuccess re-enables it.
                mSearchGoodsRefresh.setEnabled(false);
                // Page advances before the request: with pages 1 and 2 loaded this asks for page
                // 3, and onSuccess appends its items because mPage is not 1.
                mPage = mPage+1;
                getData(false);
            }
        });

        // Same paging for the grid adapter, since whichever adapter is attached may trigger
        // load-more.
        mSearchGoosdGridAdapter.setEnableLoadMore(true);
        mSearchGoosdGridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mSearchGoodsRefresh.setEnabled(false);
                mPage = mPage+1;
                getData(false);
            }
        });



        mSearchGoodsRefresh.setColorSchemeResources(R.color.default_color);
        mSearchGoodsRefresh.setEnabled(true);
        mSearchGoodsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off on both adapters while page 1 reloads, so paging cannot
                // raise mPage meanwhile; onSuccess turns it back on.
                mSearchGoosdAdapter.setEnableLoadMore(false);
                mSearchGoosdGridAdapter.setEnableLoadMore(false);
                mPage = 1;
                // No loading dialog here, as the swipe spinner already shows progress.
                getData(false);
            }
        });


        mSearchGoosdGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(SearchGoodsListActivityImpl.this, GoodDetailsActivityImpl.class);
                // position indexes mDataList directly, which holds because this adapter's data is
                // that same list.
                intent.putExtra("ID",mDataList.get(position).getGoods_id());
                // Page type 36931 is passed through unchanged; every other page type opens details
                // with 36929.
                if (mPageType == 36931){
                    intent.putExtra("PAGE_TYPE", 36931);
                } else {
                    intent.putExtra("PAGE_TYPE", 36929);
                }
                startActivity(intent);
            }
        });

        // Same click handling as the grid adapter above.
        mSearchGoosdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(SearchGoodsListActivityImpl.this, GoodDetailsActivityImpl.class);
                intent.putExtra("ID",mDataList.get(position).getGoods_id());
                if (mPageType == 36931){
                    intent.putExtra("PAGE_TYPE", 36931);
                } else {
                    intent.putExtra("PAGE_TYPE", 36929);
                }
                startActivity(intent);
            }
        });

    }


    /**
     * Swaps both layout manager and adapter: the two-span GridLayoutManager pairs with the grid
     * item layout. No reload is needed because both adapters already hold mDataList.
     */
    private void setListView(){
        //刷新商品显示样式
        if (mViewType == 1){
            mSearchGoodsRecy.setLayoutManager(new LinearLayoutManager(this));
            mSearchGoodsRecy.setAdapter(mSearchGoosdAdapter);
        } else {
            mSearchGoodsRecy.setLayoutManager(new GridLayoutManager(this,2));
            mSearchGoodsRecy.setAdapter(mSearchGoosdGridAdapter);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home_top_left:
                finish();
                break;
            case R.id.search_img:
                //搜索图标被点击
                mSearchContent = mSearchEd.getText().toString().trim();
                // The keyword is read only on this tap; typing alone does not change
                // mSearchContent. The search restarts from page 1.
                mPage = 1;
                getData(true);
                break;
            case R.id.screen_ly:
                // Passes the current page type and class id; no result is read back here, since
                // filter values arrive as GoodsScreenBean events in getSearchData.
                Intent intent = new Intent(this, SearchGoodsScreenActivityImpl.class);
                intent.putExtra("PAGE_TYPE",mPageType);
                intent.putExtra("CLASS_ID",mClassId);
                startActivity(intent);
                break;
            case R.id.view_switch:
                //改变商品显示样式
                mViewType = mViewType == 1 ? 2: 1;
                setListView();
                break;
            case R.id.comprehensive_tv:
                //综合排序
                if (mSortType.equals("good_id")){
                    if (mOrderType.equals("desc")){
                        mOrderType = "asc";
                    } else {
                        mOrderType = "desc";
                    }
                } else {
                    mSortType = "good_id";
                    mOrderType = "asc";
                    // mListType tells setTitleView which header item to highlight.
                    mListType = 0;
                }
                setTitleView();
                mPage = 1;
                getData(true);
                break;
            case R.id.sales_volume_ly:
                //销量排序
                if (mSortType.equals("salenum")){
                    if (mOrderType.equals("desc")){
                        mOrderType = "asc";
                    } else {
                        mOrderType = "desc";
                    }
                } else {
                    mSortType = "salenum";
                    mOrderType = "asc";
                    mListType = 1;
                }
                setTitleView();
                mPage = 1;
                getData(true);
                break;
        }
    }

    /**
     * Highlights the active sort header with the main colour and an up or down arrow per
     * mOrderType, and greys the other arrow; an mListType other than 0 or 1 leaves the views
     * unchanged.
     */
    private void setTitleView(){
        if (mListType == 0){
            mComprehensiveTv.setTextColor(getResources().getColor(R.color.color_main));
            mSalesVolumeTv.setTextColor(getResources().getColor(R.color.color_333));
            if (mOrderType.equals("asc")){
                mComprehensiveTvImg.setImageResource(R.drawable.ico_sort_up);
            } else {
                mComprehensiveTvImg.setImageResource(R.drawable.ico_sort_down);
            }
            mSalesImg.setImageResource(R.drawable.ico_sort_grey);
        } else if (mListType == 1){
            mSalesVolumeTv.setTextColor(getResources().getColor(R.color.color_main));
            mComprehensiveTv.setTextColor(getResources().getColor(R.color.color_333));
            if (mOrderType.equals("asc")){
                mSalesImg.setImageResource(R.drawable.ico_sort_up);
            } else {
                mSalesImg.setImageResource(R.drawable.ico_sort_down);
            }
            mComprehensiveTvImg.setImageResource(R.drawable.ico_sort_grey);
        }
    }

    /**
     * Delivered on the main thread, so it can touch views and fields directly. Replaces every
     * filter field with the event's values, the class id included, and restarts from page 1, while
     * sort order and keyword are kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchData(GoodsScreenBean goodsScreenBean){

        mBrandId = goodsScreenBean.getBrandId();
        mPriceMax = goodsScreenBean.getMax();
        mPriceMin = goodsScreenBean.getMin();
        mClassId = goodsScreenBean.getClassId();
        mOtherHas = goodsScreenBean.getOther();
        mPage = 1;
        getData(true);
    }

    /**
     * Rebuilds the query from the current fields on each call: brand and price bounds are sent
     * only when non-empty, while other_has and keywords are always sent, even when empty.
     */
    private void getData(boolean showLoading){
        if (showLoading){
            showLoading();
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "list");
        params.put("page", mPage);
        params.put("sort", mSortType);
        params.put("order", mOrderType);
        if (!mBrandId.isEmpty()){
            params.put("brand", mBrandId);
        }
        if (!mPriceMax.isEmpty()){
            params.put("price_max", mPriceMax);
        }
        if (!mPriceMin.isEmpty()){
            params.put("price_min", mPriceMin);
        }
        params.put("other_has", mOtherHas);
        params.put("keywords", mSearchContent);
        //新品
        if (mPageType == 36899){
            params.put("is_new", "1");
        }

        //促销
        if (mPageType == 36900){
            params.put("is_promote", "1");
        }

        //分类商品列表
        if (mPageType == 36898){
            params.put("id", mClassId);
        }


        // Each call takes a new sequence number; a response is applied only if no later getData
        // call has started, so an older, slower page cannot overwrite newer results.
        final int requestSeq = ++mRequestSeq;
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "goods_list.php", 0x00, new MyOkHttpCallBack<SearchGoodsListBean>(this, SearchGoodsListBean.class) {
            @Override
            protected void onSuccess(SearchGoodsListBean response) {
                if (requestSeq != mRequestSeq){
                    return;
                }
                stopLoading();
                mSearchGoodsRefresh.setEnabled(true);
                mSearchGoosdAdapter.setEnableLoadMore(true);
                mSearchGoosdGridAdapter.setEnableLoadMore(true);
                mSearchGoodsRefresh.setRefreshing(false);
                // Page 1 replaces the list (new query or refresh); later pages append.
                if (mPage == 1){
                    mDataList.clear();
                }
                mDataList.addAll(response.getData());
                // Fewer than 20 items counts as the last page: e.g. 12 items ends load-more, while
                // 20 items leaves it open for another page.
                if (response.getData().size()<20){
                    mSearchGoosdAdapter.loadMoreEnd();
                    mSearchGoosdGridAdapter.loadMoreEnd();
                } else {
                    mSearchGoosdAdapter.loadMoreComplete();
                    mSearchGoosdGridAdapter.loadMoreComplete();
                }
                // Both adapters are notified because they share mDataList, even though only one is
                // attached.
                mSearchGoosdAdapter.notifyDataSetChanged();
                mSearchGoosdGridAdapter.notifyDataSetChanged();

            }
        });
    }
    @Override
    protected SearchGoodsListActivityPresenterImpl createPersenter() {
        return new SearchGoodsListActivityPresenterImpl();
    }


    @Override
    public void startLoading() {
        showLoading();
    }

    /**
     * Also stops the swipe spinner, so one call ends both progress indicators.
     */
    @Override
    public void stopLoading() {
        hineLoading();
        mSearchGoodsRefresh.setRefreshing(false);
    }

    @Override
    public void showToast(String tips) {
        T.shortToast(this, tips);
    }

    /**
     * Unregisters after super.onDestroy, pairing with registerEventBus in initData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }


}
