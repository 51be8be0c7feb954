/*
 * Shows a points-exchange product: an image banner, name, points value, brand, an HTML description
 * in a WebView, and a list of specification attributes. initData takes the goods id from the
 * arguments. initView sets up the web view, the banner and the attribute adapter, then calls
 * getData, which POSTs to exchange.php. setDataView fills the views and preselects the first value
 * of every attribute. Both that path and the flow-selection callback build a comma-separated id
 * string and post it as an INTEFERAL_SELECT_ATTR EventMessage through getSelectAttGoodsData.
 * getInstance always returns a single shared instance.
 */
package com.mi.shoppingmall.ui.goods.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.mvplib.base.BaseFragment;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.BannerImageHolderView;
import com.mi.shoppingmall.adapter.goods.GoodsBottomAttributeViewAdapter;
import com.mi.shoppingmall.bean.IntegralDetailsBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.util.ItemFlowClickListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class MineIntegralShopGoodsDetailsFragment1 extends BaseFragment implements BaseView {

    private ConvenientBanner mGoodBanner;
    private TextView mGoodName;
    private TextView mGoodNewPriceTv;
    private RecyclerView mGoodsAttributeRecy;
    private TextView mGoodsBrandTv;
    private WebView mGoodDetailsWebView;

    /**
     * Read from the "ID" argument and sent as the id parameter. It stays null if no arguments were
     * set.
     */
    private String mGoodsId;

    /**
     * Shared with the attribute adapter and mutated in place by setDataView and the flow callback.
     */
    private ArrayList<GoodsSelectAttributeBean> mAttributeList = new ArrayList<>();
    private GoodsBottomAttributeViewAdapter mineIntegralShopGoodsDetailsFragment1Adapter;
    private int isCollection = 0;
    /**
     * Handed to the banner in setPages. It starts empty and is refilled in setDataView, followed
     * by notifyDataSetChanged.
     */
    private ArrayList<String> mPicList = new ArrayList<>();

    // 已选择的属性
    private String mSelectAttributeList = "";

    /**
     * Holder idiom: the nested class is initialized on the first call, and class initialization
     * guarantees one instance across threads. Every call returns that same fragment.
     */
    public static MineIntegralShopGoodsDetailsFragment1 getInstance() {
        return MineIntegralShopGoodsDetailsFragment1Holder.mMineIntegralShopGoodsDetailsFragment1;
    }

    private static final class MineIntegralShopGoodsDetailsFragment1Holder {
        private static final MineIntegralShopGoodsDetailsFragment1 mMineIntegralShopGoodsDetailsFragment1 = new MineIntegralShopGoodsDetailsFragment1();
    }

    @Override
    protected Object setLayout() {
        return R.layout.fragment_mine_integral_shop_goods_details1;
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
        mGoodBanner = (ConvenientBanner) view.findViewById(R.id.good_banner);
        mGoodName = (TextView) view.findViewById(R.id.good_name);
        mGoodNewPriceTv = (TextView) view.findViewById(R.id.good_new_price_tv);
        mGoodsAttributeRecy = (RecyclerView) view.findViewById(R.id.goods_attribute_recy);
        mGoodsBrandTv = (TextView) view.findViewById(R.id.goods_brand_tv);
        mGoodDetailsWebView = (WebView) view.findViewById(R.id.good_details_web_view);


        mGoodDetailsWebView.getSettings().setSupportZoom(true);
        mGoodDetailsWebView.getSettings().setBuiltInZoomControls(false);
        mGoodDetailsWebView.getSettings().setDisplayZoomControls(true);
        mGoodDetailsWebView.getSettings().setBlockNetworkImage(false);// 解决图片不显示
        mGoodDetailsWebView.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        mGoodDetailsWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mGoodDetailsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 在当前的webview中跳转到新的url
                // Returning true tells the WebView the URL was handled, after the line above has
                // already loaded it in this same view.
                return true;
            }

        });
        mGoodDetailsWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView webView, int i) {
            }
        });


        // The banner is bound to the mPicList reference while it is still empty. The pages appear
        // once setDataView fills the list and notifies the banner.
        mGoodBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerImageHolderView(getActivity(), itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_localimage;
            }
        }, mPicList)
                //设置两个点图片作为翻页指示器
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_main})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //开始自动翻页
                .startTurning(4000);

        // The adapter renders mAttributeList and reports flow taps through the listener set below.
        mineIntegralShopGoodsDetailsFragment1Adapter = new GoodsBottomAttributeViewAdapter(R.layout.item_bottom_good_attribute, mAttributeList);
        mGoodsAttributeRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGoodsAttributeRecy.setAdapter(mineIntegralShopGoodsDetailsFragment1Adapter);

        mineIntegralShopGoodsDetailsFragment1Adapter.setmItemFlowClickListener(new ItemFlowClickListener() {
            @Override
            public void itemFlowClickListener(int position, Set<Integer> itemFlow) {

                List<GoodsSelectAttributeBean.ValuesBean> valuesBeanList = mAttributeList.get(position).getValues();

                int checkPosition = 0;

                for (Integer value : itemFlow) {
                    checkPosition = value;
                }

                // 选择的位置
                if (itemFlow.size() != 0) {
                    for (int i = 0; i < valuesBeanList.size(); i++) {
                        GoodsSelectAttributeBean.ValuesBean valuesBean = valuesBeanList.get(i);
                        valuesBean.setSelect(i == checkPosition);
                    }

                    // 是否全部选择了
                    boolean isAllSelect = true;
                    StringBuffer idList = new StringBuffer();
                    StringBuffer nameList = new StringBuffer();
                    // Takes the first selected value of each attribute. It stops at the first
                    // attribute with null values or no selection, so a partial choice never posts
                    // anything.
                    for (int i = 0; i < mAttributeList.size(); i++) {
                        GoodsSelectAttributeBean goodsSelectAttributeBean = mAttributeList.get(i);
                        boolean isSelect = false;
                        if (goodsSelectAttributeBean.getValues() == null) {
                            isAllSelect = false;
                            break;
                        }
                        for (GoodsSelectAttributeBean.ValuesBean valuesBean : goodsSelectAttributeBean.getValues()) {
                            if (valuesBean.isSelect()) {
                                idList.append(valuesBean.getId());
                                idList.append(",");
                                nameList.append(valuesBean.getLabel());
                                nameList.append(";");
                                isSelect = true;
                                break;
                            }
                        }

                        if (!isSelect) {
                            isAllSelect = false;
                            break;
                        }

                    }

                    // Example: selected ids 12 and 30 build "12,30,", which is trimmed to "12,30"
                    // and posted. The length check keeps the trim from running on an empty buffer.
                    if (isAllSelect && idList.length() > 0) {
                        nameList.substring(0, nameList.length() - 1);
                        mSelectAttributeList = idList.substring(0, idList.length() - 1);
                        getSelectAttGoodsData();
                    }
                } else {
                    // 清空选择
                    for (int i = 0; i < valuesBeanList.size(); i++) {
                        GoodsSelectAttributeBean.ValuesBean valuesBean = valuesBeanList.get(i);
                        valuesBean.setSelect(false);
                    }
                }
            }
        });

        // banner宽度为屏幕宽度，按正方形显示
        mGoodBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The cast needs the banner's parent to be a LinearLayout. The height is set to
                // the width for a square, e.g. a 1080-pixel screen gives 1080 by 1080. The
                // listener runs once, on the first layout pass.
                LinearLayout.LayoutParams mBannerParams = (LinearLayout.LayoutParams) mGoodBanner.getLayoutParams();
                mBannerParams.width = ScreenUtils.getScreenWidth(getActivity());
                mBannerParams.height = mBannerParams.width;
                // Removed before setLayoutParams, because that call requests another layout pass
                // that would otherwise fire this listener again.
                mGoodBanner.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                mGoodBanner.setLayoutParams(mBannerParams);
            }
        });

        // Called after the views and adapter exist, since setDataView writes to all of them.
        getData();
    }


    /**
     * POSTs act=view and id to exchange.php. A null bean in onSuccess is ignored and the views
     * stay unchanged.
     */
    private void getData() {
        WeakHashMap<String, String> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("act","view");
        weakHashMap.put("id",mGoodsId);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), weakHashMap, "exchange.php", 0, new MyOkHttpCallBack<IntegralDetailsBean>(this,IntegralDetailsBean.class) {
            @Override
            protected void onSuccess(IntegralDetailsBean dataPrimaryBean) {
                if (dataPrimaryBean != null) {
                    setDataView(dataPrimaryBean);
                }
            }
        });
    }

    private void setDataView(IntegralDetailsBean dataPrimaryBean) {

        IntegralDetailsBean.DataBean dataBean = dataPrimaryBean.getData();

        // Without data every view keeps its previous content.
        if (dataBean == null) {
            return;
        }

        IntegralDetailsBean.DataBean.GoodsBean dataPrimaryGoodsBean = dataBean.getGoods();

        // Prepends a viewport meta tag and CSS that removes margins and stretches images to full
        // width, then appends the goods_desc HTML. A null base URL is passed.
        mGoodDetailsWebView.loadDataWithBaseURL(null, "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>*{margin: 0; padding: 0;} img { width: 100%; }</style></header>" + dataPrimaryGoodsBean.getGoods_desc(),
                "text/html", "utf-8", null);

        mGoodName.setText(dataPrimaryGoodsBean.getGoods_name());
        mGoodNewPriceTv.setText(dataPrimaryGoodsBean.getExchange_integral());
        mGoodsBrandTv.setText(dataPrimaryGoodsBean.getGoods_brand());

        // 图片
        mPicList.clear();
        // mPicList is cleared first, so a null or empty picture list leaves the banner with no
        // pages.
        List<IntegralDetailsBean.DataBean.PicturesBean> picturesBeanList = dataBean.getPictures();
        if (picturesBeanList != null && picturesBeanList.size() != 0) {
            for (IntegralDetailsBean.DataBean.PicturesBean picturesBean : picturesBeanList) {
                mPicList.add(picturesBean.getImg_url());
            }
        }
        mGoodBanner.notifyDataSetChanged();

            // 规格属性
            if (dataBean.getSpecification() != null && dataBean.getSpecification().size() != 0) {

                // The attribute list is replaced only when a non-empty specification arrives;
                // otherwise the old list stays.
                mAttributeList.clear();
                mAttributeList.addAll(dataBean.getSpecification());

                // name 保存选中文字 分号分割  id只保存id 逗号分割
                StringBuffer nameList = new StringBuffer();
                StringBuffer idList = new StringBuffer();

                // Preselects the first value of each attribute. Values a(id 5), b(id 6) and c(id
                // 9) across two attributes give "5,9". Attributes with null or empty values are
                // skipped, so the string can hold fewer ids than there are attributes.
                for (int i = 0; i < mAttributeList.size(); i++) {
                    GoodsSelectAttributeBean goodsSelectAttributeBean = mAttributeList.get(i);
                    List<GoodsSelectAttributeBean.ValuesBean> valuesBeanList = goodsSelectAttributeBean.getValues();

                    if (valuesBeanList != null && valuesBeanList.size() > 0) {
                        nameList.append(valuesBeanList.get(0).getLabel());
                        nameList.append(";");
                        idList.append(valuesBeanList.get(0).getId());
                        idList.append(",");
                        valuesBeanList.get(0).setSelect(true);
                    }
                }

                // nameList and idList grow together, so a non-empty nameList means idList also has
                // a trailing comma to trim.
                if (nameList.length() > 0) {
                    nameList.substring(0, nameList.length() - 1);
                    mSelectAttributeList = idList.substring(0, idList.length() - 1);
                    getSelectAttGoodsData();
                }
            }

        // Runs even when no specification came back, so the list redraws with the preselected
        // values marked.
        mineIntegralShopGoodsDetailsFragment1Adapter.notifyDataSetChanged();
    }

    /**
     * 根据属性获取商品信息
     */
    private void getSelectAttGoodsData() {
        // Posts the current id string as the event message on the default EventBus, which lets
        // subscribers react to the chosen combination.
        EventMessage eventMessage = new EventMessage(EventMessage.INTEFERAL_SELECT_ATTR);
        eventMessage.setMessage(mSelectAttributeList);
        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void startLoading() {
        // startLoading and stopLoading delegate to the base fragment's showLoading and
        // hineLoading.
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String toast) {
        showShortToast(toast);
    }

    @Override
    protected BasePresenter createPersenter() {
        // Returns null: this fragment sends its requests itself through MiSendRequestOkHttp.
        return null;
    }
}
