/*
 * Shows the tracking steps for one shipment, with the delivery state and the shipping fee above
 * the list. The number to look up comes from the "ID" intent extra, which initData stores in
 * mLogisticsId. initView binds the views and the adapter, then getData sends an inquire request to
 * delivery.php. On success the returned entries replace mDataList, an extra first entry holding
 * the delivery address is inserted, and the header texts are filled. The BaseView loading and
 * toast callbacks are passed on to the base activity's helpers.
 */
package com.mi.shoppingmall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.order.LogisticsAdapter;
import com.mi.shoppingmall.bean.LogisticsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class LogisticsActivity extends ShopBaseActivity implements BaseView {
    private TextView mLogisticsStateTv;
    private TextView mLogisticsMoneyTv;
    private RecyclerView mLogisticsRecy;
    private LogisticsAdapter mLogisticsAdapter;

    private ArrayList<LogisticsBean.DataBeanX.DataBean> mDataList=new ArrayList<>();
    /**
     * Starts empty and is overwritten from the intent; getStringExtra gives null when the "ID"
     * extra is absent.
     */
    private String mLogisticsId="";


    @Override
    protected Object setLayout() {
        return R.layout.activity_logistics;
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used; this activity makes its request directly.
        return null;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mLogisticsId = intent.getStringExtra("ID");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.order_details);
        mLogisticsStateTv = (TextView) findViewById(R.id.logistics_state_tv);
        mLogisticsMoneyTv = (TextView) findViewById(R.id.logistics_money_tv);
        mLogisticsRecy = (RecyclerView) findViewById(R.id.logistics_recy);


        // The adapter is given mDataList itself, so getData updates the screen by changing that
        // list and notifying.
        mLogisticsAdapter = new LogisticsAdapter(R.layout.item_logistics, mDataList);
        mLogisticsRecy.setLayoutManager(new LinearLayoutManager(this));
        mLogisticsRecy.setAdapter(mLogisticsAdapter);

        getData();
    }


    private void getData(){
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "inquire");
        // The number from the intent is sent as invoice_no.
        map.put("invoice_no", mLogisticsId);

        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "delivery.php", 0, new MyOkHttpCallBack<LogisticsBean>(this, LogisticsBean.class) {
            @Override
            protected void onSuccess(LogisticsBean logisticsBean) {
                LogisticsBean.DataBeanX data = logisticsBean.getData();
                // When data is null, nothing is touched, so the list and header texts keep
                // whatever they showed before.
                if (data !=null){
                    // Clearing first keeps a repeated load from duplicating the entries or the
                    // address row.
                    mDataList.clear();
                    mDataList.addAll(data.getData());

                    //收货地址作为第一条显示
                    LogisticsBean.DataBeanX.DataBean bean=new LogisticsBean.DataBeanX.DataBean();
                    // The address entry carries only context text; its other fields are left
                    // unset.
                    bean.setContext(data.getAddress());
                    // The address is inserted at index 0 after the tracking steps are added, so
                    // three steps give four rows with the address first.
                    mDataList.add(0,bean);

                    mLogisticsAdapter.notifyDataSetChanged();

                    mLogisticsStateTv.setText(data.getState());
                    // The fee label is the string resource followed directly by the raw fee value,
                    // with no formatting applied.
                    mLogisticsMoneyTv.setText(getResources().getString(R.string.order_goods_shipping_fee1) + data.getShipping_fee());
                }
            }
        });
    }

    /**
     * The BaseView callbacks just forward to the base activity's loading dialog and short toast
     * helpers.
     */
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
}
