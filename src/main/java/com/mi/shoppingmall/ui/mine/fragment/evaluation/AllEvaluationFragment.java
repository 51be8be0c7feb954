/*
 * Lists every one of the user's comment entries (state=all), reloading from page 1 each time the
 * fragment resumes. The reload also refreshes the list after the user returns from the
 * comment-creation screen. initView only wires the evaluate button, so onResume is what starts
 * loading. That button sends the row's data as JSON to OrderCommentsCreateActivity. getData fills
 * mDataList, the list the adapter displays, page by page.
 */
package com.mi.shoppingmall.ui.mine.fragment.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.MiJsonUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.MineEvaluationAdaper;
import com.mi.shoppingmall.bean.EvaluationLitBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerFragment;
import com.mi.shoppingmall.ui.order.OrderCommentsCreateActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class AllEvaluationFragment extends BaseRecyclerFragment {
    /**
     * Held by the adapter created in setAdapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<EvaluationLitBean.DataBeanX.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The row is serialized with MiJsonUtil and passed whole as GOODS_JSON, so the
                    // receiving screen gets the item without another request.
                    case R.id.item_order_button_evaluation:
                        Intent intent = new Intent(getActivity(), OrderCommentsCreateActivity.class);
                        intent.putExtra("GOODS_JSON", MiJsonUtil.getJson(mDataList.get(position)));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void getData(boolean isClear) {
        if (isClear) {
            showLoading();
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "my_comment");
        // The state value selects which comments are returned; the sibling fragments use finish
        // and wait.
        params.put("state", "all");
        params.put("page", mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "user.php?", 0, new MyOkHttpCallBack<EvaluationLitBean>(this, EvaluationLitBean.class) {
            @Override
            protected void onSuccess(EvaluationLitBean bean) {
                stopLoading();
                // Clearing happens before the null check, so on page 1 a reply without data leaves
                // the list empty.
                if (mPage == 1) {
                    mDataList.clear();
                }
                EvaluationLitBean.DataBeanX mBeanX = bean.getData();
                if (mBeanX != null) {
                    mDataList.addAll(mBeanX.getData());
                    // For example, requesting page 1 when count is 4 gives loadMoreComplete;
                    // requesting page 4 of 4 gives loadMoreEnd.
                    if (mPage >= mBeanX.getCount()) {
                        mDataAdapter.loadMoreEnd();
                    } else {
                        mDataAdapter.loadMoreComplete();
                    }
                    // Set after the check above, so the comparison used the requested page.
                    mPage = mBeanX.getPage();
                } else {
                    mDataAdapter.loadMoreEnd();
                }
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets to the first page on every resume, so the list is rebuilt rather than appended
        // to.
        mPage = 1;
        getData(true);
    }

    @Override
    protected void initData() {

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
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new MineEvaluationAdaper(R.layout.item_evaluation_already, mDataList);
    }
}
