/*
 * Lists live streams in a two-column grid, fetched from livebroadcast.php with act=ListStreams.
 * The first load shows the loading dialog; a swipe-to-refresh reloads using only the swipe
 * spinner. Each successful response replaces the whole list. Tapping an item whose live_status is
 * 1 opens LiveActivity with its RTMP URL and stream key, or opens the login screen instead when
 * the IS_LOGIN preference is false.
 */
package com.mi.shoppingmall.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.mvplib.base.BaseFragment;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.live.LiveFragmentAdapter;
import com.mi.shoppingmall.bean.LiveListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.main.LiveFragmentPresenterImpl;
import com.mi.shoppingmall.ui.live.LiveActivity;
import com.mi.shoppingmall.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class LiveFragmentImpl extends BaseFragment<LiveFragment, LiveFragmentPresenterImpl> implements LiveFragment {
    protected SwipeRefreshLayout mListRefresh;

    protected RecyclerView mListRecy;

    protected int mPage = 1;
    protected LiveFragmentAdapter mDataAdapter;
    private AppCompatTextView mTopTitleTv;
    private LinearLayoutCompat mTopBackLy;
    private LinearLayoutCompat mTopRightLy;

    private ArrayList<LiveListBean.DataBean> mDataList = new ArrayList<>();

    /**
     * The JVM initializes this holder once, on first access, so getInstance always returns the
     * same fragment.
     */
    private static final class LiveFragmentImplHolder {
        private static final LiveFragmentImpl mLiveFragmentImpl = new LiveFragmentImpl();
    }

    public static LiveFragmentImpl getInstance() {
        return LiveFragmentImplHolder.mLiveFragmentImpl;
    }

    /**
     * No presenter is created; this view issues its own request in getData.
     */
    @Override
    protected LiveFragmentPresenterImpl createPersenter() {
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTopBackLy = view.findViewById(R.id.top_back_ly);
        mTopTitleTv = view.findViewById(R.id.top_title_tv);
        mTopRightLy = view.findViewById(R.id.top_right_ly);
        mTopRightLy.setVisibility(View.INVISIBLE);
        mTopBackLy.setVisibility(View.INVISIBLE);
        mTopTitleTv.setText(R.string.live_list_title);


        mListRefresh = view.findViewById(R.id.list_refresh);
        mListRecy = view.findViewById(R.id.list_recy);

        // A swipe calls getData(false), because the refresh spinner already shows progress and the
        // loading dialog would duplicate it.
        mListRefresh.setEnabled(true);
        mListRefresh.setColorSchemeColors(getResources().getColor(R.color.default_color));
        mListRefresh.setOnRefreshListener(() -> getData(false));


        mDataAdapter = new LiveFragmentAdapter(R.layout.item_live_adapter, mDataList);
        // The grid spans two columns, so the items fill rows of two.
        mListRecy.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mListRecy.setAdapter(mDataAdapter);

        mDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDataList, the list the adapter was given.
                LiveListBean.DataBean itemBean = mDataList.get(position);
                int live_status = itemBean.getLive_status();
                // Only streams that are currently live can be opened
                if (live_status == 1) {
                    // A user who is not logged in is sent to LoginActivity, and the stream is not
                    // opened on this tap.
                    if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    Intent intent = new Intent(getActivity(), LiveActivity.class);
                    intent.putExtra("LIVE_URL", itemBean.getRTMP());
                    intent.putExtra("STREAM_KEY", itemBean.getStreamKey());
                    startActivity(intent);
                }
            }
        });
        getData(true);
    }

    /**
     * isLoading decides whether the loading dialog appears: true for the first load from initView,
     * false for swipe refreshes.
     */
    private void getData(Boolean isLoading) {
        if (isLoading) {
            showLoading();
        }
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "ListStreams");
        map.put("status", "0");
        // Request headers come from HttpUtil.getHeadMap, unlike the category request, which passes
        // null headers.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "livebroadcast.php", 0, new MyOkHttpCallBack<LiveListBean>(this, LiveListBean.class) {
            @Override
            protected void onSuccess(LiveListBean jsonBean) {
                // Both the dialog and the swipe spinner are ended here, whichever of the two
                // started this load.
                stopLoading();
                mListRefresh.setRefreshing(false);
                // The list is cleared and refilled in place because the adapter holds this
                // reference; results are never appended to earlier ones.
                mDataList.clear();
                mDataList.addAll(jsonBean.getData());
                mDataAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    public void startLoading() {
        showLoading();
    }

    /**
     * Also stops the swipe spinner, so a single stopLoading call ends both progress indicators.
     */
    @Override
    public void stopLoading() {
        hineLoading();
        mListRefresh.setRefreshing(false);
    }

    @Override
    public void showToast(String mes) {
        showShortToast(mes);
    }

}
