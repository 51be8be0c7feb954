/*
 * Lists the user's finished comments (state=finish) for display only, since no row click handling
 * is attached. Each resume resets mPage to 1 and calls getData(true), which fills mDataList, the
 * list the adapter created in setAdapter displays. Unlike its sibling fragments, it takes the page
 * number from the reply before deciding whether more pages exist.
 */
package com.mi.shoppingmall.ui.mine.fragment.evaluation;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.MineEvaluationAdaper;
import com.mi.shoppingmall.bean.EvaluationLitBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerFragment;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class AlreadyEvaluationFragment extends BaseRecyclerFragment {
    /**
     * The adapter displays this same object, so it is cleared and appended to in place.
     */
    private ArrayList<EvaluationLitBean.DataBeanX.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new MineEvaluationAdaper(R.layout.item_evaluation_already, mDataList);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment reloads from the first page and shows the loading
        // indicator.
        mPage = 1;
        getData(true);
    }

    @Override
    protected void getData(boolean isClear) {
        if (isClear) {
            showLoading();
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "my_comment");
        params.put("state", "finish");
        params.put("page", mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "user.php?", 0, new MyOkHttpCallBack<EvaluationLitBean>(this, EvaluationLitBean.class) {
            @Override
            protected void onSuccess(EvaluationLitBean bean) {
                stopLoading();
                // Page 1 replaces earlier rows; this happens before the null check, so a page-1
                // reply without data empties the list.
                if (mPage == 1) {
                    mDataList.clear();
                }
                EvaluationLitBean.DataBeanX mBeanX = bean.getData();
                if (mBeanX != null) {
                    // The page number reported by the server is stored first and is what the
                    // end-of-list check compares, e.g. a reply page of 2 with count 2 gives
                    // loadMoreEnd, and a reply page of 1 with count 2 gives loadMoreComplete.
                    mPage = mBeanX.getPage();
                    mDataList.addAll(mBeanX.getData());
                    if (mPage >= mBeanX.getCount()) {
                        mDataAdapter.loadMoreEnd();
                    } else {
                        mDataAdapter.loadMoreComplete();
                    }
                } else {
                    // A reply with no data block ends paging.
                    mDataAdapter.loadMoreEnd();
                }
                mDataAdapter.notifyDataSetChanged();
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
        return new LinearLayoutManager(getActivity());
    }
}
