/*
 * Manages the list of goods chosen for a live stream room. The user can single-select a row, move
 * it to the top, delete it, open the search screen to add more, and submit the final order. At
 * start the room's current goods are fetched with the STREAM_KEY extra. A LIVE_SELECT_GOODS event
 * from the search screen merges the listed ids with the newly picked ones and searches them by id,
 * which replaces the list. mSelectGoods backs the adapter and mSelectIndex tracks the one selected
 * row. The EventBus registration made in initData is released in onDestroy.
 */
package com.mi.shoppingmall.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.mvplib.base.BaseActivity;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.live.LiveAddGoodsAlreadyListAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.LiveAlreadySelectBean;
import com.mi.shoppingmall.bean.LiveHasGoodsListBean;
import com.mi.shoppingmall.bean.LiveSelectGoodsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAddGoodsAleardlyListActivity extends BaseActivity implements BaseView, View.OnClickListener {


    /**
     * The adapter holds this same list, so every change here is followed by notifyDataSetChanged
     * to redraw. Its order is the order in which goods ids are submitted.
     */
    private ArrayList<LiveSelectGoodsBean> mSelectGoods = new ArrayList<>();
    private TextView mBottomAddTv;
    private TextView mBottomMoveTv;
    private TextView mBottomDeleteTv;
    private TextView mBottomDetermineTv;
    private LiveAddGoodsAlreadyListAdapter liveAddGoodsAleardlyListAdapter;
    private String mGoodsId = "";
    private RecyclerView mGoodsRecy;
    private String streamKey = "";
    private int mPage = 1;
    /**
     * Position of the single selected row in mSelectGoods, or -1 when none. Delete and move do
     * nothing while it is -1.
     */
    private int mSelectIndex = -1;

    @Override
    protected Object setLayout() {
        return R.layout.activity_live_add_goods_aleardly_list;
    }

    @Override
    protected void initData() {
        registerEventBus();
        setTopTitle(R.string.alearly_select_title);
        // getStringExtra returns null when the extra is absent, so it is normalised to "" before
        // being placed in the request map.
        streamKey = getIntent().getStringExtra("STREAM_KEY");
        if (streamKey == null) {
            streamKey = "";
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mBottomAddTv = (TextView) findViewById(R.id.bottom_add_tv);
        mBottomMoveTv = (TextView) findViewById(R.id.bottom_move_tv);
        mBottomDeleteTv = (TextView) findViewById(R.id.bottom_delete_tv);
        mBottomDetermineTv = (TextView) findViewById(R.id.bottom_determine_tv);
        mGoodsRecy = findViewById(R.id.goods_recy);
        mBottomAddTv.setOnClickListener(this);
        mBottomDeleteTv.setOnClickListener(this);
        mBottomMoveTv.setOnClickListener(this);
        mBottomDetermineTv.setOnClickListener(this);
        // This is the same adapter class the search screen uses, but built with 1 instead of 0 and
        // with no selected-id list.
        liveAddGoodsAleardlyListAdapter = new LiveAddGoodsAlreadyListAdapter(1, R.layout.item_live_alreadly_select, mSelectGoods);
        mGoodsRecy.setLayoutManager(new LinearLayoutManager(LiveAddGoodsAleardlyListActivity.this));
        mGoodsRecy.setAdapter(liveAddGoodsAleardlyListAdapter);
        liveAddGoodsAleardlyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is single. Tapping the selected row clears it and resets the index to
                // -1. Tapping another row first unselects every row, then marks the tapped one.
                // For example, with A selected, tapping B at position 1 leaves only B selected and
                // mSelectIndex at 1.
                if (view.getId() == R.id.item_select_img) {
                    mSelectIndex = position;
                    LiveSelectGoodsBean liveSelectGoodsBean = mSelectGoods.get(position);
                    if (liveSelectGoodsBean.isSelect()) {
                        liveSelectGoodsBean.setSelect(false);
                        mSelectIndex = -1;
                    } else {
                        for (LiveSelectGoodsBean selectGoodsBean : mSelectGoods) {
                            selectGoodsBean.setSelect(false);
                        }
                        liveSelectGoodsBean.setSelect(true);
                    }
                    liveAddGoodsAleardlyListAdapter.notifyDataSetChanged();
                }


            }
        });

        getRoomGoodsList();
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_add_tv:
                Intent intent = new Intent(LiveAddGoodsAleardlyListActivity.this, LiveAddGoodsActivity.class);
                startActivity(intent);
                break;
            case R.id.bottom_delete_tv:
                // Removes by position, then clears the index, because no row is selected
                // afterwards. For example, [A,B,C] with index 1 becomes [A,C].
                if (mSelectIndex != -1) {
                    mSelectGoods.remove(mSelectIndex);
                    mSelectIndex = -1;
                    liveAddGoodsAleardlyListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.bottom_move_tv:
                // Moves the selected row to the top. For [A,B,C] with index 2, adding C at 0 gives
                // [C,A,B,C]. The old C has shifted to index+1 = 3 and is removed, giving [C,A,B].
                // The index becomes 0 so the selection follows the moved row.
                if (mSelectIndex != -1) {
                    mSelectGoods.add(0, mSelectGoods.get(mSelectIndex));
                    mSelectGoods.remove(mSelectIndex + 1);
                    mSelectIndex = 0;
                    liveAddGoodsAleardlyListAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.bottom_determine_tv:
                submitData();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the room's goods with act RoomGoodList. The response is appended without clearing,
     * so the list must be empty when this runs from initView.
     */
    private void getRoomGoodsList() {
        WeakHashMap<String, Object> requestMap = new WeakHashMap<>();
        requestMap.put("act", "RoomGoodList");
        requestMap.put("streamKey", streamKey);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), requestMap, "livebroadcast.php", 0, new MyOkHttpCallBack<LiveHasGoodsListBean>(LiveAddGoodsAleardlyListActivity.this, LiveHasGoodsListBean.class) {
            @Override
            protected void onSuccess(LiveHasGoodsListBean bean) {
                LiveHasGoodsListBean.DataBean data = bean.getData();
                if (data != null) {
                    mSelectGoods.addAll(data.getGoods_list());
                    liveAddGoodsAleardlyListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Runs on the main thread. It joins the ids in the current list, each followed by a comma,
     * then appends the ids carried by the event. Current ids 3 and 7 with message "9,12" give
     * "3,7,9,12". An empty message gives "3,7" once the trailing comma is cut. An empty list with
     * message "9" gives "9".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGoodsList(EventMessage eventMessage) {
        if (eventMessage.getEventType() == EventMessage.LIVE_SELECT_GOODS) {
            String itemGoodsId = "";
            mGoodsId = "";
            for (LiveSelectGoodsBean liveSelectGoodsBean : mSelectGoods) {
                itemGoodsId += liveSelectGoodsBean.getGoods_id() + ",";
            }
            String more = eventMessage.getMessage();
            if (!CheckStringEmptyUtils.isEmpty(more)) {
                mGoodsId = itemGoodsId + more;
            } else {
                // The length check stops substring being called with end -1 when the list is empty
                // and no new ids arrived. In that case mGoodsId stays "".
                if (itemGoodsId.length() > 0) {
                    mGoodsId = itemGoodsId.substring(0, itemGoodsId.length() - 1);
                }
            }
            getData();
        }
    }

    /**
     * Searches the merged id list with search_type "2". mPage is never changed in this class, so
     * it stays 1. Each successful response therefore clears the list and the selection before
     * adding the results, replacing the whole list.
     */
    private void getData() {
        WeakHashMap<String, Object> requestMap = new WeakHashMap<>();
        requestMap.put("act", "SearchGoods");
        requestMap.put("keywords", mGoodsId);
        requestMap.put("search_type", "2");
        requestMap.put("page", mPage);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), requestMap, "livebroadcast.php", 0, new MyOkHttpCallBack<LiveAlreadySelectBean>(LiveAddGoodsAleardlyListActivity.this, LiveAlreadySelectBean.class) {
            @Override
            protected void onSuccess(LiveAlreadySelectBean bean) {
                LiveAlreadySelectBean.DataBean data = bean.getData();
                if (data != null) {
                    if (mPage == 1) {
                        mSelectGoods.clear();
                        mSelectIndex = -1;
                    }
                    mSelectGoods.addAll(data.getGoods_list());
                    liveAddGoodsAleardlyListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Joins the ids in display order, so the order set by move-to-top is the order sent. An empty
     * list sends goods_id "". On success it shows the server message and closes the screen.
     */
    private void submitData() {
        String id = "";
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < mSelectGoods.size(); i++) {
            buffer.append(mSelectGoods.get(i).getGoods_id());
            buffer.append(",");
        }
        if (buffer.length() > 0) {
            id = buffer.substring(0, buffer.length() - 1);
        }
        WeakHashMap<String, Object> requestMap = new WeakHashMap<>();
        requestMap.put("act", "SubmitGoods");
        requestMap.put("goods_id", id);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), requestMap, "livebroadcast.php", 0, new MyOkHttpCallBack<BaseBean>(LiveAddGoodsAleardlyListActivity.this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean bean) {
                showToast(bean.getMsg());
                finish();
            }
        });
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
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    /**
     * Pairs with registerEventBus in initData so a destroyed screen no longer receives
     * LIVE_SELECT_GOODS events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }
}
