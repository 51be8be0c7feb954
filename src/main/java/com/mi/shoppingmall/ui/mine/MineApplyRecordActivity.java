/*
 * Shows the user's balance and a paged account log fetched from the server. initView builds the
 * list and requests the first page. Each successful reply sets the balance and appends that page's
 * entries, clearing the list first on page 1. It then tells the adapter whether more pages remain
 * and advances mPage. No presenter is created; the activity makes its own requests.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.mine.MineApplyRecordAdapter;
import com.mi.shoppingmall.bean.ApplyRecordBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class MineApplyRecordActivity extends ShopBaseActivity implements BaseView {

    private RecyclerView mApplyRecordRecy;
    private MineApplyRecordAdapter mineApplyRecordAdapter;
    private TextView mBalanceTv;
    private ArrayList<ApplyRecordBean.DataBean.AccountListBean> mDataList = new ArrayList<>();
    /**
     * Next page to request, starting at 1 and incremented after each reply that carries data.
     */
    private int mPage = 1;
    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_apply_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.apply_record);
        mBalanceTv = findViewById(R.id.balance_tv);
        mApplyRecordRecy = findViewById(R.id.apply_record_recy);
        mineApplyRecordAdapter = new MineApplyRecordAdapter(R.layout.item_mine_apply_record,mDataList);
        mApplyRecordRecy.setLayoutManager(new LinearLayoutManager(this));
        mApplyRecordRecy.setAdapter(mineApplyRecordAdapter);
        getData(true);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String str) {
        showShortToast(str);
    }
    /**
     * isShowLoading chooses whether to show the loading view; the request is a GET with act
     * account_log and the current page.
     */
    private void getData(boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        WeakHashMap<String, Object> params = new WeakHashMap();
        params.put("act", "account_log");
        params.put("page", mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "user.php?",
                0, new MyOkHttpCallBack<ApplyRecordBean>(this, ApplyRecordBean.class) {
                    @Override
                    protected void onSuccess(ApplyRecordBean data) {
                        hineLoading();
                        ApplyRecordBean.DataBean dataBean = data.getData();
                        if (dataBean != null) {
                            mBalanceTv.setText("¥" + dataBean.getUser_money());
                            // Only page 1 clears, so later pages append to what is shown.
                            if (mPage == 1) {
                                mDataList.clear();
                            }
                            mDataList.addAll(dataBean.getAccount_list());
                            mineApplyRecordAdapter.notifyDataSetChanged();
                            // With page_count 3, the replies for pages 1 and 2 call
                            // loadMoreComplete, the reply for page 3 calls loadMoreEnd, and mPage
                            // ends at 4.
                            if (mPage >= dataBean.getPage_count()) {
                                mineApplyRecordAdapter.loadMoreEnd();
                            } else {
                                mineApplyRecordAdapter.loadMoreComplete();
                            }
                            mPage++;
                        } else {
                            // A reply without data ends load-more and leaves mPage unchanged.
                            mineApplyRecordAdapter.loadMoreEnd();
                        }
                    }
                });
    }
}
