/*
 * Shows the screen reached after an order succeeds, with two ways out: back to MainActivity on its
 * home tab, or on to a tabbed order list. initData reads the order id and list type from the
 * launching intent, and initView wires the two text buttons to onClick. The order-list route
 * builds a bundle holding a title, the tab titles, the fragments and one per-fragment bundle that
 * carries the list type. No presenter is created, and the loading and toast callbacks do nothing.
 */
package com.mi.shoppingmall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.ui.main.TabFragmentDetailsActivity;
import com.mi.shoppingmall.util.FinalData;
import com.mi.shoppingmall.util.TabUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderOrdinarySuccessActivity extends ShopBaseActivity implements BaseView, View.OnClickListener {
    private String mOrderId = "";
    /**
     * initData replaces this with the ORDER_LIST_TYPE extra.
     */
    private int mOrderType = 1;
    private TextView mToHomePageTv, mToOrderDetailsTv;

    @Override
    protected Object setLayout() {
        return R.layout.activity_order_ordinary_success;
    }

    @Override
    protected BasePresenter createPersenter() {
        // Returns null because the screen sends no requests of its own.
        return null;
    }

    @Override
    protected void initData() {
        mOrderId = getIntent().getStringExtra("ORDER_Id");
        // If the extra is absent the value is 0, which toOrderTab treats as the ordinary order
        // list.
        mOrderType = getIntent().getIntExtra("ORDER_LIST_TYPE", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.order_details);
        mToHomePageTv = findViewById(R.id.to_home_page_tv);
        mToOrderDetailsTv = findViewById(R.id.to_order_details_tv);
        mToHomePageTv.setOnClickListener(this);
        mToOrderDetailsTv.setOnClickListener(this);
    }


    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_home_page_tv:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("PAGE_INDEX", FinalData.PAGE_HOME);
                startActivity(intent);
                break;
            case R.id.to_order_details_tv:
                // Opens the first tab (index 0) of the order list, filtered by the type this
                // screen was launched with.
                toOrderTab(mOrderType, 0);
                break;

        }
    }

    /**
     * 跳转至指定订单列表
     */
    private void toOrderTab(int pageType, int selectPage) {
        Intent intent = new Intent(this, TabFragmentDetailsActivity.class);
        Bundle bundle = new Bundle();
        // A pageType of 0 picks the my_order title; any other value, for example 1, picks
        // my_sales_seconds_kill.
        bundle.putString("title", getResources().getString(pageType == 0 ? R.string.my_order : R.string.my_sales_seconds_kill));
        bundle.putInt("selectPage", selectPage);
        ArrayList<String> titles = new ArrayList<>();
        // Copied into an ArrayList so the titles can be stored with putSerializable, which needs a
        // Serializable type.
        titles.addAll(TabUtil.getOrderTitle(this));
        bundle.putSerializable("titles", titles);
        bundle.putSerializable("fragments", TabUtil.getOrderPage());
        List<Bundle> bundleList = new ArrayList<>();
        Bundle fromPageBundle = new Bundle();
        // The type is stored as a string, so 1 becomes "1", and the receiving side has to read it
        // with getString.
        fromPageBundle.putString("ORDER_LIST_TYPE", pageType + "");
        bundleList.add(fromPageBundle);
        bundle.putSerializable("bundles", (Serializable) bundleList);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        // Finishing here removes the success screen, so pressing back from the order list does not
        // return to it.
        finish();
    }
}
