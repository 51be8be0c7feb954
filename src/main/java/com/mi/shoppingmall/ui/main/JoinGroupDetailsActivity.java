/*
 * Shows one group-buy found by the ID extra, loads its details from pintuan.php, lets the user
 * pick specification values in a bottom dialog, and places a group order that opens the settlement
 * screen. getData needs mPtId, which initData sets, so initData has to run before initView, and
 * initView calls getData. The getData callback fills the shared fields mActId, mAmount, mState,
 * mAttributeList and mSelectAttributeList, which onClick, groupBy and the attribute listener read
 * later. A countdown timer updates the remaining-time text, and onDestroy cancels it.
 */
package com.mi.shoppingmall.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BaseActivity;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.goods.GoodsBottomAttributeViewAdapter;
import com.mi.shoppingmall.bean.JoinGroupDetailsBean;
import com.mi.shoppingmall.bean.SelectGoodsAttPriceBean;
import com.mi.shoppingmall.bean.ShareBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.car.CarSettlementActivity;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.mine.MineSalesGroupActivity;
import com.mi.shoppingmall.util.FinalData;
import com.mi.shoppingmall.util.ItemFlowClickListener;
import com.mi.shoppingmall.util.ShareUtil;
import com.mi.shoppingmall.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 参与拼团详情
 */
public class JoinGroupDetailsActivity extends BaseActivity implements BaseView, View.OnClickListener {


    /**
     * Content view of the attribute dialog. It is inflated once in initView and given to mDialog2
     * the first time the dialog is shown.
     */
    private View               mBottomView2;
    private TextView           mBottom2AddCarTv;
    private ImageView          mBottomImage;
    private TextView           mBottom2PriceTv;
    private TextView           mBottom2InventoryTv;
    private TextView           mBottom2AttributeTv;
    private RecyclerView       mBottom2Recycler;
    private TextView           mBottomAdd;
    private TextView           mBottomSubtract;
    private EditText           mBottomNumber;
    private TextView           mGroupUserNameTv;
    private ImageView          mSettlementGoodsImg;
    private TextView           mSettlementGoodsNameTv;
    private TextView           mGroupNameTv;
    private TextView           mGroupGoodsPriceTv;
    private TextView           mGroupTimeTv;
    private ImageView          mGroupUserPicImg;
    private TextView           mGroupUserNameTv1;
    private TextView           mGroupCreateTimeTv;
    private TextView           mBottomHomeTv;
    private TextView           mBottomMineGroupTv;
    private TextView           mBottomShareTv;
    private TextView           mBottomJoinTv;
    /**
     * Created on the first call to showBottomDialogAttribute and reused by every later call.
     */
    private Dialog             mDialog2;
    private GoodsBottomAttributeViewAdapter mGoodsBottomAttributeViewAdapter;
    /**
     * Specification groups filled by getData. This same list instance is passed to the adapter,
     * and each value carries a select flag that the listener and getData change in place.
     */
    private ArrayList<GoodsSelectAttributeBean> mAttributeList = new ArrayList<>();
    /**
     * Ids of the selected values, one per group, joined by commas without a trailing comma (for
     * example "3,7"). It is sent as attr and stays empty until a selection has been built.
     */
    private String             mSelectAttributeList        = "";
    private TextView           mGroupNeedPeopleNumberTv;
    /**
     * Assigned only when the server reports time remaining. onDestroy cancels it and sets it to
     * null.
     */
    CountDownTimer timer;
    /**
     * Parsed from need_people in getData and sent as level by groupBy.
     */
    private int    mAmount          = 0;     //几人拼团
    /**
     * getData also treats state 3 as still active when it styles the buttons.
     */
    private int    mState  = 0; //1=拼团成功，2=拼团失败，0=拼团中
    private String mGoodsId = "";
    /**
     * Price text from getData, passed on unchanged to the settlement screen.
     */
    private String mGroupPrice = "";
    private String mPtId = "";
    private String mActId = "";
    private ImageView mGroupResultsImg;
    private int mPageType = 0;//0=商品详情，1=拼团管理
    /**
     * Stays null until getData succeeds, and the share button does nothing until then.
     */
    private ShareBean mShareBean = null;


    @Override
    protected Object setLayout() {
        return R.layout.activity_join_group_details;
    }

