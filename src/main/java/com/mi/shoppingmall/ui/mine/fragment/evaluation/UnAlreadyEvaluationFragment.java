/*
 * Lists comments still waiting to be written (state=wait) and lets the user start one from each
 * row. Nothing loads in initView; each onResume resets mPage to 1 and calls getData(true). Because
 * of this, the list is refreshed after the user comes back from OrderCommentsCreateActivity.
 * getData fills mDataList, which the adapter from setAdapter shows directly, so each change ends
 * with notifyDataSetChanged.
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

public class UnAlreadyEvaluationFragment extends BaseRecyclerFragment {
    /**
     * Shared with the adapter by reference, so it is only ever changed in place.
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
        // Attached after super.initView because mDataAdapter is only available once the base class
        // has run, and this class never assigns it.
        mDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Sends the row as JSON under GOODS_JSON so the comment screen knows which
                    // item is being reviewed.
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
        // The wait state selects entries that have no comment yet; the other two fragments use all
        // and finish.
        params.put("state", "wait");
        params.put("page", mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "user.php?", 0, new MyOkHttpCallBack<EvaluationLitBean>(this, EvaluationLitBean.class) {
            @Override
            protected void onSuccess(EvaluationLitBean bean) {
                stopLoading();
                // Only page 1 clears, so later pages append; the clear happens before the null
                // check.
                if (mPage == 1) {
                    mDataList.clear();
                }
                EvaluationLitBean.DataBeanX mBeanX = bean.getData();
                if (mBeanX != null) {
                    mDataList.addAll(mBeanX.getData());
                    // For example, requesting page 2 with count 3 gives loadMoreComplete, while
                    // requesting page 3 with count 3 gives loadMoreEnd.
                    if (mPage >= mBeanX.getCount()) {
                        mDataAdapter.loadMoreEnd();
                    } else {
                        mDataAdapter.loadMoreComplete();
                    }
                    // Updated only after the check above, so the check compared the page that was
                    // requested.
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
        // Starting from page 1 on each resume drops entries that were commented on in the
        // meantime.
        mPage = 1;
        getData(true);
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
