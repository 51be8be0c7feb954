/*
 * Shows one news article whose id arrives in the "ID" intent extra. getHomeNoteData requests
 * act=info for that id from gonggao.php. On success it replaces the bar title with the article
 * title and loads the content HTML, behind a fixed style prefix, into a WebView. A reused activity
 * reloads using the id from the new intent, and the top-right button opens the news list screen.
 */
package com.mi.shoppingmall.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.NewsDetailsBean;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.home.NewDetailsActivityPersenterImpl;
import com.tencent.smtt.sdk.WebView;

import java.util.WeakHashMap;

/**
 * 新闻详情
 */
public class NewDetailsActivityImpl extends ShopBaseActivity<NewDetailsActivity, NewDetailsActivityPersenterImpl> implements NewDetailsActivity {
    private WebView mNewsDetailsWebView;
    /**
     * Holds the article id; initData must set it before initView triggers the first request.
     */
    private String mNewId = "";

    @Override
    protected Object setLayout() {
        return R.layout.activity_new_details;
    }

    @Override
    protected void initData() {
        mNewId = getIntent().getStringExtra("ID");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the id before reloading, because getHomeNoteData reads this field rather than
        // taking a parameter.
        mNewId = intent.getStringExtra("ID");
        getHomeNoteData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.news_details);
        mTopRightLy.setVisibility(View.VISIBLE);
        TextView topSaveTv = (TextView) findViewById(R.id.top_save_tv);
        topSaveTv.setVisibility(View.VISIBLE);
        topSaveTv.setText(R.string.news_class1);
        mTopRightLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list screen calls finish after opening an article, so it does not stay
                // beneath the new details screen.
                startActivity(new Intent(NewDetailsActivityImpl.this, NewListActivityImpl.class));
            }
        });

        mNewsDetailsWebView = (WebView) findViewById(R.id.news_details_web_view);
        getHomeNoteData();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the base teardown. The null check covers an activity that
        // closes before initView has run.
        if (mNewsDetailsWebView != null) {
            mNewsDetailsWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected NewDetailsActivityPersenterImpl createPersenter() {
        return new NewDetailsActivityPersenterImpl();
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


    private void getHomeNoteData() {
        //上传参数组装
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "info");
        params.put("id", mNewId);
        showLoading();
        MiSendRequestOkHttp.sendGet(null, params, "gonggao.php?", 0, new MyOkHttpCallBack<NewsDetailsBean>(this, NewsDetailsBean.class) {
            @Override
            protected void onSuccess(NewsDetailsBean bean) {
                NewsDetailsBean.DataBean homeNewsBean = bean.getData();
                // Without data, the title and page stay as they were.
                if (homeNewsBean != null) {
                    setTopTitle(homeNewsBean.getTitle());
                    // Same prefix as the points-shop description: device width, no user scaling,
                    // zero margins and full-width images.
                    String html = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>*{margin: 0; padding: 0;} img { width: 100%; }</style></header>";
                    mNewsDetailsWebView.loadDataWithBaseURL(null, html + homeNewsBean.getContent(), "text/html", "utf-8", null);
                }
            }
        });
    }
}
