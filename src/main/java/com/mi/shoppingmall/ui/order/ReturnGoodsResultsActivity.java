/*
 * Shows the result page of one after-sales request and, for return or exchange requests, lets the
 * user submit the courier company and tracking number. When the view is set up, it asks order.php
 * for the request detail by order number. The success callback fills the fields, stores the
 * request's back id and status, and calls setPageView to choose which sections show. When the
 * status is "0", setPageView also loads the courier names that the pick dialog offers. The submit
 * path then sends the back id, the picked courier and the typed number, and closes the page.
 */
package com.mi.shoppingmall.ui.order;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.dialoglist.MiDialogList;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.order.ReturnGoodsResultsAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.ReturnGoodsDetailsActivityBean;
import com.mi.shoppingmall.bean.StringListBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * 退货详情-退货结果页面
 */
public class ReturnGoodsResultsActivity extends ShopBaseActivity implements BaseView, View.OnClickListener {

    /**
     * View references, all bound in initView and written by the detail callback.
     */
    private TextView mFlowNameTv;
    private TextView mFlowTimeTv;
    private TextView mReturnGoodsMoney1Tv;
    private TextView mReturnGoodsBalanceTv;
    private TextView mReturnGoodsDetails;
    private TextView mReturnGoodsDataTv;
    private RecyclerView mReturnGoodsList;
    private ReturnGoodsResultsAdapter mReturnGoodsResultsAdapter;
    private TextView mReturnGoodsTypeTv;
    private TextView mReturnGoodsReasonLeftTv;
    private TextView mReturnGoodsReasonRightTv;
    private TextView mReturnGoodsMoneyDetailsLeftTv;
    private TextView mReturnGoodsMoneyDetailsRightTv;
    private LinearLayout mReturnGoodsMoneyLy;
    private TextView mReturnGoodsMoneyTv;
    private TextView mReturnGoodsTimeTv;
    private TextView mReturnGoodsMoneyNumberLeftTv;
    private TextView mReturnGoodsMoneyNumberRightTv;
    private LinearLayout mSellerAddressLy;
    private TextView mShopUserPhoneTv;
    private TextView mShopUserPhoneAddressTv;
    private LinearLayout mBuyersAddressLy;
    private TextView mUserPhoneTv;
    private TextView mUserPhoneAddressTv;
    private LinearLayout mCourierDataLy;
    private TextView mReturnGoodsCourierTypeTv;
    private EditText mReturnGoodsCourierNumberEd;
    private TextView mReturnGoodsCourierSubmitTv;
    /**
     * Status string from the detail response; it stays "" until that response arrives, so neither
     * click branch does anything before then.
     */
    private String mOrderStatus = "";

    private String mOrderSnId = "";
    /**
     * Backing list shared with the adapter; it is filled in place so the adapter keeps the same
     * instance.
     */
    private ArrayList<ReturnGoodsDetailsActivityBean.DataBean.GoodsBean> mDataList = new ArrayList<>();

    /**
     * Courier names for the pick dialog, filled only by getCourierListData.
     */
    private ArrayList<String> mCourierList = new ArrayList<>();
    /**
     * Set only by a pick in the dialog, not by the server's shipping name shown in the text view,
     * so submit needs a fresh pick.
     */
    private String mSelectCourier = "";
    /**
     * Back id from the detail response, sent with the courier submission.
     */
    private String mOrderBackId = "";

    @Override
    protected Object setLayout() {
        return R.layout.activity_return_goods_results;
    }

    @Override
    protected void initData() {
        // The order number sent as order_sn; getStringExtra gives null if the intent has no "ID"
        // extra.
        mOrderSnId = getIntent().getStringExtra("ID");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.return_goods_in_goods_details_results);
        mFlowNameTv = findViewById(R.id.flow_name_tv);
        mFlowTimeTv = findViewById(R.id.flow_time_tv);
        mReturnGoodsMoney1Tv = findViewById(R.id.return_goods_money1_tv);
        mReturnGoodsBalanceTv = findViewById(R.id.return_goods_balance_tv);
        mReturnGoodsDetails = findViewById(R.id.return_goods_details);
        mReturnGoodsDataTv = findViewById(R.id.return_goods_data_tv);
        mReturnGoodsList = findViewById(R.id.return_goods_list);
        mReturnGoodsTypeTv = findViewById(R.id.return_goods_type_tv);
        mReturnGoodsReasonLeftTv = findViewById(R.id.return_goods_reason_left_tv);
        mReturnGoodsReasonRightTv = findViewById(R.id.return_goods_reason_right_tv);
        mReturnGoodsMoneyDetailsLeftTv = findViewById(R.id.return_goods_money_details_left_tv);
        mReturnGoodsMoneyDetailsRightTv = findViewById(R.id.return_goods_money_details_right_tv);
        mReturnGoodsMoneyLy = findViewById(R.id.return_goods_money_ly);
        mReturnGoodsMoneyTv = findViewById(R.id.return_goods_money_tv);
        mReturnGoodsTimeTv = findViewById(R.id.return_goods_time_tv);
        mReturnGoodsMoneyNumberLeftTv = findViewById(R.id.return_goods_money_number_left_tv);
        mReturnGoodsMoneyNumberRightTv = findViewById(R.id.return_goods_money_number_right_tv);
        mSellerAddressLy = findViewById(R.id.seller_address_ly);
        mShopUserPhoneTv = findViewById(R.id.shop_user_phone_tv);
        mShopUserPhoneAddressTv = findViewById(R.id.shop_user_phone_address_tv);
        mBuyersAddressLy = findViewById(R.id.buyers_address_ly);
        mUserPhoneTv = findViewById(R.id.user_phone_tv);
        mUserPhoneAddressTv = findViewById(R.id.user_phone_address_tv);
        mCourierDataLy = findViewById(R.id.courier_data_ly);
        mReturnGoodsCourierTypeTv = findViewById(R.id.return_goods_courier_type_tv);
        mReturnGoodsCourierNumberEd = findViewById(R.id.return_goods_courier_number_ed);
        mReturnGoodsCourierSubmitTv = findViewById(R.id.return_goods_courier_submit_tv);

