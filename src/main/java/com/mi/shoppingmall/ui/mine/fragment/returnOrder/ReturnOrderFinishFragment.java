/*
 * Shows the return orders the server reports as finished in a paged list that supports
 * pull-to-refresh and load-more, and opens the results screen when a row's details button is
 * tapped. initView attaches the row click handler and requests the first page. Each getData call
 * sends a GET to order.php for the current mPage. Its callback clears mDataList only for page 1,
 * appends the new rows, advances mPage and tells the adapter whether more pages remain. The
 * adapter is built over mDataList, so the list is changed in place and the adapter is then
 * notified.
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
import com.mi.shoppingmall.bean.ReturnListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerFragment;
import com.mi.shoppingmall.ui.order.ReturnGoodsResultsActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 退货完成
 */
public class ReturnOrderFinishFragment extends BaseRecyclerFragment {

    /**
     * The adapter is built over this same instance and responses are added to it, so replacing it
     * with a new list would leave the adapter showing the old one.
     */
    private ArrayList<ReturnListBean.DataBean.BackListBean> mDataList = new ArrayList<>();


    @Override
    protected BaseQuickAdapter setAdapter() {
        // The first argument 1 marks these rows as finished returns; the in-review list passes 0
        // to the same adapter and row layout.
        return new ReturnOrgerIngAdapter(1, R.layout.item_order_return_list, mDataList);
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
        // Clicks are routed by the id of the tapped child view, and position is used as a direct
        // index into mDataList.
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_order_button_delete://删除订单

                        break;
                    case R.id.item_order_button_see_details:

                        Intent intent = new Intent(getActivity(), ReturnGoodsResultsActivity.class);
                        // The order number, not the list index, is passed under the "ID" key to
                        // the results screen.
                        intent.putExtra("ID", mDataList.get(position).getOrder_sn());
                        startActivity(intent);
                        break;

                }
            }
        });
        // The first load counts as a refresh, so the loading indicator is shown while it runs.
        getData(true);
    }

    @Override
    protected void getData(boolean isRefresh) {
        if (isRefresh) showLoading();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "backorder_list");
        // Status 2 requests finished returns; the in-review list sends 1 to the same action.
        map.put("status_type", "2");//1-审核中；2-已完成
        map.put("page", mPage);

        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "order.php", 0, new MyOkHttpCallBack<ReturnListBean>(this, ReturnListBean.class) {
            @Override
            protected void onSuccess(ReturnListBean returnListBean) {
                stopLoading();
                // Only a response for the first page clears the list, so a refresh replaces the
                // rows while later pages are appended.
                if (mPage == 1) {
                    mDataList.clear();
                }
                ReturnListBean.DataBean data = returnListBean.getData();
                if (data != null) {
                    // Example: with page_count 3, pages 1 and 2 call loadMoreComplete, and page 3
                    // sets isEnd and calls loadMoreEnd. A page_count of 0 ends loading after the
                    // first page.
                    if (mPage >= data.getPage_count()) {
                        isEnd = true;
                        mDataAdapter.loadMoreEnd();
                    } else {
                        mDataAdapter.loadMoreComplete();
                    }
                    mDataList.addAll(data.getBack_list());
                    mPage++;
                } else {
                    // A response without data stops further load-more attempts and leaves mPage
                    // where it was.
                    mDataAdapter.loadMoreEnd();
                }
                // A full notify is used because the rows may have been both cleared and appended
                // in one response.
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

}
