/*
 * Runs the checkout screen that turns selected cart goods into an order and starts payment for it.
 * On start it reads the cart ids, flow type and group-buy extras from the intent, loads the
 * checkout data from flow.php (act=checkout), and fills the address, the per-shop goods list, the
 * amounts and the payable total. Per-shop coupon choices made in a bottom dialog and buyer
 * messages typed into the list are kept on the list items, and every total is recomputed from
 * them. Submitting sends act=done to create the order and then, by the chosen pay type, opens
 * WeChat Pay, Alipay, the success page or the order list. EventBus delivers both the picked
 * address and the WeChat payment result, so registration in initData and unregistration in
 * onDestroy must stay paired.
 */
package com.mi.shoppingmall.ui.car;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.dialoglist.MiDialogList;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.baselib.utils.recycler.ContactsOrgEdittextChangeListener;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.car.CarSelectCouponAdapter;
import com.mi.shoppingmall.adapter.car.CarSettlementShopAdapter;
import com.mi.shoppingmall.bean.AddressBean;
import com.mi.shoppingmall.bean.PayTypeBean;
import com.mi.shoppingmall.bean.SettlementBean;
import com.mi.shoppingmall.bean.SettlementPayBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.WxPayDataBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.message.WxPayResultsMessage;
import com.mi.shoppingmall.ui.main.TabFragmentDetailsActivity;
import com.mi.shoppingmall.ui.mine.AddressListActivityImpl;
import com.mi.shoppingmall.ui.order.OrderOrdinarySuccessActivity;
import com.mi.shoppingmall.util.FinalData;
import com.mi.shoppingmall.util.PayUtil;
import com.mi.shoppingmall.util.TabUtil;
import com.mi.shoppingmall.util.aliPay.AliPayCallBack;
import com.mi.shoppingmall.util.aliPay.AliPayUtil;
import com.mi.shoppingmall.util.wxPay.WxPayBean;
import com.mi.shoppingmall.util.wxPay.WxPayUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 结算界面
 **/
public class CarSettlementActivity extends ShopBaseActivity implements View.OnClickListener, BaseView {
    private TextView mSettlementAddressDefaultTv, mSettlementAddressNameTv, mSettlementAddressPhoneTv, mSettlementAddressTv;
    private TextView mSettlementPayTypeTv, mSumMoneyTv, mSettlementTv, mPaySettlementMoneyTv, mSettlementFreightTv;
    private TextView mPreferentialMoneyTv, mBottomViewTitle1, mSelectAddressTv, mSettlementDetailsTv;
    private LinearLayout mSettlementAddressLy, mPreferentialMoneyLy;
    private ImageView mSettlementAddressImg, mSettlementPayTypeImg, mBottomCloseImg;

    private RecyclerView mSettlementGoodsRecy, mBottomRecy;
    private CarSettlementShopAdapter mCarSettlementAdapter;
    private CarSelectCouponAdapter mCarSelectCouponAdapter;

    /**
     * An empty mAddressId means no delivery address is known yet; the settle button refuses to
     * submit until setView or getAddress fills it. mCatId holds the cart selection sent as
     * sel_cartgoods in both requests.
     */
    private String mAddressId = "", mCatId = "";
    /**
     * Checkout data from the last successful load; setSumPriceData dereferences it, so totals can
     * only be computed after setView has run.
     */
    private SettlementBean.DataBean mDataBean = null;
    private ArrayList<SettlementBean.DataBean.CartinfoBean> mDataList = new ArrayList<>();
    private ArrayList<PayTypeBean> mPayTypeList = new ArrayList<>();
    /**
     * Coupons of the one shop whose dialog is open, added from that shop's redbag list; the select
     * flags set on these objects are what later totals and the order read back.
     */
    private ArrayList<SettlementBean.DataBean.CartinfoBean.RedbagBean> mCouponList = new ArrayList<>();
    /**
     * mSelectIndex stays -1 until a shop's coupon dialog is opened and then names the shop row
     * that coupon choices are written to. mBalanceFlag copies yue_status, and 0 blocks choosing
     * balance payment.
     */
    private int mSelectIndex = -1, mFlowType = 0, mOrderSuccessType = 0, mBalanceFlag = 0;
    /**
     * Currently chosen payment type; it starts as the first entry of the pay type list and is
     * replaced by user choice or by setSumPriceData.
     */
    private PayTypeBean payTypeBean = null;
    //拼团Id
    private String mGroupPtId = "", mGroupLevel = "", mGroupPtPrice = "", mActId = "";
    /**
     * Payable total rounded to two decimals; a value of exactly 0 switches payment to the second
     * pay type entry.
     */
    private double sumPrice = 0;
    //订单id
    private String mOrderId = "";

