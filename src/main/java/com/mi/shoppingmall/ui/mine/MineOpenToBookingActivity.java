/*
 * Shows pre-sale items in a three-column grid on top of `BaseRecyclerActivity`. The subclass
 * supplies the adapter, the layout manager and the flags that turn on refresh and load-more. The
 * grid content is 30 strings that `initData` generates locally into `mDataList`, the list the
 * adapter is built over. Tapping a child view of any item opens `OpenToBookingSettlementActivity`.
 * `getData` here only shows the loading dialog when asked.
 */
package com.mi.shoppingmall.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.mine.MineOpenToBookingAdapter;
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity;
import com.mi.shoppingmall.ui.car.OpenToBookingSettlementActivity;

import java.util.ArrayList;

/**
 * 预售
 */
public class MineOpenToBookingActivity extends BaseRecyclerActivity implements BaseView {
    /**
     * Passed to the adapter in `setAdapter`, so the strings added in `initData` are what the grid
     * shows.
     */
    private ArrayList<String> mDataList = new ArrayList<>();
    @Override
    protected BaseQuickAdapter setAdapter() {
        return new MineOpenToBookingAdapter(R.layout.item_mine_open_booking,mDataList);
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
    protected void initView(Bundle bundle) {
        // `mDataAdapter`, used just below, comes from the base class rather than this one.
        super.initView(bundle);
        setTopTitle(R.string.phone_open_to_booking1);
        // `position` is not used, so every item's child click opens the same settlement screen
        // with no extras.
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //结算
                Intent intent = new Intent(MineOpenToBookingActivity.this, OpenToBookingSettlementActivity.class);
                startActivity(intent);
            }
        });
        getData(true);
    }

    @Override
    protected void getData(boolean isShowLoading) {
        if(isShowLoading){
            showLoading();
        }
    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        // Three columns, so the 30 entries fill 10 rows.
        return new GridLayoutManager(MineOpenToBookingActivity.this,3);
    }

    @Override
    protected void initData() {
        // Adds 30 entries named "预售商品0" through "预售商品29".
        for (int i = 0;i < 30;i++){
            mDataList.add("预售商品"+i);
        }
    }
}
