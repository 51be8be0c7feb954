/*
 * Shows the user's distribution bargaining activities as a paged list with pull-to-refresh and
 * load-more, both switched on here. The base class supplies mPage, the adapter built from
 * mDataList and the refresh and load-more wiring, and it calls getData for further pages. Each
 * response either replaces the list (page 1) or appends to it, then marks load-more as finished or
 * complete. Tapping a row opens the details screen for that activity.
 */
package com.mi.shoppingmall.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.mine.MineSalesBargainingAdapter;
import com.mi.shoppingmall.bean.MineSalesBargainingListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 我的分销砍价
 */
public class MineSalesBargainingActivity extends BaseRecyclerActivity {

    /**
     * The adapter is built on this same list, so getData edits it directly and then notifies the
     * adapter.
     */
    private ArrayList<MineSalesBargainingListBean.DataBeanX.DataBean> mDataList = new ArrayList<>();

    @Override
    protected boolean setEnableLoadMore() {
        return true;
    }

    @Override
    protected boolean setEnableRefresh() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new MineSalesBargainingAdapter(R.layout.item_mine_sales_bargaining, mDataList);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTopTitle(R.string.my_sales_bargaining);

        // The tapped row's act_id travels under the "ID" extra, which the details screen reads to
        // know what to show.
        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MineSalesBargainingActivity.this, MineSalesBargainingDetailsActivity.class);
                intent.putExtra("ID", mDataList.get(position).getAct_id());
                startActivity(intent);
            }
        });

        getData(true);
    }

    @Override
    protected void getData(boolean ischeck) {
        // Only a true flag shows the loading overlay, so callers passing false fetch without it.
        if (ischeck)
            startLoading();

        WeakHashMap<String, Object> objectObjectWeakHashMap = new WeakHashMap<>();
        objectObjectWeakHashMap.put("act", "userlist");
        // The current page number is sent under the "id" key.
        objectObjectWeakHashMap.put("id", mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), objectObjectWeakHashMap, "cut.php", 0, new MyOkHttpCallBack<MineSalesBargainingListBean>(this, MineSalesBargainingListBean.class) {
                    @Override
                    protected void onSuccess(MineSalesBargainingListBean dataBean) {
                        stopLoading();
                        MineSalesBargainingListBean.DataBeanX dataBeanX = dataBean.getData();
                        if (dataBeanX != null) {
                            // Page 1 means a fresh load, so old rows are dropped and a refresh
                            // does not duplicate them.
                            if (mPage == 1)
                                mDataList.clear();
                            mDataList.addAll(dataBeanX.getData());
                            // count is compared with the page number, so it acts as the total page
                            // count: with count 3, page 3 ends load-more while page 2 leaves it
                            // open.
                            if (mPage >= dataBeanX.getCount())
                                mDataAdapter.loadMoreEnd();
                            else
                                mDataAdapter.loadMoreComplete();
                            // The next request uses the page value the server returns rather than
                            // a value computed here.
                            mPage = dataBeanX.getPage();
                        } else {
                            // A response without data also ends load-more, so the list stops
                            // asking for further pages.
                            mDataAdapter.loadMoreEnd();
                        }
                        mDataAdapter.notifyDataSetChanged();
                    }
                }
        );
    }
}
