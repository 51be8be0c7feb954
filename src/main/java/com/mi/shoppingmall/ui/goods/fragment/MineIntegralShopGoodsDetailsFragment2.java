/*
 * Shows the rich-text description of one points-shop item inside a WebView. initData reads the
 * item id from the "ID" argument. initView then configures the WebView and calls getData, which
 * posts act=view and the id to exchange.php. On success the description HTML is appended to a
 * fixed style prefix and loaded into the WebView, so mGoodsId must be set before initView runs.
 */
package com.mi.shoppingmall.ui.goods.fragment;

import android.os.Bundle;
import android.view.View;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BaseFragment;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.IntegralDetailsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.WeakHashMap;

/**
 * 积分商城商品详情（图文描述）
 */
public class MineIntegralShopGoodsDetailsFragment2 extends BaseFragment implements BaseView {
    private WebView mGoodDetailsWebView;
    /**
     * Stays null when the fragment has no arguments, and is then sent as a null "id" value.
     */
    private String mGoodsId;//商品id
    private static final class MineIntegralShopGoodsDetailsFragment2Holder {
        private static final MineIntegralShopGoodsDetailsFragment2 mMineIntegralShopGoodsDetailsFragment2 = new MineIntegralShopGoodsDetailsFragment2();
    }

    /**
     * Returns the same instance on every call. The holder class, and so the fragment, is created
     * only on first use, so every caller shares one fragment with its arguments and view state.
     */
    public static MineIntegralShopGoodsDetailsFragment2 getInstance() {
        return MineIntegralShopGoodsDetailsFragment2.MineIntegralShopGoodsDetailsFragment2Holder.mMineIntegralShopGoodsDetailsFragment2;
    }

    @Override
    protected Object setLayout() {
        return R.layout.fragment_mine_integral_shop_goods_details2;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGoodsId = bundle.getString("ID");
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mGoodDetailsWebView = (WebView) view.findViewById(R.id.good_details_web_view);
        mGoodDetailsWebView.getSettings().setSupportZoom(true);
        mGoodDetailsWebView.getSettings().setBuiltInZoomControls(false);
        mGoodDetailsWebView.getSettings().setDisplayZoomControls(true);
        mGoodDetailsWebView.getSettings().setBlockNetworkImage(false);// 图片自动加载

        // 2.关于WebView的点击跳转URL问题
        mGoodDetailsWebView.setWebViewClient(new WebViewClient() {
            // Keeps tapped links inside this WebView: the URL is loaded here, and returning true
            // tells the WebView the tap has been handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        mGoodDetailsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
            }
        });

        mGoodDetailsWebView.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        mGoodDetailsWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Runs last so the WebView is fully configured before any response can load content into
        // it.
        getData();
    }

    /**
     * 获取默认积分商城商品详情
     */
    private void getData() {
        //上传参数组装
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("act", "view");
        params.put("id", mGoodsId);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "exchange.php", 0, new MyOkHttpCallBack<IntegralDetailsBean>(this, IntegralDetailsBean.class) {
            @Override
            protected void onSuccess(IntegralDetailsBean bean) {
                if (bean != null) {
                    // The viewport meta pins the page to device width at scale 1 and turns off
                    // user scaling. The style clears all margins and padding and stretches every
                    // image to full width, so wide description images fit the screen.
                    String html = "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>*{margin: 0; padding: 0;} img { width: 100%; }</style></header>";
                    // The description is raw HTML placed after the prefix and loaded with no base
                    // URL as UTF-8 text/html.
                    mGoodDetailsWebView.loadDataWithBaseURL(null, html + bean.getData().getDescription(), "text/html", "utf-8", null);
                }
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
    public void showToast(String str) {
        showShortToast(str);
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }
}
