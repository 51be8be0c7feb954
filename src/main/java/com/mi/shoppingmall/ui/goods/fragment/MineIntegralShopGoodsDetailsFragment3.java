/*
 * Lists the attribute rows of one points-shop item. The shared fragment reads the item id from the
 * "ID" argument and builds a vertical RecyclerView whose adapter is bound to mDataList. It then
 * posts act=view with that id to exchange.php. The properties in the response replace the list
 * contents in place, and the adapter is told to redraw.
 */
package com.mi.shoppingmall.ui.goods.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BaseFragment;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.goods.MineIntegralShopGoodsDetailsFragment3Adapter;
import com.mi.shoppingmall.bean.IntegralDetailsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分商城商品详情（商品属性）
 */
public class MineIntegralShopGoodsDetailsFragment3 extends BaseFragment implements BaseView {
    private RecyclerView mGoodDetailsRecycler;
    /**
     * The adapter receives this same list object, so the list must be changed in place (clear,
     * then addAll) rather than reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<IntegralDetailsBean.DataBean.PropertiesBean> mDataList = new ArrayList<>();
    private MineIntegralShopGoodsDetailsFragment3Adapter mineIntegralShopGoodsDetailsFragment3Adapter;
    /**
     * Defaults to empty, but is overwritten with whatever the "ID" argument holds, which is null
     * if that key is absent.
     */
    private String mGoodsId = "";//商品id

    private static final class MineIntegralShopGoodsDetailsFragment3Holder {
        private static final MineIntegralShopGoodsDetailsFragment3 mMineIntegralShopGoodsDetailsFragment3 = new MineIntegralShopGoodsDetailsFragment3();
    }

    /**
     * Returns one instance, built on the first call and shared by every caller.
     */
    public static MineIntegralShopGoodsDetailsFragment3 getInstance() {
        return MineIntegralShopGoodsDetailsFragment3.MineIntegralShopGoodsDetailsFragment3Holder.mMineIntegralShopGoodsDetailsFragment3;
    }

    @Override
    protected Object setLayout() {
        return R.layout.fragment_mine_integral_shop_goods_details3;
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
        mGoodDetailsRecycler = (RecyclerView) view.findViewById(R.id.good_details_recycler);
        // The adapter is created before getData runs, so the response callback always has an
        // adapter to notify.
        mineIntegralShopGoodsDetailsFragment3Adapter = new MineIntegralShopGoodsDetailsFragment3Adapter(R.layout.item_mine_integral_shop_goods_details_fragment3, mDataList);
        mGoodDetailsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGoodDetailsRecycler.setAdapter(mineIntegralShopGoodsDetailsFragment3Adapter);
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
                    // Clearing first means a repeated request replaces the rows instead of
                    // appending duplicates.
                    mDataList.clear();
                    mDataList.addAll(bean.getData().getProperties());
                    mineIntegralShopGoodsDetailsFragment3Adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
