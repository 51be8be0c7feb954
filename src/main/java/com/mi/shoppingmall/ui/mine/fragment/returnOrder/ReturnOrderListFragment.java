/*
 * Shows return applications that are still under review in a paged list. From each row the user
 * can cancel the application or open the results screen. getData runs the same cycle as the
 * finished list: request the current page, clear on page 1, append, advance mPage and set the
 * load-more state. Cancelling sends backorder_cancel with the row's order number to order.php. On
 * success it removes that row from the shared mDataList and refreshes the adapter, without
 * changing mPage.
 */
package com.mi.shoppingmall.ui.mine.fragment.returnOrder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.order.ReturnOrgerIngAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.ReturnListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerFragment;
import com.mi.shoppingmall.ui.order.ReturnGoodsResultsActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class ReturnOrderListFragment extends BaseRecyclerFragment {
    /**
     * Shared with the adapter and changed in place by both paging and cancelling, so it must stay
     * the same list object.
     */
    private ArrayList<ReturnListBean.DataBean.BackListBean> mDataList = new ArrayList<>();


    @Override
    protected BaseQuickAdapter setAdapter() {
        // Mode 0 marks these rows as under review; the finished list passes 1.
        return new ReturnOrgerIngAdapter(0, R.layout.item_order_return_list, mDataList);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected RecyclerView.LayoutManager setLaoutManager() {
        return new LinearLayoutManager(getActivity());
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
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_order_button_delete://取消申请
                        // In this list the delete-styled button cancels the application instead of
                        // deleting an order.
                        dalateData(position);
                        break;
                    case R.id.item_order_button_see_details:

                        Intent intent = new Intent(getActivity(), ReturnGoodsResultsActivity.class);
                        intent.putExtra("ID", mDataList.get(position).getOrder_sn());
                        startActivity(intent);
                        break;

                }
            }
        });
        // The first page is requested as a refresh as soon as the click handler is in place.
        getData(true);
    }

    /**
     * Cancels one return application. The tapped position is only read here, before the request is
     * sent.
     */
    private void dalateData(int position) {
        showLoading();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "backorder_cancel");
        // The item object is captured at tap time because position may point at a different row
        // once the list changes before the response arrives.
        final ReturnListBean.DataBean.BackListBean item = mDataList.get(position);
        map.put("order_sn", item.getOrder_sn());
        // The row is removed only inside onSuccess, so it stays listed unless that callback runs.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "order.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                stopLoading();
                // Removes the row that was tapped, wherever it now stands.
                mDataList.remove(item);
                // Removing a row shifts every row after it, so the whole adapter is refreshed
                // instead of a single position.
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void getData(boolean isRefresh) {
        if (isRefresh) showLoading();

        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "backorder_list");
        // Status 1 requests applications under review, as opposed to 2 for finished ones.
        map.put("status_type", "1");//1-审核中；2-已完成
        map.put("page", mPage);

        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "order.php", 0, new MyOkHttpCallBack<ReturnListBean>(this, ReturnListBean.class) {
            @Override
            protected void onSuccess(ReturnListBean returnListBean) {
                stopLoading();
                // Clearing only for page 1 lets load-more append while a refresh starts over.
                if (mPage == 1) {
                    mDataList.clear();
                }
                ReturnListBean.DataBean data = returnListBean.getData();
                if (data != null) {
                    // Example: if the server reports one page, the first response both fills the
                    // list and ends load-more.
                    if (mPage >= data.getPage_count()) {
                        isEnd = true;
                        mDataAdapter.loadMoreEnd();
                    } else {
                        mDataAdapter.loadMoreComplete();
                    }
                    // Rows are added after the end-of-list check, so the last page's entries are
                    // still shown.
                    mDataList.addAll(data.getBack_list());
                    mPage++;
                } else {
                    // With no data, load-more stops and neither the rows nor mPage change.
                    mDataAdapter.loadMoreEnd();
                }
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

}