    /**
     * Coupon sheet view, inflated once in initView and reused as the content of mDialog1 every
     * time it is shown.
     */
    private View mBottomView1;
    private Dialog mDialog1;

    @Override
    protected Object setLayout() {
        return R.layout.activity_car_settlement;
    }

    @Override
    protected void initData() {
        // Registration comes first so the address and WeChat result events can reach this screen
        // for its whole life.
        registerEventBus();
        mOrderSuccessType = getIntent().getIntExtra("ORDER_LIST_TYPE", 0);
        mFlowType = getIntent().getIntExtra("FLOW_TYPE", 0);
        mCatId = getIntent().getStringExtra("ID");
        mGroupPtId = getIntent().getStringExtra("PT_ID");
        mGroupLevel = getIntent().getStringExtra("GROUP_LEVEL");
        mGroupPtPrice = getIntent().getStringExtra("GROUP_PT_PRICE");
        mActId = getIntent().getStringExtra("ACT_ID");
        // initView reads entries 0 and 1 of this list, and setSumPriceData reads them again, so
        // the pay type list needs at least two entries.
        mPayTypeList.addAll(PayUtil.getPayTypeList());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.pay_settlement);
        // Default selection is the first pay type until the user or a zero total changes it.
        payTypeBean = mPayTypeList.get(0);
        mBottomView1 = LayoutInflater.from(this).inflate(R.layout.bottom_car_settlement1, null, false);
        // The sheet fills the screen width because the dialog window below is also set to full
        // width.
        mBottomView1.setMinimumWidth(ScreenUtils.getScreenWidth(this));

        mBottomViewTitle1 = mBottomView1.findViewById(R.id.bottom_title);
        mBottomRecy = mBottomView1.findViewById(R.id.bottom_recy);
        mBottomCloseImg = mBottomView1.findViewById(R.id.bottom_close_img);
        mBottomCloseImg.setOnClickListener(this);
        mBottomRecy.setLayoutManager(new LinearLayoutManager(this));
        mCarSelectCouponAdapter = new CarSelectCouponAdapter(R.layout.item_settlement_select_coupon1, mCouponList);
        mBottomRecy.setAdapter(mCarSelectCouponAdapter);

        mSettlementAddressLy = findViewById(R.id.settlement_address_ly);
        mSettlementAddressNameTv = findViewById(R.id.settlement_address_name_tv);
        mSettlementAddressPhoneTv = findViewById(R.id.settlement_address_phone_tv);
        mSettlementAddressDefaultTv = findViewById(R.id.settlement_address_default_tv);
        mSettlementAddressTv = findViewById(R.id.settlement_address_tv);
        mSettlementAddressImg = findViewById(R.id.settlement_address_img);

        mSettlementGoodsRecy = findViewById(R.id.settlement_goods_recy);

        mSettlementPayTypeTv = findViewById(R.id.settlement_pay_type_tv);
        mSettlementPayTypeImg = findViewById(R.id.settlement_pay_type_img);
        mSumMoneyTv = findViewById(R.id.sum_money_tv);
        mPreferentialMoneyLy = findViewById(R.id.preferential_money_ly);
        mPreferentialMoneyTv = findViewById(R.id.preferential_money_tv);
        mSettlementTv = findViewById(R.id.settlement_tv);
        mSelectAddressTv = findViewById(R.id.select_address_tv);