    @Override
    protected void initData() {
        // PAGE_TYPE defaults to 0. The ACT_ID read here is replaced by the server's act_id once
        // getData succeeds.
        mPageType = getIntent().getIntExtra("PAGE_TYPE", 0);
        mActId = getIntent().getStringExtra("ACT_ID");
        mPtId = getIntent().getStringExtra("ID");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.group_details_title);
        // Inflated with no parent so it can later become the dialog's content view. Its minimum
        // width is set to the screen width.
        mBottomView2 = LayoutInflater.from(this).inflate(R.layout.bottom_goods_attribute, null, false);
        mBottomView2.setMinimumWidth(ScreenUtils.getScreenWidth(this));

        mBottom2AddCarTv = mBottomView2.findViewById(R.id.bottom_add_car_tv);
        mBottomImage = mBottomView2.findViewById(R.id.bottom_good_pic_img);
        mBottom2PriceTv = mBottomView2.findViewById(R.id.bottom_good_price_tv);
        mBottom2InventoryTv = mBottomView2.findViewById(R.id.bottom_good_inventory_tv);
        mBottom2AttributeTv = mBottomView2.findViewById(R.id.bottom_good_attribute_tv);
        mBottom2Recycler = mBottomView2.findViewById(R.id.bottom_recy);
        mBottomAdd = mBottomView2.findViewById(R.id.item_goods_number_add);
        mBottomSubtract = mBottomView2.findViewById(R.id.item_goods_number_subtract);
        mBottomNumber = mBottomView2.findViewById(R.id.item_goods_number);
        mBottomSubtract.setOnClickListener(this);
        mBottomAdd.setOnClickListener(this);
        mBottom2AddCarTv.setOnClickListener(this);

        // The dialog's confirm button keeps the add-to-cart id, so onClick handles it under
        // bottom_add_car_tv, but it shows the join text.
        mBottom2AddCarTv.setText(R.string.group_join);

        mGoodsBottomAttributeViewAdapter = new GoodsBottomAttributeViewAdapter(R.layout.item_bottom_good_attribute, mAttributeList);
        mBottom2Recycler.setLayoutManager(new LinearLayoutManager(this));
        mBottom2Recycler.setAdapter(mGoodsBottomAttributeViewAdapter);

        mGroupUserNameTv = (TextView) findViewById(R.id.group_user_name_tv);
        mSettlementGoodsImg = (ImageView) findViewById(R.id.settlement_goods_img);
        mSettlementGoodsNameTv = (TextView) findViewById(R.id.settlement_goods_name_tv);
        mGroupNameTv = (TextView) findViewById(R.id.group_name_tv);
        mGroupGoodsPriceTv = (TextView) findViewById(R.id.group_goods_price_tv);
        mGroupTimeTv = (TextView) findViewById(R.id.group_time_tv);
        mGroupUserPicImg = (ImageView) findViewById(R.id.group_user_pic_img);
        mGroupUserNameTv1 = (TextView) findViewById(R.id.group_user_name_tv1);
        mGroupCreateTimeTv = (TextView) findViewById(R.id.group_create_time_tv);
        mBottomHomeTv = (TextView) findViewById(R.id.bottom_home_tv);
        mBottomMineGroupTv = (TextView) findViewById(R.id.bottom_mine_group_tv);
        mBottomShareTv = (TextView) findViewById(R.id.bottom_share_tv);
        mBottomJoinTv = (TextView) findViewById(R.id.bottom_join_tv);
        mGroupNeedPeopleNumberTv = (TextView) findViewById(R.id.need_people_number_tv);
        mGroupResultsImg = (ImageView) findViewById(R.id.group_results_img);

        mBottomJoinTv.setOnClickListener(this);
        mBottomShareTv.setOnClickListener(this);
        mBottomMineGroupTv.setOnClickListener(this);
        mBottomHomeTv.setOnClickListener(this);

