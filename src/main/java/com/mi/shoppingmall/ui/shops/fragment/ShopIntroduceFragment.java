/*
 * Shows a shop's profile: logo, name, rating scores, goods count, opening time, address and city.
 * The shop id comes from the arguments in initData, and initView binds the views and then requests
 * act=info from dianpu.php. The reply fills each text view and loads the logo as a circle. Tapping
 * the service row opens ServiceActivity for this shop.
 */
package com.mi.shoppingmall.ui.shops.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BaseFragment;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.ShopInfoBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.main.ServiceActivity;

import java.util.WeakHashMap;

/**
 * 商家介绍
 */
public class ShopIntroduceFragment extends BaseFragment implements BaseView {

    //单例持有类
    private static final class ShopIntroduceFragmentHolder {
        /**
         * The holder is loaded on the first getInstance call, so one lazily created fragment is
         * shared by every caller.
         */
        private static final ShopIntroduceFragment mShopIntroduceFragment = new ShopIntroduceFragment();
    }

    //单例方法
    public static ShopIntroduceFragment getInstance() {
        return ShopIntroduceFragmentHolder.mShopIntroduceFragment;
    }

    private ImageView mShopImg;
    private TextView mShopNameTv, mShopLevelTv, mGoodsDescribeScoreTv, mShopServiceScoreTv
            , mLogisticsScoreTv, mShopGoodsNumberTv, mShopCreateTimeTv, mShopAddressTv, mShopLocationTv;
    private LinearLayout mShopIntroduceServer;
    private String mShopId = "";

    @Override
    protected Object setLayout() {
        return R.layout.fragment_shop_introduce;
    }

    @Override
    protected void initData() {
        // Expects an arguments bundle with "ID". That shop id is used by the request and by the
        // service intent.
        mShopId = getArguments().getString("ID");
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mShopImg = (ImageView) view.findViewById(R.id.shop_img);
        mShopNameTv = (TextView) view.findViewById(R.id.shop_name_tv);
        mShopIntroduceServer = (LinearLayout) view.findViewById(R.id.shop_introduce_server);
        mShopIntroduceServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ServiceActivity.class);
                intent.putExtra("ID",mShopId);
                // PAGE_TYPE 2 is passed along with the shop id for ServiceActivity to read.
                intent.putExtra("PAGE_TYPE",2);
                startActivity(intent);
            }
        });
        mShopLevelTv = (TextView) view.findViewById(R.id.shop_level_tv);
        mGoodsDescribeScoreTv = (TextView) view.findViewById(R.id.goods_describe_score_tv);
        mShopServiceScoreTv = (TextView) view.findViewById(R.id.shop_service_score_tv);
        mLogisticsScoreTv = (TextView) view.findViewById(R.id.logistics_score_tv);
        mShopGoodsNumberTv = (TextView) view.findViewById(R.id.shop_goods_number_tv);
        mShopCreateTimeTv = (TextView) view.findViewById(R.id.shop_create_time_tv);
        mShopAddressTv = (TextView) view.findViewById(R.id.shop_address_tv);
        mShopLocationTv = (TextView) view.findViewById(R.id.shop_location_tv);
        // Called after every view is bound, because the success callback writes into all of them.
        getData();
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
    public void showToast(String string) {
        showShortToast(string);
    }

    /**
     * 商家介绍数据
     */
    private void getData() {
        showLoading();
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("act", "info");
        paramsMap.put("id", mShopId);
        // Sends a GET with act=info and the shop id, and parses the reply as ShopInfoBean. Loading
        // is shown before the call and hidden in onSuccess.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), paramsMap, "dianpu.php", 0, new MyOkHttpCallBack<ShopInfoBean>(this, ShopInfoBean.class) {
            @Override
            protected void onSuccess(ShopInfoBean result) {
                hineLoading();
                ShopInfoBean.DataBean dataBean = result.getData();
                if (dataBean != null) {
                    // Prefixing "" turns each value into text. For a numeric getter this keeps
                    // setText from treating the number as a string resource id.
                    mShopLevelTv.setText("" + dataBean.getRank());
                    mGoodsDescribeScoreTv.setText("" + dataBean.getC_rank());
                    mShopServiceScoreTv.setText("" + dataBean.getServ_rank());
                    mLogisticsScoreTv.setText("" + dataBean.getShipp_rank());
                    mShopGoodsNumberTv.setText("" + dataBean.getGoods_num());
                    mShopCreateTimeTv.setText("" + dataBean.getTime());
                    mShopAddressTv.setText("" + dataBean.getAddress());
                    mShopLocationTv.setText("" + dataBean.getCity());
                    // The logo is loaded as a circle from the URL in shop_logo into mShopImg.
                    MiLoadImageUtil.loadImageCircle(getActivity(), dataBean.getShop_logo(), mShopImg);
                    mShopNameTv.setText("" + dataBean.getShop_name());

                }
            }
        });
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }
}