        // Both courier controls route into onClick, which filters on the view id.
        mReturnGoodsCourierTypeTv.setOnClickListener(this);
        mReturnGoodsCourierSubmitTv.setOnClickListener(this);

        // 配置售后列表
        mReturnGoodsResultsAdapter = new ReturnGoodsResultsAdapter(R.layout.item_return_goods_results, mDataList);
        mReturnGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mReturnGoodsList.setAdapter(mReturnGoodsResultsAdapter);
        // Runs last so every view field is bound before the response fills them.
        getData();// 获取数据
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used; this activity sends its requests itself.
        return null;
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
        // Ends the loading indicator that getData and setOrderCourierData start.
        hineLoading();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_goods_courier_submit_tv:// 物流信息提交
                // Submission is accepted only while the status is "0". Both empty checks show the
                // same prompt: no courier picked, or a number that is blank after trimming.
                if (mOrderStatus.equals("0")) {
                    if (mSelectCourier.isEmpty()) {
                        showShortToast(R.string.public_please_input_logistics_data);
                        return;
                    }
                    if (mReturnGoodsCourierNumberEd.getText().toString().trim().isEmpty()) {
                        showShortToast(R.string.public_please_input_logistics_data);
                        return;
                    }
                    setOrderCourierData();
                }
                break;
            case R.id.return_goods_courier_type_tv:// 选择物流公司
                if (mOrderStatus.equals("0")) {
                    // Opens a bottom list of mCourierList. It is empty unless setPageView has
                    // fetched the courier names.
                    new MiDialogList<String>(this).builder().setData(mCourierList).setReturnType(1)
                            .setGravity(Gravity.BOTTOM).setCallBack(new MiDialogList.OnDialogListCallback() {

                        @Override
                        public void onListCallback(ArrayList<Integer> positionList) {
                            // Takes the first returned position as the chosen courier, and shows
                            // it in place of the server's shipping name.
                            mSelectCourier = mCourierList.get(positionList.get(0));
                            mReturnGoodsCourierTypeTv.setText(mSelectCourier);
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * 获取退货详情数据,
     */
    private void getData() {
        showLoading();
        // Request parameters: act selects the server action and order_sn names the order.
        WeakHashMap<String, Object> requestMap = new WeakHashMap<>();
        requestMap.put("act", "back_detail");
        requestMap.put("order_sn", mOrderSnId);

        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), requestMap, "order.php", 0,
                new MyOkHttpCallBack<ReturnGoodsDetailsActivityBean>(this, ReturnGoodsDetailsActivityBean.class) {
                    @Override
                    protected void onSuccess(ReturnGoodsDetailsActivityBean returnGoodsDetailsActivityBean) {
                        stopLoading();
                        // Clearing before addAll keeps a repeat response from appending duplicate
                        // goods rows.
                        mDataList.clear();
                        ReturnGoodsDetailsActivityBean.DataBean data = returnGoodsDetailsActivityBean.getData();
                        // Status and back id are stored before setPageView runs, because it
                        // branches on mOrderStatus and submission needs the id.
                        mOrderBackId = data.getBack_id();
                        mOrderStatus = data.getOrder_status();
                        mDataList.addAll(data.getGoods());
                        mReturnGoodsResultsAdapter.notifyDataSetChanged();
                        mFlowTimeTv.setText(data.getAdd_time());
                        // Label text from resources followed by the original order number.
                        mReturnGoodsDataTv.setText(getResources().getString(R.string.public_order_number_ago) + data.getYuan_order_sn());
                        mReturnGoodsDetails.setText(data.getSupplier_note());
                        // Header joins the type name and the status message with two spaces, e.g.
                        // "Refund  Processing".
                        mFlowNameTv.setText(data.getBack_type_name() + "  " + data.getOrder_status_msg());
                        mReturnGoodsTypeTv.setText(data.getBack_type_name());
                        mReturnGoodsReasonRightTv.setText(data.getBack_reason());
                        mReturnGoodsMoneyDetailsRightTv.setText(data.getPsotscript());
                        mReturnGoodsTimeTv.setText(data.getAdd_time());
                        mReturnGoodsMoneyNumberRightTv.setText(data.getOrder_sn());
                        // Prefixes the amount with the yuan sign, e.g. "12.50" becomes "¥12.50".
                        mReturnGoodsMoneyTv.setText("¥" + data.getShould_back_money());
                        ReturnGoodsDetailsActivityBean.DataBean.BackShopAddressBean back_shop_address = data.getBack_shop_address();
                        // If the response has no shop address, these two fields keep whatever text
                        // they had.
                        if (back_shop_address != null) {
                            mShopUserPhoneTv.setText(back_shop_address.getConsignee() + "    " + back_shop_address.getMobile());
                            mShopUserPhoneAddressTv.setText(back_shop_address.getAddress());
                        }
                        ReturnGoodsDetailsActivityBean.DataBean.BackUserAddressBean backUserAddress = data.getBack_user_address();
                        if (backUserAddress != null) {
                            mUserPhoneTv.setText(backUserAddress.getConsignee() + "    " + backUserAddress.getMobile());
                            mUserPhoneAddressTv.setText(backUserAddress.getAddress());
                        }
                        mReturnGoodsCourierTypeTv.setText(data.getShipping_name());
                        // Prefills the tracking number the server already holds, so a resubmit
                        // starts from it.
                        mReturnGoodsCourierNumberEd.setText(data.getInvoice_no());
                        // 设置页面展示项目
                        setPageView(data.getBack_type());
                    }
                });
    }

    /**
     * 获取物流公司列表
     */
    private void getCourierListData() {
        // Only act is sent; the response data is a plain list of strings.
        WeakHashMap<String, Object> requestMap = new WeakHashMap<>();
        requestMap.put("act", "shippingname_list");

        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), requestMap, "order.php", 0,
                new MyOkHttpCallBack<StringListBean>(this, StringListBean.class) {
                    @Override
                    protected void onSuccess(StringListBean stringListBean) {
                        mCourierList.clear();
                        // The list is replaced whole, so the dialog opened next shows exactly the
                        // latest names.
                        mCourierList.addAll(stringListBean.getData());
                    }
                });
    }

