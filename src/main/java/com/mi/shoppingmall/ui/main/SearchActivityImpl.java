/*
 * Lets the user search either shops or goods, with the chosen mode held in mPage and shown by the
 * two tab views. initView wires both tag lists, flips the mode once into goods mode, requests the
 * hot keywords and loads the stored history. A keyword that is typed, tapped in history or tapped
 * in the hot list ends in toSearchResults, which opens the shop or goods result screen according
 * to mPage. Typed keywords are first stored, newest first, as a JSON array in preferences under
 * SEARCH_HISTORY, and the history tags are rebuilt from that preference.
 */
package com.mi.shoppingmall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.MiJsonUtil;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.SearchHotBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.goods.SearchGoodsListActivityImpl;
import com.mi.shoppingmall.ui.shops.SearchShopActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class SearchActivityImpl extends ShopBaseActivity implements View.OnClickListener, BaseView {

    private TextView mSearchGoods;
    private TextView mSearchShops;
    private EditText mSearchContentEd;
    private ImageView mSearchImg;
    private TagFlowLayout mHistoryFlowlayout;
    private TagFlowLayout mFoundFlowlayout;
    private ImageView mHistoryDelectImg;

    /**
     * Backing lists for the two tag adapters; they are refilled in place with clear and addAll, so
     * the adapters keep working on these same list objects.
     */
    private ArrayList<String> mHistoryList = new ArrayList<>();
    private ArrayList<String> mHotList = new ArrayList<>();
    TagAdapter mHistoryAdapter;
    TagAdapter mFoundAdapter;
    /**
     * Starts at 1 so that the setView call in initView flips it to 0, which opens the screen in
     * goods mode with the hot list visible.
     */
    private int mPage=1;//1商家 0商品


    @Override
    protected void initData() {

    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mSearchGoods = findViewById(R.id.search_goods);
        mSearchShops = findViewById(R.id.search_shops);
        mSearchContentEd = findViewById(R.id.search_content_ed);
        mSearchImg = findViewById(R.id.search_img);
        mHistoryFlowlayout = findViewById(R.id.history_flowlayout);
        mFoundFlowlayout = findViewById(R.id.found_flowlayout);
        mHistoryDelectImg = findViewById(R.id.history_delete_img);

        setTopTitle(R.string.search);
        mSearchGoods.setOnClickListener(this);
        mSearchShops.setOnClickListener(this);
        mSearchImg.setOnClickListener(this);
        mHistoryDelectImg.setOnClickListener(this);

        //历史搜索
        mHistoryAdapter = new TagAdapter<String>(mHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String fruit) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout_text_no,
                        mHistoryFlowlayout, false);
                tv.setText(fruit);
                return tv;
            }
        };

        mHistoryFlowlayout.setAdapter(mHistoryAdapter);


        //热门搜索
        mFoundAdapter = new TagAdapter<String>(mHotList) {
            @Override
            public View getView(FlowLayout parent, int position, String fruit) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_flow_layout_text_no,
                        mFoundFlowlayout, false);
                tv.setText(fruit);
                return tv;
            }
        };

        mFoundFlowlayout.setAdapter(mFoundAdapter);

        // A max select count of 0 keeps tags from staying selected, so a tap acts only as a click
        // that starts a search.
        mHistoryFlowlayout.setMaxSelectCount(0);
        mFoundFlowlayout.setMaxSelectCount(0);
        mHistoryFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A history tap searches with the stored text as it is and does not reorder the
                // history.
                toSearchResults(mHistoryList.get(position));
                return true;
            }
        });

        //热门搜索
        mFoundFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {


                toSearchResults(mHotList.get(position));

                return true;
            }
        });


        // Must run before any keyword is searched, because it moves mPage from its initial 1 to 0.
        setView();
        getSearchData();
        getHistoryListData();


    }


    /**
     * 搜索结果跳转
     *
     * @param content 搜索内容
     */
    private void toSearchResults(String content) {
        Intent intent = null;
        // Mode 1 goes to the shop search screen. Any other value goes to the goods list, which
        // reads its keyword under a different extra key and also receives a page type.
        if (mPage == 1) {
            intent = new Intent(SearchActivityImpl.this, SearchShopActivity.class);
            intent.putExtra("SearchContent", content);

        } else {
            intent = new Intent(SearchActivityImpl.this, SearchGoodsListActivityImpl.class);
            intent.putExtra("SEARCH_DATA", content);
            intent.putExtra("PAGE_TYPE", 36897);

        }
        startActivity(intent);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_goods:
            // Both tabs share this case, so a tap on either one flips the mode rather than
            // selecting the tapped tab.
            case R.id.search_shops:
                setView();
                break;
            case R.id.search_img:
                // The text is trimmed. An empty result is not stored in history but still opens
                // the result screen.
                String content = mSearchContentEd.getText().toString().trim();
                saveHistoryData(content);
                toSearchResults(content);

                break;
            case R.id.history_delete_img:
                clearnHistoryData();
                // Reloads the adapter from the now-empty preference so the history tags disappear
                // at once.
                getHistoryListData();
                break;

        }
    }

    /**
     * 商品或商家切换
     */
    private void setView() {
        // Toggles between 0 (goods) and 1 (shops). The hot keyword tags are shown only in goods
        // mode.
        mPage = mPage == 0 ? 1 : 0;
        if (mPage == 0) {
            mFoundFlowlayout.setVisibility(View.VISIBLE);
            mSearchGoods.setTextColor(getResources().getColor(R.color.color_white));
            mSearchShops.setTextColor(getResources().getColor(R.color.color_333));
            mSearchGoods.setBackgroundColor(getResources().getColor(R.color.color_main));
            mSearchShops.setBackgroundColor(getResources().getColor(R.color.color_white));

        } else {
            mFoundFlowlayout.setVisibility(View.GONE);
            mSearchGoods.setTextColor(getResources().getColor(R.color.color_333));
            mSearchShops.setTextColor(getResources().getColor(R.color.color_white));
            mSearchGoods.setBackgroundColor(getResources().getColor(R.color.color_white));
            mSearchShops.setBackgroundColor(getResources().getColor(R.color.color_main));

        }

    }


    /**
     * 获取热门列表
     */
    private void getSearchData() {
        // Shows the loading state, then posts act=hot to search.php. On success the hot list is
        // replaced with the returned keywords and the tag view is redrawn.
        showLoading();
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("act", "hot");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params,
                "search.php",
                0, new MyOkHttpCallBack<SearchHotBean>(SearchActivityImpl.this, SearchHotBean.class) {
                    @Override
                    protected void onSuccess(SearchHotBean searchHotBean) {
                        mHotList.clear();
                        mHotList.addAll(searchHotBean.getData());
                        mFoundAdapter.notifyDataChanged();
                    }
                });
    }

    //清除历史记录
    private void clearnHistoryData() {
        // Storing an empty string makes getHistoryList return an empty list, since it parses only
        // non-empty content.
        PreferenceUtils.setString("SEARCH_HISTORY", "");

    }

    //保存历史记录
    private void saveHistoryData(String searchData) {
        if (searchData.isEmpty()) {
            return;
        }
        ArrayList<String> list = getHistoryList();
        // A repeated keyword is removed here and re-added at the front, so it appears once and
        // moves to the top.
        if (list.contains(searchData)) {
            list.remove(searchData);
        } else {
            // A new keyword drops the last entry only when the list already holds more than 10, so
            // the stored list can reach 11. With 10 entries nothing is removed and the add makes
            // 11; with 11 the oldest is dropped and the add keeps it at 11.
            if (list.size() > 10) {
                list.remove(list.size() - 1);
            }
        }
        list.add(0, searchData);
        PreferenceUtils.setString("SEARCH_HISTORY", MiJsonUtil.getJson(list));

    }

    private ArrayList<String> getHistoryList() {
        ArrayList<String> list = new ArrayList<>();

        String content = PreferenceUtils.getString("SEARCH_HISTORY", "");
        // Missing or cleared history reads as an empty string and yields an empty list without
        // calling the JSON parser.
        if (!content.isEmpty()) {
            list.addAll(MiJsonUtil.getClassList(content, String.class));

        }
        return list;
    }


    /**
     * Copies the stored history into mHistoryList in place and notifies the adapter; it runs at
     * start-up and after clearing.
     */
    private void getHistoryListData() {
        mHistoryList.clear();
        mHistoryList.addAll(getHistoryList());
        mHistoryAdapter.notifyDataChanged();
    }


    /**
     * No presenter is used. The activity itself serves as the BaseView, and the three callbacks
     * below forward to the base activity's loading and toast helpers.
     */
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
    public void showToast(String msg) {
        showShortToast(msg);
    }


}