        mPaySettlementMoneyTv = findViewById(R.id.pay_settlement_money_tv);
        mSettlementFreightTv = findViewById(R.id.settlement_freight_tv);
        mSettlementDetailsTv = findViewById(R.id.settlement_details_tv);

        mSettlementAddressLy.setOnClickListener(this);
        mSettlementAddressImg.setOnClickListener(this);
        mSettlementPayTypeTv.setOnClickListener(this);
        mSettlementTv.setOnClickListener(this);
        mSelectAddressTv.setOnClickListener(this);

        mCarSettlementAdapter = new CarSettlementShopAdapter(R.layout.item_car_settlement_shop, mDataList);
        mSettlementGoodsRecy.setLayoutManager(new LinearLayoutManager(this));
        mSettlementGoodsRecy.setAdapter(mCarSettlementAdapter);

        // Typed buyer messages are stored on the row's item right away, so getOrderData can send
        // them as the postscript without reading the views.
        mCarSettlementAdapter.setContactsOrgEdittextChangeListener(new ContactsOrgEdittextChangeListener() {
            @Override
            public void afterTextChanged(int position, int viewId, String msg) {
                if (viewId == R.id.buyers_leave_message_ed) {
                    mDataList.get(position).setMessage(msg);
                }
            }
        });
        mCarSettlementAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // A shop without coupons only gets a toast; otherwise its coupons are copied into
                // the sheet and the sheet opens.
                if (i == R.id.item_coupons_tv) {
                    List<SettlementBean.DataBean.CartinfoBean.RedbagBean> mBonusList = mDataList.get(position).getRedbag();
                    if (mBonusList == null || mBonusList.size() == 0) {
                        showShortToast(R.string.no_coupons);
                    } else {
                        getCouponDataList(position);
                    }
                }
            }
        });

        mCarSelectCouponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                // Tapping a coupon toggles it; selecting one clears every other coupon of that
                // shop, so at most one coupon per shop is selected and the bonus map in
                // getOrderData gets one id per shop.
                if (i == R.id.item_coupon_state_img) {
                    if (mCouponList.get(position).isSelect()) {
                        mCouponList.get(position).setSelect(false);
                    } else {
                        for (int j = 0; j < mCouponList.size(); j++) {
                            if (j == position) {
                                mCouponList.get(position).setSelect(true);
                            } else {
                                mCouponList.get(j).setSelect(false);
                            }
                        }
                    }
                    //设置选择优惠券
                    if (mCouponList.get(position).isSelect()) {
                        mDataList.get(mSelectIndex).setRedbagDetails(getResources().getString(R.string.preferential) + mCouponList.get(position).getBonus_money_formated());
                    } else {
                        mDataList.get(mSelectIndex).setRedbagDetails(getResources().getString(R.string.have_coupons));
                    }
                }
            }
        });

        // Checkout data is requested last, after every view and adapter it fills is ready.
        getData();
    }

    private void getCouponDataList(int position) {
        // Remembering the row lets the coupon click handler write the chosen coupon text back to
        // the right shop.
        mSelectIndex = position;
        mCouponList.clear();
        mCouponList.addAll(mDataList.get(position).getRedbag());
        mBottomViewTitle1.setText(mDataList.get(position).getShop_name());
        showBottomDialog();
    }

    public void showBottomDialog() {
        // The dialog is built once and kept; it sits at the bottom-left edge with full screen
        // width and three fifths of the screen height, computed with integer division, so a 1920
        // pixel tall screen gives 1920 / 5 * 3 = 1152.
        if (mDialog1 == null) {
            mDialog1 = new Dialog(this, R.style.LoadingDialog);
            mDialog1.setContentView(mBottomView1);
            Window window = mDialog1.getWindow();
            window.setGravity(Gravity.START | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ScreenUtils.getScreenWidth(this);
            lp.height = ScreenUtils.getScreenHeight(this) / 5 * 3;
            window.setAttributes(lp);
        }
        mDialog1.show();
        // Cancelling (the close image, back key or a touch outside) redraws the shop rows with new
        // coupon labels and recalculates the totals; dismiss in onDestroy does not fire this
        // listener.
        mDialog1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mCarSettlementAdapter.notifyDataSetChanged();
                setSumPriceData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_close_img:
                //关闭优惠券筛选弹框
                if (mDialog1 != null) {
                    mDialog1.cancel();
                }
                break;
            case R.id.settlement_address_ly:
            case R.id.settlement_address_img:
            case R.id.select_address_tv:
                // The address list reports the chosen address back through an EventBus
                // SELECT_ADDRESS message handled by getAddress, not through an activity result.
                Intent intent = new Intent(this, AddressListActivityImpl.class);
                intent.putExtra("PAGE_TYPE", 36865);
                startActivity(intent);
                break;
            case R.id.settlement_pay_type_tv:
                // The list dialog returns the picked index; balance is refused when the checkout
                // data said balance is unavailable (mBalanceFlag 0), and the previous choice stays
                // in place.
                new MiDialogList<PayTypeBean>(this).builder().setTitle(getResources().getString(R.string.select_pay_type)).setData(mPayTypeList)
                        .setGravity(Gravity.BOTTOM).setReturnType(1).setCallBack(mIntegers -> {
                    int i = mIntegers.get(0);
                    PayTypeBean payTypeBean = mPayTypeList.get(i);
                    if (mBalanceFlag == 0 && payTypeBean.getPayTypeCode() == FinalData.PAY_CODE_BALANCE) {
                        showShortToast(R.string.do_not_use_balance);
                        return;
                    }
                    mSettlementPayTypeTv.setText(payTypeBean.getPayTypeName());
                    // The lambda's local shadows the field, so the field is named through the
                    // outer class.
                    CarSettlementActivity.this.payTypeBean = payTypeBean;
                    LogUtils.loge("支付方式：" + new Gson().toJson(payTypeBean));
                }).show();
                break;
            case R.id.settlement_tv:
                // Without an address id the order request is not sent.
                if (mAddressId.isEmpty()) {
                    showShortToast(R.string.please_select_address);
                } else {
                    getOrderData();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(EventMessage eventMessage) {
        if (eventMessage.getEventType() == EventMessage.SELECT_ADDRESS) {
            AddressBean.DataBean dataBean = eventMessage.getAddressBean();
            mAddressId = dataBean.getAddress_id();
            mSettlementAddressNameTv.setText(dataBean.getConsignee());
            mSettlementAddressPhoneTv.setText(dataBean.getMobile());
            mSettlementAddressTv.setText(dataBean.getAddress());
            mSettlementAddressDefaultTv.setVisibility(dataBean.getDefaultX() == 1 ? View.VISIBLE : View.GONE);
            mSettlementAddressLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing and clearing the cached dialog keeps the sheet window from outliving the
        // activity.
        super.onDestroy();
        unRegisterEventBus();
        if (mDialog1 != null) {
            mDialog1.dismiss();
            mDialog1 = null;
        }
    }

    /**
     * 获取结算数据
     */
    private void getData() {
        // Checkout request: act=checkout for the cart selection and flow type; the loading
        // indicator is hidden only in the success callback shown here.
        showLoading();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "checkout");
        map.put("sel_cartgoods", mCatId);
        map.put("flow_type", mFlowType);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "flow.php", 0,
                new MyOkHttpCallBack<SettlementBean>(this, SettlementBean.class) {
                    @Override
                    protected void onSuccess(SettlementBean settlementBean) {
                        stopLoading();
                        mSettlementBean = settlementBean.getData();
                        // The data is kept in mSettlementBean and handed to setView, which copies
                        // it into mDataBean for later total calculations.
                        setView(mSettlementBean);
                    }
                });
    }


    private SettlementBean.DataBean mSettlementBean;

    private void setView(SettlementBean.DataBean dataBean) {
        mDataBean = dataBean;
        // yue_status decides whether balance payment may be chosen in the pay type dialog.
        mBalanceFlag = mDataBean.getYue_status();
        //设置收货地址
        SettlementBean.DataBean.AddressinfoBean addressInfoList = dataBean.getAddressinfo();
        // With no address in the data the block is hidden and mAddressId stays as it was, so
        // submitting waits for an address picked from the list.
        if (addressInfoList == null) {
            mSettlementAddressLy.setVisibility(View.GONE);
        } else {
            mSettlementAddressLy.setVisibility(View.VISIBLE);
            mAddressId = addressInfoList.getAddress_id();
            mSettlementAddressNameTv.setText(addressInfoList.getConsignee());
            mSettlementAddressPhoneTv.setText(addressInfoList.getMobile());
            if (addressInfoList.getAddress_default() == 1) {
                mSettlementAddressDefaultTv.setVisibility(View.VISIBLE);
            } else {
                mSettlementAddressDefaultTv.setVisibility(View.GONE);
            }
            mSettlementAddressTv.setText(addressInfoList.getRegion() + addressInfoList.getAddress());
        }

        //设置商品列表
        List<SettlementBean.DataBean.CartinfoBean> cartinfoList = dataBean.getCartinfo();
        mDataList.clear();
        if (cartinfoList != null) {
            for (SettlementBean.DataBean.CartinfoBean cartinfoBean : cartinfoList) {
                // Each shop's redbag list must be non-null here; its size only picks the label, no
                // coupon or have coupons, shown on the row's coupon entry.
                if (cartinfoBean.getRedbag().size() == 0) {
                    cartinfoBean.setRedbagDetails(getResources().getString(R.string.no_coupons));
                } else {
                    cartinfoBean.setRedbagDetails(getResources().getString(R.string.have_coupons));
                }
                mDataList.add(cartinfoBean);
            }
        }
        mCarSettlementAdapter.notifyDataSetChanged();

        //设置金额数据
        mPaySettlementMoneyTv.setText("¥" + mDataBean.getGoods_price_formated());
        mSettlementFreightTv.setText("¥" + mDataBean.getShipping_fee_formated());
        // Points earned are shown only when non-zero, wrapped between two resource strings.
        if (mDataBean.getWill_get_integral() == 0) {
            mSettlementDetailsTv.setVisibility(View.GONE);
        } else {
            mSettlementDetailsTv.setVisibility(View.VISIBLE);
            mSettlementDetailsTv.setText(getResources().getString(R.string.will_get_integral1) + mDataBean.getWill_get_integral() + getResources().getString(R.string.residue_score2));
        }
        // Totals are computed last because they need mDataList and mDataBean both in place.
        setSumPriceData();
    }

    /**
     * 设置合计数据
     */
    private void setSumPriceData() {
        //设置合计金额及优惠券
        double reduce = 0;
        for (SettlementBean.DataBean.CartinfoBean cartinfoBean : mDataList) {
            for (SettlementBean.DataBean.CartinfoBean.RedbagBean redbagBean : cartinfoBean.getRedbag()) {
                if (redbagBean.isSelect()) {
                    reduce = reduce + redbagBean.getType_money();
                }
            }
        }

        // Rounds to cents, for example goods 99.9 plus shipping 10 minus a 20 coupon gives 89.9,
        // times 100 rounds to 8990, divided by 100.0 gives 89.9, shown as 89.90.
        sumPrice = Math.round((mDataBean.getGoods_price() + mDataBean.getShipping_fee() - reduce) * 100) / 100.0;

        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        mSumMoneyTv.setText("¥" + decimalFormat.format(sumPrice));
        mPreferentialMoneyTv.setText(decimalFormat.format(reduce));
        // A total of exactly 0 locks the pay type to the second entry; once the total is non-zero
        // again the controls are unlocked and reset to the first entry, while a non-zero total
        // with controls already enabled keeps the user's choice.
        if (sumPrice == 0) {
            mSettlementPayTypeTv.setEnabled(false);
            mSettlementPayTypeImg.setEnabled(false);
            payTypeBean = mPayTypeList.get(1);
            mSettlementPayTypeTv.setText(payTypeBean.getPayTypeName());
        } else if (!mSettlementPayTypeTv.isEnabled()) {
            mSettlementPayTypeTv.setEnabled(true);
            mSettlementPayTypeImg.setEnabled(true);
            payTypeBean = mPayTypeList.get(0);
            mSettlementPayTypeTv.setText(payTypeBean.getPayTypeName());
        }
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
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }


    /**
     * 获取订单数据
     */
    private void getOrderData() {
        // Order request: act=done with the cart selection, address, payment code and flow type.
        showLoading();
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "done");
        map.put("sel_cartgoods", mCatId);
        map.put("address_id", mAddressId);
        // A zero total forces the second pay type and sends payment as the number 3; otherwise the
        // chosen type's code is sent as a string.
        if (sumPrice == 0) {
            payTypeBean = mPayTypeList.get(1);
            map.put("payment", 3);
        } else {
            map.put("payment", payTypeBean.getPayTypeCode() + "");
        }
        map.put("flow_type", mFlowType);


        // Both maps are keyed by shop id and sent as JSON: one with each shop's buyer message, one
        // with the bonus_id of the shop's selected coupon, and shops without a selection are left
        // out of the coupon map.
        WeakHashMap<String, String> mPostScriptMap = new WeakHashMap<>();
        WeakHashMap<String, String> mBonusMap = new WeakHashMap<>();
        for (SettlementBean.DataBean.CartinfoBean cartinfoBean : mDataList) {
            mPostScriptMap.put(cartinfoBean.getShop_id(), cartinfoBean.getMessage());
            for (SettlementBean.DataBean.CartinfoBean.RedbagBean redbagBean : cartinfoBean.getRedbag()) {
                if (redbagBean.isSelect()) {
                    mBonusMap.put(cartinfoBean.getShop_id(), redbagBean.getBonus_id());
                }
            }
        }

        //备注
        map.put("postscript", new Gson().toJson(mPostScriptMap));
        //优惠券ID
        map.put("bonus_id", new Gson().toJson(mBonusMap));
        //活动ID
        if (mFlowType == 8 || mFlowType == 9) {
            map.put("act_id", mActId);
        }
        //拼团
        if (mFlowType == 9) {
            map.put("pt_id", mGroupPtId);
            map.put("level", mGroupLevel);
            map.put("pt_price", mGroupPtPrice);
        }

        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "flow.php", 0,
                new MyOkHttpCallBack<SettlementPayBean>(this, SettlementPayBean.class) {
                    @Override
                    protected void onSuccess(SettlementPayBean settlementPayBean) {
                        if (settlementPayBean != null) {
                            SettlementPayBean.DataBean mDataBean = settlementPayBean.getData();
                            if (mDataBean != null) {
                                // pay_now "0" means nothing more to pay, so the screen goes
                                // straight to the order list.
                                if (mDataBean.getPay_now().equals("0")) {
                                    toOrderList();
                                } else {
                                    //微信支付
                                    if (payTypeBean.getPayTypeCode() == FinalData.PAY_CODE_WX) {
                                        if (WxPayUtil.isWxAppInstalled(CarSettlementActivity.this)) {
                                            getWxPayData(mDataBean.getOrder_id());
                                        } else {
                                            showShortToast(R.string.please_install_wx);
                                        }
                                    } else if (payTypeBean.getPayTypeCode() == FinalData.PAY_CODE_ALI) {
                                        getAliPayData(mDataBean.getOrder_id());
                                    } else if (payTypeBean.getPayTypeCode() == FinalData.PAY_CODE_BALANCE) {
                                        Intent intent = new Intent(CarSettlementActivity.this, OrderOrdinarySuccessActivity.class);
                                        intent.putExtra("ORDER_Id", mDataBean.getOrder_id());
                                        intent.putExtra("ORDER_LIST_TYPE", mOrderSuccessType);
                                        startActivity(intent);
                                        finish();
                                    }

                                }
                            }

                        }

                    }
                });
    }

    private void getAliPayData(String mId) {
        // Stored before the request because the Alipay callback fires later and reads the field.
        mOrderId = mId;
        //获取支付宝支付数据
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("order_id", mId);
        map.put("order_type", "1");
        // Asks payment/topay.php for Alipay data of order type 1 and passes the returned string to
        // AliPayUtil; any non-success code shows the returned message and leads to the order list.
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "payment/topay.php", 0,
                new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
                    @Override
                    protected void onSuccess(StringBean stringBean) {
                        if (stringBean.getData() != null) {
                            AliPayUtil.PayAli(CarSettlementActivity.this, stringBean.getData(), new AliPayCallBack() {
                                @Override
                                public void callBack(int code, String data) {
                                    if (code == AliPayUtil.ALIPAY_STATE_SUCCESS) {
                                        Intent intent = new Intent(CarSettlementActivity.this, OrderOrdinarySuccessActivity.class);
                                        intent.putExtra("ORDER_Id", mOrderId);
                                        intent.putExtra("ORDER_LIST_TYPE", mOrderSuccessType);
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        showToast(data);
                                        toOrderList();
                                    }
                                }
                            });
                        } else {
                            // No payment data means the order exists but cannot be paid here, so
                            // the user is sent to the order list.
                            showShortToast(R.string.public_order_pay_error);
                            toOrderList();
                        }
                    }
                });
    }

    private void getWxPayData(String mId) {
        // Stored for wxPayMesssage, which receives the outcome later through EventBus.
        mOrderId = mId;
        //获取微信支付数据
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("order_id", mId);
        map.put("order_type", "1");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "payment/topay.php", 0,
                new MyOkHttpCallBack<WxPayDataBean>(this, WxPayDataBean.class) {
                    @Override
                    protected void onSuccess(WxPayDataBean wxPayDataBean) {
                        // Copies the app_response fields into the bean WxPayUtil uses to launch
                        // WeChat Pay; the timestamp becomes a string.
                        WxPayDataBean.DataBean mDataBean = wxPayDataBean.getData();
                        if (mDataBean != null) {
                            WxPayBean mWxPayBean = new WxPayBean();
                            mWxPayBean.setAppid(mDataBean.getApp_response().getAppid());
                            mWxPayBean.setNoncestr(mDataBean.getApp_response().getNoncestr());
                            mWxPayBean.setPackageStr(mDataBean.getApp_response().getPackageX());
                            mWxPayBean.setPartnerid(mDataBean.getApp_response().getPartnerid());
                            mWxPayBean.setPrepayid(mDataBean.getApp_response().getPrepayid());
                            mWxPayBean.setSign(mDataBean.getApp_response().getSign());
                            mWxPayBean.setTimestamp(mDataBean.getApp_response().getTimestamp() + "");
                            // The ex data "3" tags this payment so wxPayMesssage handles only
                            // results carrying the same tag.
                            mWxPayBean.setExData("3");
                            WxPayUtil.startWechatPay(CarSettlementActivity.this, mWxPayBean);
                        } else {
                            showShortToast(R.string.public_order_pay_error);
                            toOrderList();
                        }
                    }
                });
    }

    /**
     * 微信返回支付信息
     *
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPayMesssage(WxPayResultsMessage eventMessage) {
        // Results with another ex data value are ignored; code 0 means success, anything else
        // shows the message and goes to the order list.
        if (eventMessage.getExData().equals("3")) {
            if (eventMessage.getCode() == 0) {
                //如果支付成功
                Intent intent = new Intent(this, OrderOrdinarySuccessActivity.class);
                intent.putExtra("ORDER_Id", mOrderId);
                intent.putExtra("ORDER_LIST_TYPE", mOrderSuccessType);
                startActivity(intent);
                finish();
            } else {
                showToast(eventMessage.getMessage());
                //支付失败或取消
                toOrderList();
            }
        }
    }

    private void searchPaySatae() {
    }


    private void toOrderList() {
        //跳转到订单列表
        Intent intent = new Intent(CarSettlementActivity.this, TabFragmentDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.my_order));
        bundle.putInt("selectPage", 0);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(TabUtil.getOrderTitle(this));
        bundle.putSerializable("titles", arrayList);
        bundle.putSerializable("fragments", TabUtil.getOrderPage());
        ArrayList<Bundle> bundleList = new ArrayList<>();
        Bundle b1 = new Bundle();
        b1.putString("ORDER_LIST_TYPE", "0");
        bundleList.add(b1);
        bundle.putSerializable("bundles", bundleList);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
        finish();
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }
}
