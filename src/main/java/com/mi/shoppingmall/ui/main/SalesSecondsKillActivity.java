/*
 * Lists flash-sale goods one per row, paging through miaoshalist.php. initView sets the title,
 * starts the first request, then wires taps. getData posts act=list with the inherited mPage and
 * merges each successful page into mDataList, the list shown by the adapter. Refresh and load-more
 * are enabled.
 */
package com.mi.shoppingmall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.SalesSecondsKillAdapter;
import com.mi.shoppingmall.bean.SalesSecondsKillBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 商城 => 销售秒杀
 */
public class SalesSecondsKillActivity extends BaseRecyclerActivity {


    /**
     * Shared with the adapter from setAdapter; updates mutate it in place.
     */
    private ArrayList<SalesSecondsKillBean.DataBeanX.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void initData() {
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new SalesSecondsKillAdapter(R.layout.item_sales_seconds_kill, mDataList);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTopTitle(R.string.sales_seconds_kill);
        showLoading();
        getData(true);
        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //商品详情页
                Intent intent = new Intent(SalesSecondsKillActivity.this, GoodDetailsActivityImpl.class);
                // Unlike the other sale lists, the row's goods_id is sent as ID, together with
                // PAGE_TYPE 36930.
                intent.putExtra("ID", mDataList.get(position).getGoods_id());
                intent.putExtra("PAGE_TYPE", 36930);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void getData(boolean isShow) {
        if (isShow) {
            startLoading();
        }
        // The parameters are the list action and the current page.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "list");
        map.put("page",mPage);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "miaoshalist.php", 0, new MyOkHttpCallBack<SalesSecondsKillBean>
                (this, SalesSecondsKillBean.class) {
            @Override
            protected void onSuccess(SalesSecondsKillBean goodsDetailsBean) {
                // Loading is hidden first, whatever the body holds.
                hineLoading();
                if (goodsDetailsBean != null) {
                    // Page 1 replaces the list; any other page appends.
                    if (mPage == 1) {
                        mDataList.clear();
                    }
                    SalesSecondsKillBean.DataBeanX data = goodsDetailsBean.getData();
                    if (data != null) {
                        mDataList.addAll(goodsDetailsBean.getData().getData());
                        // Load-more stops once the page number reaches the server's count, for
                        // example page 2 with a count of 2. Page 1 with a count of 2 completes and
                        // leaves more to load. The page for the next request then comes from the
                        // response.
                        if (mPage >= data.getCount()) {
                            mDataAdapter.loadMoreEnd();
                        } else {
                            mDataAdapter.loadMoreComplete();
                        }
                        mPage = data.getPage();
                    } else {
                        mDataAdapter.loadMoreEnd();
                    }
                    mDataAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected boolean setEnableRefresh() {
        return true;
    }

    @Override
    protected boolean setEnableLoadMore() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(this);
    }

}