        // p is the index of the group that was tapped, and set holds the selected positions inside
        // that group.
        mGoodsBottomAttributeViewAdapter.setmItemFlowClickListener(new ItemFlowClickListener() {
            @Override
            public void itemFlowClickListener(int p, Set<Integer> set) {
                List<GoodsSelectAttributeBean.ValuesBean> arr = mAttributeList.get(p).getValues();
                // After the loop, pos holds the last element the set iterated over, which is the
                // only element when a single value is chosen.
                int pos = 0;
                for (Integer integer : set) {
                    pos = integer;
                }
                // When the set is not empty, only the value at pos in group p is marked selected
                // and every other value in that group is cleared.
                if (set.size() != 0) {
                    for (int i = 0; i < arr.size(); i++) {
                        GoodsSelectAttributeBean.ValuesBean bean = arr.get(i);
                        if (i == pos) {
                            bean.setSelect(true);
                            continue;
                        }
                        bean.setSelect(false);
                    }
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer1 = new StringBuffer();
                    boolean isQualified = true;
                    // Takes the first selected value of each group in order and stops at the first
                    // group that has none, so the id list is built only when every group has a
                    // selection.
                    for (int i = 0; i < mAttributeList.size(); i++) {
                        List<GoodsSelectAttributeBean.ValuesBean> arr2 = mAttributeList.get(i).getValues();
                        boolean isSelect = false;
                        for (GoodsSelectAttributeBean.ValuesBean bean2 : arr2) {
                            if (bean2.isSelect()) {
                                isSelect = true;
                                buffer.append(bean2.getId());
                                buffer.append(",");
                                buffer1.append(bean2.getLabel());
                                buffer1.append(";");
                                break;
                            }
                        }
                        if (!isSelect) {//没有选中的属性
                            isQualified = false;
                            break;
                        }
                    }
                    // For example, if ids 5 and 9 are selected, buffer holds "5,9," and the
                    // trimmed list is "5,9". Price is re-queried only while the group is in
                    // progress (state 0).
                    if (isQualified && buffer.length() > 0) {
                        mSelectAttributeList = buffer.substring(0, buffer.length() - 1);
                        if (mState == 0) {
                            getSelectAttGoodsData(mSelectAttributeList);
                        }
                    }
                } else {//取消选择
                    // An empty set clears every value in group p. mSelectAttributeList keeps its
                    // previous ids.
                    for (int i = 0; i < arr.size(); i++) {
                        GoodsSelectAttributeBean.ValuesBean bean = arr.get(i);
                        bean.setSelect(false);
                    }
                }
            }
        });
        // Called after the adapter and listener are in place, so the result can fill
        // mAttributeList.
        getData();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Confirm button of the dialog. It checks the IS_LOGIN preference first and places an
            // order only while mState is 0.
            case R.id.bottom_add_car_tv://立即购买
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (mState == 0) {
                    groupBy();
                }
                break;
            case R.id.item_goods_number_add:
                // A field that is not a whole number counts as 0. The add button never raises it
                // above 99.
                int i;
                try {
                    i = Integer.parseInt(mBottomNumber.getText().toString().trim());
                } catch (NumberFormatException e) {
                    i = 0;
                }
                if (i < 99) {
                    i++;
                }
                mBottomNumber.setText("" + i);
                break;
            // The subtract button never lowers the field below 1, and a field that is not a whole
            // number counts as 1. For example, "5" becomes 4 and "1" stays 1.
            case R.id.item_goods_number_subtract:
                int j;
                try {
                    j = Integer.parseInt(mBottomNumber.getText().toString().trim());
                } catch (NumberFormatException e) {
                    j = 1;
                }
                if (j > 1) {
                    j--;
                }
                mBottomNumber.setText("" + j);
                break;
            case R.id.bottom_home_tv://首页
                intent = new Intent(this, MainActivity.class);
                intent.putExtra("PAGE_INDEX", FinalData.PAGE_HOME);
                startActivity(intent);
                break;
            case R.id.bottom_mine_group_tv://我的拼团
                // Same login gate as the purchase button. A user who is not logged in is sent to
                // LoginActivity and the method returns.
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                intent = new Intent(this, MineSalesGroupActivity.class);
                startActivity(intent);
                break;
            case R.id.bottom_share_tv://分享
                // Sharing needs the share data from getData.
                if(mShareBean != null){
                    ShareUtil.showShare(mShareBean);
                }
                break;
            case R.id.bottom_join_tv://参与拼团
                // A failed group returns silently, before the login check.
                if(mState == 2){//拼团失败
                    return;
                }
                if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // With PAGE_TYPE 0 and at least one specification group, the dialog opens and its
                // button orders later. In every other case the order is placed at once, using the
                // attributes getData preselected.
                if (mPageType == 0){
                    if (mAttributeList.size() != 0) {
                        showBottomDialogAttribute();
                    }else {
                        groupBy();
                    }
                }else {
                    groupBy();
                }
                break;
                default:
                    break;
        }
    }

    //拼团直接下单
    public void groupBy() {
        // Sends a GET request with act=buy. number is read from the dialog's quantity field even
        // when the dialog was never shown. On success the returned data string becomes the ID
        // extra of CarSettlementActivity, with FLOW_TYPE 9 and the group fields passed along.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "buy");
        params.put("pt_id", mPtId);//拼团id
        params.put("act_id", mActId);
        params.put("level", mAmount);
        params.put("attr", mSelectAttributeList);
        params.put("number", mBottomNumber.getText().toString().trim());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "pintuan.php", 0, new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
            @Override
            protected void onSuccess(StringBean stringBean) {
                Intent intent = new Intent(JoinGroupDetailsActivity.this, CarSettlementActivity.class);
                intent.putExtra("ID", stringBean.getData());
                intent.putExtra("FLOW_TYPE", 9);
                intent.putExtra("PT_ID", mPtId);
                intent.putExtra("GROUP_LEVEL", "" + mAmount);
                intent.putExtra("ACT_ID", mActId);
                intent.putExtra("GROUP_PT_PRICE", mGroupPrice);
                startActivity(intent);
            }
        });
    }

    //通过选择的属性获取商品规格和价钱
    private void getSelectAttGoodsData(String attrId) {
        // Sends a POST request with act=price, keyed by mActId rather than mPtId, with the current
        // quantity. On success the callback stops loading itself, then shows price, stock,
        // attribute text and thumbnail in the dialog header. Changing only the quantity does not
        // trigger this request.
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("act", "price");
        params.put("act_id", mActId);//拼团id
        params.put("attr", attrId);
        params.put("number", mBottomNumber.getText().toString().trim());
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "pintuan.php", 0, new MyOkHttpCallBack<SelectGoodsAttPriceBean>(this, SelectGoodsAttPriceBean.class) {
            @Override
            protected void onSuccess(SelectGoodsAttPriceBean goodsSelectAttPriceBean) {
                JoinGroupDetailsActivity.this.stopLoading();
                mBottom2PriceTv.setText(getResources().getString(R.string.public_price) + goodsSelectAttPriceBean.getData().getResult());
                mBottom2InventoryTv.setText(getResources().getString(R.string.public_the_remaining1) + goodsSelectAttPriceBean.getData().getGoods_attr_number());
                mBottom2AttributeTv.setText(goodsSelectAttPriceBean.getData().getGoods_attr());
                MiLoadImageUtil.loadImage(JoinGroupDetailsActivity.this, goodsSelectAttPriceBean.getData().getGoods_attr_thumb(), mBottomImage);
            }
        });
    }

    public void showBottomDialogAttribute() {
        if (mDialog2 == null) {
            // A view can have only one parent, so the content view is detached before
            // setContentView would attach it again.
            ViewGroup parent = (ViewGroup) mBottomView2.getParent();
            if (parent != null) {
                parent.removeView(mBottomView2);
            }
            mDialog2 = new Dialog(this, R.style.LoadingDialog);
            mDialog2.setContentView(mBottomView2);
            Window window = mDialog2.getWindow();
            // The dialog sits at the bottom-left with zero offset and fills the screen width.
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            lp.width = ScreenUtils.getScreenWidth(this); // 宽度
            // Integer division happens first, so a 1920-pixel screen gives 1920 / 5 * 3 = 1152.
            lp.height = ScreenUtils.getScreenHeight(this) / 5 * 3; // 高度
            window.setAttributes(lp);
        }
        mDialog2.show();
    }

    private void getData() {
        // Requests act=pt_view for mPtId. If data is null, the screen stays unfilled and the state
        // fields keep their defaults.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "pt_view");
        params.put("pt_id", mPtId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params, "pintuan.php", 0, new MyOkHttpCallBack<JoinGroupDetailsBean>(this, JoinGroupDetailsBean.class) {
            @Override
            protected void onSuccess(JoinGroupDetailsBean bean) {
                JoinGroupDetailsBean.DataBean data = bean.getData();
                if (data != null) {
                    mShareBean = data.getShare_arr();
                    mGroupPrice =data.getPrice() + "";
                    mGroupUserNameTv.setText(getResources().getString(R.string.group_original_poster) + data.getUser_nickname());
                    mGroupUserNameTv1.setText(data.getUser_nickname());
                    mGroupCreateTimeTv.setText(data.getCreate_time());
                    MiLoadImageUtil.loadImageCircle(JoinGroupDetailsActivity.this, data.getUser_head(), mGroupUserPicImg);
                    MiLoadImageUtil.loadImage(JoinGroupDetailsActivity.this, data.getGoods_thumb(), mSettlementGoodsImg, 10);
                    mSettlementGoodsNameTv.setText(data.getGoods_name());
                    mGroupNameTv.setText(data.getNeed_people() + "");
                    mGroupGoodsPriceTv.setText("¥" + data.getPrice());
                    mGroupNeedPeopleNumberTv.setText(data.getAvailable_people() + "");
                    // Overrides the act id from the intent, so later price and buy requests use
                    // the server's value.
                    mActId = data.getAct_id();
                    // need_people must be a whole-number string. If it is not, parseInt throws a
                    // NumberFormatException inside the callback.
                    mAmount = Integer.parseInt(data.getNeed_people());
                    mState = data.getStatus();
                    mBottomShareTv.setText(data.getCenter_action());
                    mBottomJoinTv.setText(data.getRight_action());
                    mGoodsId = data.getGoods_id();

                    // Appends to the list, and getData is called only from initView, so the groups
                    // are added once.
                    mAttributeList.addAll(data.getSpecification());
                    // Preselects the first value of each group. Here buffer collects labels and
                    // buffer1 collects ids, the reverse of the listener. Groups with no values are
                    // skipped, so the id list can hold fewer ids than there are groups. For
                    // example, first values id 3 and id 7 give "3,7".
                    StringBuffer buffer = new StringBuffer();
                    StringBuffer buffer1 = new StringBuffer();
                    for (int i = 0; i < mAttributeList.size(); i++) {
                        List<GoodsSelectAttributeBean.ValuesBean> arr2 = mAttributeList.get(i).getValues();
                        if (arr2 != null && arr2.size() > 0) {
                            buffer.append(arr2.get(0).getLabel());
                            buffer.append(";");
                            buffer1.append(arr2.get(0).getId());
                            buffer1.append(",");
                            arr2.get(0).setSelect(true);
                        }
                    }
                    // Labels and ids are appended together, so a non-empty label buffer means
                    // buffer1 is non-empty as well.
                    if (buffer.length() > 0) {
                        mSelectAttributeList = buffer1.substring(0, buffer1.length() - 1);
                        //加载规格规格和选选择改变当前价格
                        if (mState == 0) {
                            getSelectAttGoodsData(mSelectAttributeList);
                        }
                    }

                    // sheng is converted from seconds to milliseconds. endTime is fixed once, and
                    // each tick formats that end time rather than millisUntilFinished. When the
                    // remaining time is zero or negative, no timer starts and the time text is
                    // left as it is.
                    long delayTime = data.getSheng() * 1000;
                    final long endTime = System.currentTimeMillis() + delayTime;
                    if (delayTime > 0) {
                        timer = new CountDownTimer(delayTime, 1000) {
                            public void onTick(long millisUntilFinished) {
                                mGroupTimeTv.setText(TimeUtil.longToString(JoinGroupDetailsActivity.this, endTime));
                            }

                            public void onFinish() {
                                mGroupTimeTv.setText(TimeUtil.longToString(JoinGroupDetailsActivity.this, endTime));
                                // Greys the time background once the countdown ends.
                                mGroupTimeTv.setBackgroundColor(getResources().getColor(R.color.grey_color));
                            }
                        };
                        timer.start();
                    }

                    // Every state other than 0, 1 and 3, including 2, disables the share and join
                    // buttons and darkens them along with the time background.
                    if(mState != 0 && mState != 3 && mState != 1){//拼团已结束
                        mBottomShareTv.setEnabled(false);
                        mBottomJoinTv.setEnabled(false);
                        mBottomShareTv.setBackgroundColor(getResources().getColor(R.color.black_color_51));
                        mBottomJoinTv.setBackgroundColor(getResources().getColor(R.color.black_color_51));
                        mGroupTimeTv.setBackgroundResource(R.drawable.bg_black51_corners_10);
                    }

                    // State 1 also shows the success badge. The join button's enabled flag may
                    // change again below.
                    if(mState == 1){//拼团成功
                        mBottomShareTv.setEnabled(false);
                        mBottomJoinTv.setEnabled(false);
                        mGroupResultsImg.setVisibility(View.VISIBLE);
                        mGroupResultsImg.setImageResource(R.drawable.my_bargaining_activities_new_group_success);
                    }

                    // State 2 matches both this block and the ended block above, so it gets the
                    // dark styling and the failure badge.
                    if(mState == 2){//拼团失败
                        mBottomShareTv.setEnabled(false);
                        mBottomJoinTv.setEnabled(false);
                        mGroupResultsImg.setVisibility(View.VISIBLE);
                        mGroupResultsImg.setImageResource(R.drawable.my_bargaining_activities_new_group_failure);
                    }

                    // Runs last, so right_click decides whether the join button is enabled no
                    // matter which state blocks ran. For example, state 1 with right_click 1 ends
                    // up with join enabled again.
                    if(data.getRight_click() == 0){
                        mBottomJoinTv.setEnabled(false);
                    }else {
                        mBottomJoinTv.setEnabled(true);
                    }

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
    public void showToast(String message) {
        showShortToast(message);
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used; the network calls go through MiSendRequestOkHttp directly.
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop updating this activity's views after it is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }
}
