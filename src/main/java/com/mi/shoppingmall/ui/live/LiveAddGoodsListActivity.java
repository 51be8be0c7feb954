/*
 * A goods search screen with multi-select, paging and pull-to-refresh. The first request uses the
 * goods id passed by the previous screen as an id search. Later requests use the search box text
 * as a keyword search. Tapped rows add or remove their goods id in mSelectList, and a counter
 * label shows how many are picked. Confirming posts the ids as a LIVE_SELECT_GOODS EventBus
 * message and opens LiveAddGoodsAleardlyListActivity. mPage, the refresh layout and the adapter's
 * load-more state are shared by refresh, load-more and search, and getData resets all three when
 * it finishes or bails out.
 */
package com.mi.shoppingmall.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.mvplib.base.BaseActivity;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.live.LiveAddGoodsAlreadyListAdapter;
import com.mi.shoppingmall.bean.LiveAlreadySelectBean;
import com.mi.shoppingmall.bean.LiveSelectGoodsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class LiveAddGoodsListActivity extends BaseActivity implements BaseView, View.OnClickListener {


    private EditText mSearchEd;
    private LinearLayout mSearchLy;
    private ImageView mHomeTopLeft;
    private SwipeRefreshLayout mGoodsRefresh;
    private RecyclerView mGoodsRecy;
    private TextView mBottomGoodsSumNumberTv;
    private TextView mBottomDetermineTv;
    private ImageView mSearchImg;
    private LiveAddGoodsAlreadyListAdapter liveAddGoodsAleardlyListAdapter;
    /**
     * Page sent with the next request. Refresh and search reset it to 1, and each successful
     * response overwrites it with the page number the response reports.
     */
    private int mPage = 1;
    private ArrayList<LiveSelectGoodsBean> mDataList = new ArrayList<>();
    /**
     * Holds ids rather than rows, so picks survive when mDataList is cleared for a new page 1 or a
     * new search. The adapter is given this list too.
     */
    private ArrayList<String> mSelectList = new ArrayList<>();
    /**
     * Id passed in from the previous screen. It is used as the keyword for the first successful
     * search, then cleared.
     */
    private String mGoodsId = "";

    @Override
    protected Object setLayout() {
        return R.layout.activity_live_add_goods_list;
    }

    @Override
    protected void initData() {
        mGoodsId = getIntent().getStringExtra("SELECT_GOODS_ID");

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mHomeTopLeft = (ImageView) findViewById(R.id.home_top_left);
        mSearchLy = (LinearLayout) findViewById(R.id.search_ly);
        mSearchEd = (EditText) findViewById(R.id.search_ed);
        mSearchImg = (ImageView) findViewById(R.id.search_img);
        mGoodsRefresh = (SwipeRefreshLayout) findViewById(R.id.goods_refresh);
        mGoodsRecy = (RecyclerView) findViewById(R.id.goods_recy);
        mBottomGoodsSumNumberTv = (TextView) findViewById(R.id.bottom_goods_sum_number_tv);
        mBottomDetermineTv = (TextView) findViewById(R.id.bottom_determine_tv);
        mSearchImg.setOnClickListener(this);
        mHomeTopLeft.setOnClickListener(this);
        mBottomDetermineTv.setOnClickListener(this);
        liveAddGoodsAleardlyListAdapter = new LiveAddGoodsAlreadyListAdapter(0, R.layout.item_live_alreadly_select, mDataList);
        liveAddGoodsAleardlyListAdapter.setSelectGoodsId(mSelectList);
        mGoodsRecy.setLayoutManager(new LinearLayoutManager(LiveAddGoodsListActivity.this));
        mGoodsRecy.setAdapter(liveAddGoodsAleardlyListAdapter);
        liveAddGoodsAleardlyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reacts to a click on any child view of a row. The id list is updated from the
                // row's old flag before the flag is flipped. The contains checks keep each id in
                // the list at most once. The label is rebuilt as prefix string, then count, then
                // suffix string.
                LiveSelectGoodsBean liveSelectGoodsBean = mDataList.get(position);
                if (liveSelectGoodsBean.isSelect()) {
                    if (mSelectList.contains(liveSelectGoodsBean.getGoods_id())) {
                        mSelectList.remove(liveSelectGoodsBean.getGoods_id());
                    }
                } else if (!mSelectList.contains(liveSelectGoodsBean.getGoods_id())) {
                    mSelectList.add(liveSelectGoodsBean.getGoods_id());
                }
                liveSelectGoodsBean.setSelect(!liveSelectGoodsBean.isSelect());
                liveAddGoodsAleardlyListAdapter.setSelectGoodsId(mSelectList);
                liveAddGoodsAleardlyListAdapter.notifyDataSetChanged();
                mBottomGoodsSumNumberTv.setText(getResources().getString(R.string.live_goods_select_goods_number1) + mSelectList.size() + getResources().getString(R.string.live_goods_select_goods_number2));
            }
        });

        mGoodsRefresh.setEnabled(true);
        mGoodsRefresh.setColorSchemeColors(getResources().getColor(R.color.default_color));
        mGoodsRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off while refreshing so the two requests do not overlap, and
                // paging restarts at 1.
                liveAddGoodsAleardlyListAdapter.setEnableLoadMore(false);
                mPage = 1;
                getData(false);
            }
        });
        liveAddGoodsAleardlyListAdapter.setEnableLoadMore(true);
        liveAddGoodsAleardlyListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off until the response re-enables it. The request
                // sends mPage as it stands after the last response.
                mGoodsRefresh.setEnabled(false);
                getData(false);
            }
        });
        // Sets the counter label at start, when mSelectList is empty, so it shows a count of 0.
        mBottomGoodsSumNumberTv.setText(getResources().getString(R.string.live_goods_select_goods_number1) + mSelectList.size() + getResources().getString(R.string.live_goods_select_goods_number2));
        getData(true);
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_top_left:
                finish();
                break;
            case R.id.bottom_determine_tv:
                //把选择的商品id发送到已选商品页面
                String ids = "";
                // Joins the selected ids with commas. ["5","8"] gives "5,8", and no selection
                // gives "".
                StringBuffer buffer = new StringBuffer();
                for (String s : mSelectList) {
                    buffer.append(s);
                    buffer.append(",");
                }
                if (buffer.length() > 0) {
                    ids = buffer.substring(0, buffer.length() -1);
                }
                // The event is posted before startActivity and is not sticky, so only an
                // already-selected-list screen registered with EventBus at this moment receives
                // it.
                EventMessage eventMessage = new EventMessage(EventMessage.LIVE_SELECT_GOODS);
                eventMessage.setMessage(ids);
                EventBus.getDefault().post(eventMessage);
                Intent intent = new Intent(LiveAddGoodsListActivity.this, LiveAddGoodsAleardlyListActivity.class);
                startActivity(intent);
                break;
            case R.id.search_img:
                // A new search starts again from page 1 and shows the loading dialog.
                mPage = 1;
                getData(true);
                break;
            default:
                break;
        }
    }

    private void getData(boolean needLoading) {
        // With no passed id and no search text there is nothing to query. The refresh spinner and
        // load-more state are reset so neither indicator stays stuck.
        if (CheckStringEmptyUtils.isEmpty(mGoodsId) && CheckStringEmptyUtils.isEmpty(mSearchEd.getText().toString())) {
            mGoodsRefresh.setRefreshing(false);
            mGoodsRefresh.setEnabled(true);
            liveAddGoodsAleardlyListAdapter.setEnableLoadMore(true);
            liveAddGoodsAleardlyListAdapter.loadMoreComplete();
            return;
        }
        if (needLoading) {
            showLoading();
        }
        WeakHashMap<String, Object> requestMap = new WeakHashMap<>();
        requestMap.put("act", "SearchGoods");
        // The passed id takes precedence over the search box and is sent with search_type "2".
        // Otherwise the text is sent with search_type "1".
        requestMap.put("keywords", CheckStringEmptyUtils.isEmpty(mGoodsId) ? mSearchEd.getText().toString() : mGoodsId);
        requestMap.put("search_type", CheckStringEmptyUtils.isEmpty(mGoodsId) ? "1" : "2");
        requestMap.put("page", mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), requestMap, "livebroadcast.php", 0, new MyOkHttpCallBack<LiveAlreadySelectBean>(LiveAddGoodsListActivity.this, LiveAlreadySelectBean.class) {
            @Override
            protected void onSuccess(LiveAlreadySelectBean bean) {
                hineLoading();
                if (!CheckStringEmptyUtils.isEmpty(mGoodsId)) {
                    // Clearing the id means later refresh, load-more and search requests use the
                    // search box text.
                    mGoodsId = "";
                }
                mGoodsRefresh.setRefreshing(false);
                mGoodsRefresh.setEnabled(true);
                liveAddGoodsAleardlyListAdapter.setEnableLoadMore(true);
                LiveAlreadySelectBean.DataBean data = bean.getData();
                if (data != null) {
                    if (mPage == 1) {
                        mDataList.clear();
                    }
                    mDataList.addAll(data.getGoods_list());
                    liveAddGoodsAleardlyListAdapter.notifyDataSetChanged();
                    // If mPage has reached page_count (for example page 3 of 3), loadMoreEnd marks
                    // that there is no more data. Otherwise loadMoreComplete lets the next scroll
                    // trigger another load. A response with no data also ends loading.
                    if (mPage >= data.getPage_count()) {
                        liveAddGoodsAleardlyListAdapter.loadMoreEnd();
                    } else {
                        liveAddGoodsAleardlyListAdapter.loadMoreComplete();
                    }
                    mPage = data.getPage();
                } else {
                    liveAddGoodsAleardlyListAdapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    /**
     * Also stops the pull-to-refresh spinner, which the base loading helper would not stop.
     */
    @Override
    public void stopLoading() {
        hineLoading();
        mGoodsRefresh.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }
}