    /**
     * 提交物流信息
     */
    private void setOrderCourierData() {
        showLoading();
        WeakHashMap<String, Object> requestMap = new WeakHashMap<>();
        // Sends the stored back id, the picked courier and the trimmed tracking number.
        requestMap.put("act", "invoiceno_submit");
        requestMap.put("back_id", mOrderBackId);
        requestMap.put("shipping_name", mSelectCourier);
        requestMap.put("invoice_no", mReturnGoodsCourierNumberEd.getText().toString().trim());

        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), requestMap, "order.php", 0,
                new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        // Shows the server message, then closes the page; this success path does
                        // not reload the detail.
                        showShortToast(baseBean.getMsg());
                        finish();
                    }
                });
    }

    // 设置页面展示项目
    private void setPageView(int backType) {
        // 设置展示项目
        if (backType == 4) {
            // 退款
            mReturnGoodsMoneyLy.setVisibility(View.VISIBLE);
        } else {
            // 退货退款
            if (backType == 1) {
                // Return-and-refund: the user sends goods to the seller's address, so courier
                // entry and the refund amount are both needed.
                mSellerAddressLy.setVisibility(View.VISIBLE);
                mCourierDataLy.setVisibility(View.VISIBLE);
                mReturnGoodsMoneyLy.setVisibility(View.VISIBLE);
            } else if (backType == 2) {
                // 换货
                mSellerAddressLy.setVisibility(View.VISIBLE);
                // Exchange: the buyer's address is shown too, and there is no refund amount.
                mBuyersAddressLy.setVisibility(View.VISIBLE);
                mCourierDataLy.setVisibility(View.VISIBLE);
                mReturnGoodsMoneyLy.setVisibility(View.GONE);
            }
        }

        // 设置物流信息内容
        if (backType == 1 || backType == 2) {
            // Courier entry stays active only for status "0". In that case the courier names are
            // fetched and the submit button gets the main color. Any other status locks the number
            // field and greys the button, e.g. type 2 with status "1" ends read-only.
            if (mOrderStatus.equals("0")) {
                getCourierListData();// 获取物流公司列表
                mReturnGoodsCourierSubmitTv.setBackgroundColor(getResources().getColor(R.color.color_main));
            } else {
                // Disabling alone could still leave focus reachable, so both focus flags are
                // cleared as well.
                mReturnGoodsCourierNumberEd.setEnabled(false);
                mReturnGoodsCourierNumberEd.setFocusable(false);
                mReturnGoodsCourierNumberEd.setFocusableInTouchMode(false);
                mReturnGoodsCourierSubmitTv.setBackgroundColor(getResources().getColor(R.color.grey_color));
            }

        }
    }
}
