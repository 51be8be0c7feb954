/*
 * Shows one agreement page in an X5 WebView. If the launching intent carries a url, the page is
 * loaded directly and the loading layout is hidden once page progress reaches 100. Otherwise the
 * content is fetched with a GET request and the returned HTML body is rendered inline. initView
 * relies on initData having already read the title and url extras. The activity is passed to the
 * request callback as the BaseView, whose loading and toast methods it routes to the base
 * activity's helpers.
 */
package com.mi.shoppingmall.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.AgreementBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.WeakHashMap;

public class AgreementActivity extends ShopBaseActivity implements BaseView {

    private WebView mWebView;
    private LinearLayout mLoadingLy;

    private String title;
    private String url;

    @Override
    protected Object setLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initData() {
        // Either extra may be absent; a missing url sends initView down the network fetch path.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(title);
        mWebView = findViewById(R.id.web_view);
        mLoadingLy = findViewById(R.id.loading_ly);
        // A null or empty url chooses the request path; every entry in AgreementListActivity
        // supplies a url, so those take the direct-load branch.
        if(CheckStringEmptyUtils.isEmpty(url)){
            getData();
        } else {
            mWebView.loadUrl(url);
            showLoading();
            // Progress callbacks only hide the loading layout, and only when progress is exactly
            // 100.
            mWebView.setWebChromeClient(new WebChromeClient(){
                @Override
                public void onReceivedTitle(WebView webView, String s) {
                    super.onReceivedTitle(webView, s);
                }

                @Override
                public void onProgressChanged(WebView webView, int i) {
                    super.onProgressChanged(webView, i);
                    if(i==100){
                        mLoadingLy.setVisibility(View.GONE);
                    }
                }
            });

        }

    }

    private void getData() {
        showLoading();
        // The single query parameter is sent together with the shared header map to the relative
        // endpoint path.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act","fuwu");
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),params , "gonggao.php?", 0, new MyOkHttpCallBack<AgreementBean>(this, AgreementBean.class) {
            @Override
            protected void onSuccess(AgreementBean data) {
                // A null base URL loads the markup against about:blank. The prepended header fixes
                // a non-zoomable device-width viewport, clears default margins and stretches
                // images to full width.
                mWebView.loadDataWithBaseURL(null, "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>*{margin: 0; padding: 0;} img { width: 100%; }</style></header>" + data.getData(), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    protected BasePresenter createPersenter() {
        // There is no presenter; the request is issued directly from the activity.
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
    public void showToast(String s) {
        showShortToast(s);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }
}
