/*
 * Lists bargaining sales in a single column, paging through cut.php. initView sets the title,
 * wires taps and starts the first load. getData posts act=list with the inherited mPage, and its
 * callback fills mDataList, the list the adapter shows. Refresh and load-more are enabled for this
 * screen.
 */
package com.mi.shoppingmall.ui.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.SalesBargainingAdapter;
import com.mi.shoppingmall.bean.SalesBargainingBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity;
import com.mi.shoppingmall.ui.goods.SalesBargainingGoodsDetailsActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 商城-销售砍价
 */

public class SalesBargainingActivity extends BaseRecyclerActivity {

    /**
     * This is the same list object the adapter receives in setAdapter. Rows change by mutating it,
     * never by swapping it.
     */
    private ArrayList<SalesBargainingBean.DataBeanX.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTopTitle(R.string.my_sales_bargaining);
        // Opens the bargaining goods page, passing the row's act_id as ID.
        mDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(SalesBargainingActivity.this, SalesBargainingGoodsDetailsActivity.class);
            intent.putExtra("ID", mDataList.get(position).getAct_id());
            startActivity(intent);
        });
        showLoading();
        getData(true);
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new SalesBargainingAdapter(R.layout.item_sales_bargaining, mDataList);
    }

    @Override
    protected void getData(boolean isShow) {
        if (isShow) {
            startLoading();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "list");
        map.put("page",mPage);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "cut.php", 0, new MyOkHttpCallBack<SalesBargainingBean>
                (this, SalesBargainingBean.class) {
            @Override
            protected void onSuccess(SalesBargainingBean salesBargainingBean) {
                // Loading is hidden before the body is checked, so even a null response clears the
                // indicator.
                hineLoading();
                if (salesBargainingBean != null) {
                    // Only page 1 clears the list, so a refresh replaces rows while later pages
                    // add to them.
                    if (mPage == 1) {
                        mDataList.clear();
                    }
                    SalesBargainingBean.DataBeanX data = salesBargainingBean.getData();
                    if (data != null) {
                        mDataList.addAll(salesBargainingBean.getData().getData());
                        // When the requested page reaches the server's count, load-more is ended.
                        // For example, page 5 of 5 ends, while page 4 of 5 completes and allows
                        // another load. The next page number is taken from the response, not
                        // incremented locally.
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
}
