/*
 * Shows one ordered item and three rows, and each row opens ReturnGoodsDetailsActivity with a
 * different PAGE_TYPE. initData registers with EventBus and reads the order and item ids. initView
 * then binds the views, hides two rows when there is no item id, and requests the item from
 * order.php with act applyback_order_type. The first returned item fills in the name, attribute
 * and thumbnail. onDestroy unregisters, and a REFRESH_ORDER_SELECT_TYPE_FINISH event closes the
 * screen on the main thread.
 */
package com.mi.shoppingmall.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.ReturnGoodsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;

import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退货申请选择类型
 */
public class ReturnGoodsActivity extends ShopBaseActivity implements BaseView, View.OnClickListener {
    private String mOrderId = "";// 订单id
    /**
     * Null or empty means no single item was chosen, which changes both the visible rows and the
     * request parameters.
     */
    private String mRecId = "";// 商品id

    private ImageView mReturnGoodsImg;
    private TextView mReturnGoodsName;
    private TextView mReturnGoodsType;
    private LinearLayout mReturnGoodsRefundLy;
    private LinearLayout mReturnGoodsSalesReturnLy;
    private LinearLayout mReturnGoodsInGoodsLy;

    @Override
    protected Object setLayout() {
        return R.layout.activity_return_goods;
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    protected void initData() {
        // Registered here and released in onDestroy, so finishPage receives events only while the
        // screen is alive.
        registerEventBus();
        mRecId = getIntent().getStringExtra("REC_Id");
        mOrderId = getIntent().getStringExtra("ORDER_Id");
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.return_goods_choose_type);

        mReturnGoodsImg = findViewById(R.id.return_goods_img);
        mReturnGoodsName = findViewById(R.id.return_goods_name);
        mReturnGoodsType = findViewById(R.id.return_goods_type);
        mReturnGoodsRefundLy = findViewById(R.id.return_goods_refund_ly);
        mReturnGoodsSalesReturnLy = findViewById(R.id.return_goods_sales_return_ly);
        mReturnGoodsInGoodsLy = findViewById(R.id.return_goods_in_goods_ly);

        mReturnGoodsRefundLy.setOnClickListener(this);
        mReturnGoodsSalesReturnLy.setOnClickListener(this);
        mReturnGoodsInGoodsLy.setOnClickListener(this);

        // With no item id only the refund row stays; for example, a null REC_Id leaves just
        // return_goods_refund_ly tappable.
        if (mRecId == null || mRecId.isEmpty()) {
            mReturnGoodsSalesReturnLy.setVisibility(View.GONE);
            mReturnGoodsInGoodsLy.setVisibility(View.GONE);
        }
        getData();
    }

    private void getData() {
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("act", "applyback_order_type");
        paramsMap.put("order_id", mOrderId);
        // rec_id is sent only when present, so an order-level request carries just act and
        // order_id.
        if (mRecId != null && !mRecId.isEmpty()) {
            paramsMap.put("rec_id", mRecId);
        }
        // Sends a GET with the shared headers; the reply reaches onSuccess already parsed as a
        // ReturnGoodsBean.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), paramsMap, "order.php", 0, new MyOkHttpCallBack<ReturnGoodsBean>(this, ReturnGoodsBean.class) {

            @Override
            protected void onSuccess(ReturnGoodsBean bean) {
                if (bean.getData() != null) {
                    List<ReturnGoodsBean.DataBean.GoodsinfoBean> goodsinfoBeans = bean.getData().getGoodsinfo();
                    // Only the first item is shown, even when the response lists several.
                    if (goodsinfoBeans.size() > 0) {
                        ReturnGoodsBean.DataBean.GoodsinfoBean goodsinfoBean = goodsinfoBeans.get(0);
                        mReturnGoodsName.setText(goodsinfoBean.getGoods_name());
                        mReturnGoodsType.setText(goodsinfoBean.getGoods_attr());
                        MiLoadImageUtil.loadImage(ReturnGoodsActivity.this, goodsinfoBean.getGoods_thumb(), mReturnGoodsImg, 10);
                        mReturnGoodsType.setText(goodsinfoBean.getGoods_attr());
                    }
                }
            }
        });
    }

    @Override
    public void startLoading() {
        // Passes the BaseView callbacks on to the base activity's loading indicator and toast.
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
    public void onClick(View v) {
        // The ids are attached before the switch so that every row forwards them; REC_Id may be
        // null here.
        Intent intent = new Intent(this, ReturnGoodsDetailsActivity.class);
        intent.putExtra("ORDER_Id", mOrderId);
        intent.putExtra("REC_Id", mRecId);
        switch (v.getId()) {
            case R.id.return_goods_refund_ly:

                // The rows map to PAGE_TYPE values as follows: refund 4, sales return 1, in-goods
                // 2.
                intent.putExtra("PAGE_TYPE", 4);
                break;
            case R.id.return_goods_sales_return_ly:
                intent.putExtra("PAGE_TYPE", 1);
                break;
            case R.id.return_goods_in_goods_ly:
                intent.putExtra("PAGE_TYPE", 2);
                break;

        }

        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, which matches the registration made in initData.
        unRegisterEventBus();
    }


    /**
     * 关闭当前页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPage(EventMessage message) {
        // Other event types are ignored, so only the finish signal closes this chooser.
        if (message.getEventType() == EventMessage.REFRESH_ORDER_SELECT_TYPE_FINISH) {
            finish();
        }
    }
}
