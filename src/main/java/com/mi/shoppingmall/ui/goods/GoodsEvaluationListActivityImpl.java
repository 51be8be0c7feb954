/*
 * Shows a paged list of evaluations for the goods whose id arrives in the launching intent's "ID"
 * extra. initData reads the id, and initView sets the title and fetches the first page. Each fetch
 * posts the id and the inherited page counter to plun.php. The inherited recycler base drives
 * refresh and load-more through getData. mDataList is the one list that the adapter from
 * setAdapter renders, so results are written into it in place.
 */
package com.mi.shoppingmall.ui.goods;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.goods.GoodsEvaluationAdapter;
import com.mi.shoppingmall.bean.GoodsEvaluationListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.shopBase.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class GoodsEvaluationListActivityImpl extends BaseRecyclerActivity{
    private String mGoodsId = "";

    /**
     * Backing list shared with the adapter; it must be changed in place and never replaced, or the
     * adapter would keep rendering the old list.
     */
    private ArrayList<GoodsEvaluationListBean.DataBeanX.DataBean> mDataList = new ArrayList<>();

    @Override
    protected void initData() {
        mGoodsId = getIntent().getStringExtra("ID");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTopTitle(R.string.goods_evaluation_title);
        getData(false);
    }

    @Override
    protected BaseQuickAdapter setAdapter() {
        return new GoodsEvaluationAdapter(R.layout.item_evaluation, mDataList);
    }

    @Override
    protected void getData(boolean isLoadMore) {
        showLoading();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act", "list");
        map.put("id", mGoodsId);
        map.put("page", "" + mPage);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(),map,"plun.php",0,new MyOkHttpCallBack<GoodsEvaluationListBean>(this,GoodsEvaluationListBean.class){
            @Override
            protected void onSuccess(GoodsEvaluationListBean goodsEvaluationListBean) {
                stopLoading();
                mDataAdapter.setEnableLoadMore(true);
                // A first-page response replaces the list; later pages are appended to it.
                if(mPage == 1){
                    mDataList.clear();
                }
                GoodsEvaluationListBean.DataBeanX data = goodsEvaluationListBean.getData();
                if(data != null){
                    mDataList.addAll(data.getData());
                    // mPage is compared before it is overwritten by the server's page: with mPage
                    // 3 and count 3, load-more ends, while with count 5 it stays open.
                    if (mPage >= data.getCount()) {
                        mDataAdapter.loadMoreEnd();
                    }else{
                        mDataAdapter.loadMoreComplete();
                    }
                    mPage = data.getPage();
                }else{
                    mDataAdapter.loadMoreEnd();
                }
                mDataAdapter.notifyDataSetChanged();
            }
        });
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
}
