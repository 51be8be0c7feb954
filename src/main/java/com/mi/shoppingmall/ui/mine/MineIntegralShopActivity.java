/*
 * Points-exchange shop: a two-column grid of goods loaded by POST from "exchange.php" with page,
 * order and order_type. Four header tabs pick the sort field. Tapping a tab different from the
 * current sort selects its field in descending order, while tapping the current tab switches to
 * ascending. Each tab reloads from page 1 and highlights itself in red. Tapping an item opens the
 * goods detail screen with its goods id. Refresh and load-more each switch the other off while
 * running, and stopLoading, called on success and from showToast, switches both back on.
 */
package com.mi.shoppingmall.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.mi.shoppingmall.adapter.mine.MineIntegralShopAdapter;
import com.mi.shoppingmall.bean.IntegralListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.goods.MineIntegralShopGoodsDetailsActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class MineIntegralShopActivity extends ShopBaseActivity implements BaseView, View.OnClickListener {

    private TextView mShopTv1;
    private TextView mShopTv2;
    private TextView mShopTv3;
    private TextView mShopTv4;
    private RecyclerView mGoodRecy;
    private SwipeRefreshLayout mListRefresh;
    private MineIntegralShopAdapter mineIntegralShopAdapter;
    /**
     * Row list shared by reference with the grid adapter; cleared and appended to in place.
     */
    private ArrayList<IntegralListBean.DataBeanX.DataBean> mDataList = new ArrayList<>();
    /**
     * 1-based page sent with each request; unlike the balance screen, it is never overwritten from
     * the reply.
     */
    private int mPage = 1;
    /**
     * Sort field sent as order_type; it starts on exchange_integral, which is tab 1's field.
     */
    private String orderType = "exchange_integral";
    /**
     * Sort direction: "desc" when a tab is first picked, "asc" after it is tapped again.
     */
    private String order = "desc";

    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_integral_shop;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.my_sales_integral_shop);
        mShopTv1 = (TextView) findViewById(R.id.shop_tv1);
        mShopTv2 = (TextView) findViewById(R.id.shop_tv2);
        mShopTv3 = (TextView) findViewById(R.id.shop_tv3);
        mShopTv4 = (TextView) findViewById(R.id.shop_tv4);
        mGoodRecy = (RecyclerView) findViewById(R.id.good_recy);

        mListRefresh = (SwipeRefreshLayout) findViewById(R.id.list_refresh);

        mineIntegralShopAdapter = new MineIntegralShopAdapter(R.layout.item_mine_integral_goods, mDataList);
        mGoodRecy.setLayoutManager(new GridLayoutManager(this, 2));
        mGoodRecy.setAdapter(mineIntegralShopAdapter);
        mineIntegralShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MineIntegralShopActivity.this, MineIntegralShopGoodsDetailsActivity.class);
                // position indexes mDataList directly because the adapter shows that same list;
                // the goods id travels as the "ID" extra.
                intent.putExtra("ID", mDataList.get(position).getGoods_id());
                startActivity(intent);
            }
        });

        mListRefresh.setEnabled(true);
        mineIntegralShopAdapter.setEnableLoadMore(true);
        mListRefresh.setColorSchemeResources(R.color.default_color);
        mListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is off during a refresh so both cannot run at once; stopLoading turns
                // it back on.
                mineIntegralShopAdapter.setEnableLoadMore(false);
                mPage = 1;
                getData(false);
            }
        });
        mineIntegralShopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is likewise off while a page is appended; stopLoading turns it
                // back on.
                mListRefresh.setEnabled(false);
                mPage++;
                // No dialog for load-more; the adapter's footer shows progress.
                getData(false);
            }
        });

        mShopTv1.setOnClickListener(this);
        mShopTv2.setOnClickListener(this);
        mShopTv3.setOnClickListener(this);
        mShopTv4.setOnClickListener(this);
        // The first load uses the default sort (exchange_integral, desc) and shows the dialog.
        getData(true);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_tv1:
                // Trace: from the start state, the first tap on tab 1 gives asc, and so do further
                // taps; tapping tab 2 then gives goods_id/desc, and tapping tab 2 again gives asc.
                if (orderType.equals("exchange_integral")) {
                    order = "asc";
                } else {
                    orderType = "exchange_integral";
                    order = "desc";
                }
                // Page 1 makes onSuccess clear the old rows rather than append the re-sorted ones.
                mPage = 1;
                getData(true);
                // Index 0 to 3 matches tab 1 to tab 4 for the highlight.
                setTopView(0);
                break;
            case R.id.shop_tv2:
                if (orderType.equals("goods_id")) {
                    order = "asc";
                } else {
                    orderType = "goods_id";
                    order = "desc";
                }
                mPage = 1;
                getData(true);
                setTopView(1);
                break;
            case R.id.shop_tv3:
                if (orderType.equals("last_update")) {
                    order = "asc";
                } else {
                    orderType = "last_update";
                    order = "desc";
                }
                mPage = 1;
                getData(true);
                setTopView(2);
                break;
            case R.id.shop_tv4:
                if (orderType.equals("click_count")) {
                    order = "asc";
                } else {
                    orderType = "click_count";
                    order = "desc";
                }
                mPage = 1;
                getData(true);
                setTopView(3);
                break;
            default:
                break;
        }

    }

    /**
     * Resets all four tabs to grey, then colours tab ta+1 red; any ta outside 0 to 3 leaves them
     * all grey.
     */
    private void setTopView(int ta) {
        mShopTv1.setTextColor(getResources().getColor(R.color.color_333));
        mShopTv2.setTextColor(getResources().getColor(R.color.color_333));
        mShopTv3.setTextColor(getResources().getColor(R.color.color_333));
        mShopTv4.setTextColor(getResources().getColor(R.color.color_333));
        if (ta == 0) {
            mShopTv1.setTextColor(getResources().getColor(R.color.color_red));
        } else if (ta == 1) {
            mShopTv2.setTextColor(getResources().getColor(R.color.color_red));
        } else if (ta == 2) {
            mShopTv3.setTextColor(getResources().getColor(R.color.color_red));
        } else if (ta == 3) {
            mShopTv4.setTextColor(getResources().getColor(R.color.color_red));
        }
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    /**
     * Undoes the guards from both listeners and clears every progress state, so it is safe to call
     * after success or failure.
     */
    @Override
    public void stopLoading() {
        hineLoading();
        mineIntegralShopAdapter.setEnableLoadMore(true);
        mListRefresh.setEnabled(true);
        mListRefresh.setRefreshing(false);
        mineIntegralShopAdapter.loadMoreComplete();
    }

    @Override
    public void showToast(String msg) {
        // An error message also ends every spinner and re-enables refresh and load-more.
        stopLoading();

        showShortToast(msg);
    }

    private void getData(boolean isLoading) {

        if (isLoading) {
            showLoading();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        // The page is sent as a string.
        map.put("page", "" + mPage);
        map.put("order", order);
        map.put("order_type", orderType);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "exchange.php", 0, new MyOkHttpCallBack<IntegralListBean>(this, IntegralListBean.class) {

            @Override
            protected void onSuccess(IntegralListBean integralListBean) {
                // Called first, so its loadMoreComplete is replaced below by loadMoreEnd when the
                // last page has arrived.
                stopLoading();
                if (mPage == 1) {
                    mDataList.clear();
                }
                if (integralListBean.getData() != null) {
                    mDataList.addAll(integralListBean.getData().getData());
                }
                mineIntegralShopAdapter.notifyDataSetChanged();
                // With count 4, mPage 4 ends load-more while mPage 3 leaves it open; a reply
                // without data also ends it.
                if (integralListBean.getData() == null || mPage >= integralListBean.getData().getCount()) {
                    mineIntegralShopAdapter.loadMoreEnd();
                }

            }
        });
    }
}
