/*
 * Lists refund and after-sale requests on top of the shared recycler base, which takes its adapter
 * and layout manager from setAdapter and setLaoutManager and its refresh and load-more switches
 * from the two flags. Rows are backed by mDataList. After the base setup, a child-click listener
 * sends the see-details button to ReturnGoodsResultsActivity.
 */
package com.mi.shoppingmall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.order.OrderListReturnAdapter;
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity;

import java.util.ArrayList;

/**
 * 退款/售后服务列表
 */
public class OrderReturnListActivity extends BaseRecyclerActivity implements BaseView {
    /**
     * The list the adapter holds; each row is a plain string.
     */
    private ArrayList<String> mDataList = new ArrayList<>();


    @Override
    protected BaseQuickAdapter setAdapter() {
        return new OrderListReturnAdapter(R.layout.item_order_return_list, mDataList);
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected boolean setEnableLoadMore() {
        return true;
    }

    @Override
    protected boolean setEnableRefresh() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getData(boolean isLoadMore) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Runs the base setup first, because the listener below uses mDataAdapter, which has to be
        // non-null by then.
        super.initView(savedInstanceState);
        setTopTitle(R.string.return_goods);

        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.item_order_button_delete:
                        break;
                    case R.id.item_order_button_see_details:
                        // No extras are passed, so the same result page opens whichever position
                        // was tapped.
                        Intent intent = new Intent(OrderReturnListActivity.this, ReturnGoodsResultsActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

}
