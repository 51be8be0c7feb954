/*
 * Browses news in two levels on a single RecyclerView: categories first, then the articles of a
 * chosen category. newLeve records the level, and each successful request fills its own list,
 * hands it to its adapter and swaps that adapter onto the RecyclerView. Tapping a category loads
 * its articles, while tapping an article opens the details screen with its id and closes this one.
 * The top back button steps from articles back to categories, or leaves the screen.
 */
package com.mi.shoppingmall.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.NewsAdapter;
import com.mi.shoppingmall.adapter.NewsClassAdapter;
import com.mi.shoppingmall.bean.NewsClassListBean;
import com.mi.shoppingmall.bean.NewsListBean;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.home.NewListActivityPersenterImpl;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 新闻公布列表
 */
public class NewListActivityImpl extends ShopBaseActivity<NewDetailsActivity, NewListActivityPersenterImpl> implements NewDetailsActivity {
    /**
     * Only reset to not refreshing; no refresh listener is attached here.
     */
    private SwipeRefreshLayout mListRefresh;
    private RecyclerView mListRecy;
    private ArrayList<NewsClassListBean.DataBean> mNewsClassList = new ArrayList<>();
    private ArrayList<NewsListBean.DataBean> mNewsList = new ArrayList<>();
    private NewsClassAdapter mNewsClassAdapter;
    private NewsAdapter mNewsAdapter;
    /**
     * 1 while categories are shown, 2 once an article list has arrived. It changes only in the
     * getNewsList callback and in the back handler.
     */
    private int newLeve = 1;//新闻列表 1 新闻分类 2 新闻列表

    @Override
    protected Object setLayout() {
        return R.layout.activity_recyclerview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.news_class);
        mListRefresh = (SwipeRefreshLayout) findViewById(R.id.list_refresh);
        mListRefresh.setRefreshing(false);
        mListRecy = (RecyclerView) findViewById(R.id.list_recy);
        mNewsClassAdapter = new NewsClassAdapter(R.layout.item_news_class, mNewsClassList);
        // Articles reuse the category row layout.
        mNewsAdapter = new NewsAdapter(R.layout.item_news_class, mNewsList);
        mListRecy.setLayoutManager(new LinearLayoutManager(this));
        //点击分类进入该分类的新闻列表
        mNewsClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping row 2 at level 1 sets the title to that category's cat_name and
                // requests articles for its cat_id. The level stays 1 until the response arrives.
                if (newLeve == 1) {
                    setTopTitle(mNewsClassList.get(position).getCat_name());
                    getNewsList(mNewsClassList.get(position).getCat_id());
                }

            }
        });
        mNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewListActivityImpl.this, NewDetailsActivityImpl.class);
                intent.putExtra("ID", mNewsList.get(position).getArticle_id());
                startActivity(intent);
                // Closing the list after starting the details screen keeps it off the back stack;
                // the details screen's top-right button opens a fresh list.
                finish();
            }
        });
        LinearLayoutCompat mTopBackLy = (LinearLayoutCompat) findViewById(R.id.top_back_ly);
        mTopBackLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At level 2 the back button returns to categories: it resets the level at once
                // and reloads the category list from the server instead of reusing mNewsClassList.
                // At level 1 it closes the screen.
                if (newLeve == 2) {
                    newLeve = 1;
                    getNewClassList();
                    setTopTitle(R.string.news_class);
                } else {
                    finish();
                }
            }
        });
        getNewClassList();
    }

    /**
     * 获取新闻分类列表
     */
    private void getNewClassList() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "cat_list");
        showLoading();
        MiSendRequestOkHttp.sendGet(null, params, "gonggao.php?", 0, new MyOkHttpCallBack<NewsClassListBean>(this, NewsClassListBean.class) {
            @Override
            protected void onSuccess(NewsClassListBean bean) {
                // The list is rebuilt in place, handed to the adapter, and the adapter is put back
                // on the RecyclerView, which is what switches the view back to categories.
                mNewsClassList.clear();
                mNewsClassList.addAll(bean.getData());
                mNewsClassAdapter.replaceData(mNewsClassList);
                mListRecy.setAdapter(mNewsClassAdapter);
            }
        });
    }

    /**
     * 获取某分类下的新闻列表
     */
    private void getNewsList(String id) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "art_list");
        params.put("id", id);
        showLoading();
        MiSendRequestOkHttp.sendGet(null, params, "gonggao.php?", 0, new MyOkHttpCallBack<NewsListBean>(this, NewsListBean.class) {
            @Override
            protected void onSuccess(NewsListBean bean) {
                // The level changes to 2 only here, together with the adapter swap, so the level
                // and the shown list change at the same moment.
                newLeve = 2;
                mNewsList.clear();
                mNewsList.addAll(bean.getData());
                mNewsAdapter.replaceData(mNewsList);
                mListRecy.setAdapter(mNewsAdapter);
            }
        });
    }

    @Override
    protected NewListActivityPersenterImpl createPersenter() {
        return new NewListActivityPersenterImpl();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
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
}
