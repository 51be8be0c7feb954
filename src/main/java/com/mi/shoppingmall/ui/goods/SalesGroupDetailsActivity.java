/*
 * Shows one group-buy activity's goods page and lets the user buy the goods either alone or as a
 * group. initView wires the page and a reusable bottom sheet for choosing attributes, then calls
 * getDoodsDetails, which requests act=view from pintuan.php. That response fills the banner,
 * prices, open groups and first comment, and stores the group size, goods id, shop id and
 * attribute list in fields. The buy buttons in onClick check the login flag and set buyType. They
 * then open the sheet when the goods has specifications; otherwise they call groupBy, which
 * requests act=buy and opens the settlement screen with the result. Choosing values in the sheet
 * rebuilds mSelectAttributeList and asks act=price for that combination, so the details response
 * must arrive before a purchase can carry the right group size and prices.
 */
package com.mi.shoppingmall.ui.goods;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.BannerImageHolderView;
import com.mi.shoppingmall.adapter.goods.GoodsBottomAttributeViewAdapter;
import com.mi.shoppingmall.adapter.goods.MineSalesGroupDetailsAdapter;
import com.mi.shoppingmall.bean.SalesGroupDetailsBean;
import com.mi.shoppingmall.bean.SelectGoodsAttPriceBean;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.goodsDetails.GoodsSelectAttributeBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.car.CarSettlementActivity;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.main.JoinGroupDetailsActivity;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.ui.main.ServiceActivity;
import com.mi.shoppingmall.ui.shops.ShopHomeActivity;
import com.mi.shoppingmall.util.FinalData;
import com.mi.shoppingmall.util.ItemFlowClickListener;
import com.mi.shoppingmall.util.TextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Desc 拼团活动详情
 */
public class SalesGroupDetailsActivity extends ShopBaseActivity implements BaseView, View.OnClickListener {

    /**
     * Bottom sheet content, inflated once with no parent and reused by every mDialog2 that
     * showBottomDialogAttribute creates.
     */
    private View mBottomView2;
    /**
     * Quantity box in the sheet; its text is read by the +/- buttons, by the price request in the
     * attribute listener and as the "number" sent by groupBy.
     */
    private EditText mBottomNumber;
    private TextView mBottomAdd, mBottomSubtract;
    private TextView mBottom2AddCarTv, mBottom2PriceTv, mBottom2InventoryTv, mBottom2AttributeTv;
    private ImageView mBottomImage;
    private RecyclerView mBottom2Recycler;
    /**
     * Built over mAttributeList itself, so refilling that list in getDoodsDetails changes the rows
     * this adapter reads.
     */
    private GoodsBottomAttributeViewAdapter mGoodsBottomAttributeViewAdapter;
    private TextView mGoodAttributeTv,mSalesGroupGoodsName,mSalesGroupGoodsMarketPriceTv,mSalesGroupGoodsVolumeTv;
    private TextView mGoodNewPriceTv,mSalesGroupDetailsTv,mSalesGroupDetailsTv1,mSalesGroupDetailsTv2;
    private TextView mSalesGroupDetailsTv3,mSalesGroupDetailsTv4,mItemSalesGroupOrderUsernameTv,mGoodEvaluationTitleTv;

    /**
     * Pages come from mPicList, which is handed to setPages by reference, so refilling the list
     * and calling notifyDataSetChanged replaces the images.
     */
    private ConvenientBanner mSalesGroupBanner;
    private ArrayList<String> mPicList = new ArrayList<>();
    //更多评价
    private TextView mGoodEvaluationAllTv1, mGoodEvaluationProportionTv, mGoodEvaluationContentTv, mGoodEvaluationAllTv;
    //评论人信息
    private ImageView mGoodEvaluationUserPicImg, mGoodEvaluationStar1Img, mGoodEvaluationStar2Img, mGoodEvaluationStar3Img, mGoodEvaluationStar4Img, mGoodEvaluationStar5Img;
    private TextView mGoodEvaluationUserNameTv, mGoodEvaluationUserSpecificationsTv;
    //拼团活动
    private RecyclerView mSalesGroupRecycler;
    /**
     * Built over mNewGroups, so a click position from this adapter indexes that list directly.
     */
    private MineSalesGroupDetailsAdapter mineSalesGroupDetailsAdapter;
    //底部操作
    private TextView mGoodBottomSpellListBuyTv, mGoodBottomSeparateBuyTv;
    private LinearLayout mNewSalesGroupLy,mCommentsLy;
    private LinearLayout mGoodBottomShopLy, mGoodBottomCustomerServiceLy, mGoodBottomCarLy, mSalesGroupSeparateBuyLy, mSalesGroupSpellListBuyLy;
    /**
     * Each attribute holds its values with a select flag; the flow listener keeps at most one
     * value selected per attribute.
     */
    private ArrayList<GoodsSelectAttributeBean> mAttributeList = new ArrayList<>();//商品属性列表
    private ArrayList<SalesGroupDetailsBean.DataBean.NewGroups> mNewGroups = new ArrayList<>();//拼团活动
    /**
     * Created lazily by showBottomDialogAttribute and set back to null after a confirmed purchase,
     * so the next opening builds a new dialog.
     */
    private Dialog mDialog2;
    /**
     * mSelectAttributeList holds the chosen value ids joined by commas, such as "5,9", and is sent
     * as "attr"; the two prices are text copies taken from the details response.
     */
    private String mActivityId = "", mGoodsId = "", mShopId = "", mSelectAttributeList = "", mGroupPrice = "", mSinglePrice = "";
    /**
     * 0 means single purchase and 1 means group purchase; the buy buttons set it before opening
     * the sheet, and the sheet's confirm button reads it to choose the level.
     */
    private int buyType = 0;
    /**
     * Group size from the details response; it stays 0 until that response arrives and is sent as
     * "level" for group purchases.
     */
    private int mAmount = 0;

    @Override
    protected void initData() {
        // The id is sent as act_id with every pintuan.php request and is forwarded to settlement;
        // getStringExtra returns null when the extra is absent.
        mActivityId = getIntent().getStringExtra("ID");
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_sales_group_details;
    }

    /**
     * Binds the page and sheet views, attaches the adapters and listeners, sets up the banner, and
     * finally starts the details request.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.spell_list_buy_goods);
        //底部弹框
        mBottomView2 = LayoutInflater.from(this).inflate(R.layout.bottom_goods_attribute, null, false);
        // Makes the detached sheet view as wide as the screen, since it has no parent to size it
        // when first placed in the dialog.
        mBottomView2.setMinimumWidth(ScreenUtils.getScreenWidth(this));
        mBottom2AddCarTv = mBottomView2.findViewById(R.id.bottom_add_car_tv);
        // Default label; the group and single buy buttons overwrite it each time they open the
        // sheet.
        mBottom2AddCarTv.setText(R.string.spell_list_buy);
        mBottomImage = mBottomView2.findViewById(R.id.bottom_good_pic_img);
        mBottom2PriceTv = mBottomView2.findViewById(R.id.bottom_good_price_tv);
        mBottom2InventoryTv = mBottomView2.findViewById(R.id.bottom_good_inventory_tv);
        mBottom2AttributeTv = mBottomView2.findViewById(R.id.bottom_good_attribute_tv);
        mBottom2Recycler = mBottomView2.findViewById(R.id.bottom_recy);
        mBottomAdd = mBottomView2.findViewById(R.id.item_goods_number_add);
        mBottomSubtract = mBottomView2.findViewById(R.id.item_goods_number_subtract);
        mBottomNumber = mBottomView2.findViewById(R.id.item_goods_number);
        // Shares mAttributeList with the flow listener below, which flips the select flags on the
        // same objects.
        mGoodsBottomAttributeViewAdapter = new GoodsBottomAttributeViewAdapter(R.layout.item_bottom_good_attribute, mAttributeList);
        mBottom2Recycler.setLayoutManager(new LinearLayoutManager(this));
        mBottom2Recycler.setAdapter(mGoodsBottomAttributeViewAdapter);
        //更多评论
        mGoodEvaluationAllTv1 = findViewById(R.id.good_evaluation_see_more_tv);
        mGoodEvaluationAllTv1.setOnClickListener(this);
        mSalesGroupBanner = findViewById(R.id.sales_group_banner);
        mGoodNewPriceTv = findViewById(R.id.good_new_price_tv);
        mSalesGroupGoodsName = findViewById(R.id.sales_group_goods_name);
        mSalesGroupGoodsMarketPriceTv = findViewById(R.id.sales_group_goods_market_price_tv);
        mSalesGroupGoodsVolumeTv = findViewById(R.id.sales_group_goods_volume_tv);
        mSalesGroupDetailsTv = findViewById(R.id.sales_group_details_tv);
        mSalesGroupDetailsTv1 = findViewById(R.id.sales_group_details_tv1);
        mSalesGroupDetailsTv2 = findViewById(R.id.sales_group_details_tv2);
        mSalesGroupDetailsTv3 = findViewById(R.id.sales_group_details_tv3);
        mSalesGroupDetailsTv4 = findViewById(R.id.sales_group_details_tv4);
        mItemSalesGroupOrderUsernameTv = findViewById(R.id.item_sales_group_order_username_tv);
        mSalesGroupRecycler = findViewById(R.id.sales_group_recycler);
        mGoodEvaluationTitleTv = findViewById(R.id.good_evaluation_title_tv);
        mGoodEvaluationProportionTv = findViewById(R.id.good_evaluation_proportion_tv);
        mGoodEvaluationUserPicImg = findViewById(R.id.good_evaluation_user_pic_img);
        mGoodEvaluationUserNameTv = findViewById(R.id.good_evaluation_user_name_tv);
        mGoodEvaluationUserSpecificationsTv = findViewById(R.id.good_evaluation_user_specifications_tv);
        mGoodEvaluationStar1Img = findViewById(R.id.good_evaluation_star1_img);
        mGoodEvaluationStar2Img = findViewById(R.id.good_evaluation_star2_img);
        mGoodEvaluationStar3Img = findViewById(R.id.good_evaluation_star3_img);
        mGoodEvaluationStar4Img = findViewById(R.id.good_evaluation_star4_img);
        mGoodEvaluationStar5Img = findViewById(R.id.good_evaluation_star5_img);
        mGoodEvaluationContentTv = findViewById(R.id.good_evaluation_content_tv);
        mGoodEvaluationAllTv = findViewById(R.id.good_evaluation_all_tv);
        mGoodBottomShopLy = findViewById(R.id.good_bottom_shop_ly);
        mGoodBottomCustomerServiceLy = findViewById(R.id.good_bottom_customer_service_ly);
        mGoodBottomCarLy = findViewById(R.id.good_bottom_car_ly);
        mSalesGroupSeparateBuyLy = findViewById(R.id.sales_group_separate_buy_ly);
        mGoodBottomSeparateBuyTv = findViewById(R.id.good_bottom_separate_buy_tv);
        mSalesGroupSpellListBuyLy = findViewById(R.id.sales_group_spell_list_buy_ly);
        mGoodBottomSpellListBuyTv = findViewById(R.id.good_bottom_spell_list_buy_tv);
        mNewSalesGroupLy = findViewById(R.id.new_sales_group_ly);
        mCommentsLy = findViewById(R.id.comments_ly);
        mGoodAttributeTv = findViewById(R.id.good_attribute_tv);
        mSalesGroupRecycler.setLayoutManager(new LinearLayoutManager(this));
        mineSalesGroupDetailsAdapter = new MineSalesGroupDetailsAdapter(R.layout.item_mine_sales_group_order_list, mNewGroups);
        mSalesGroupRecycler.setAdapter(mineSalesGroupDetailsAdapter);
        // Only the "go buy" child is handled; it opens the join screen for that open group,
        // passing its pt_id and act_id.
        mineSalesGroupDetailsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_sales_group_order_go_buy://前去购买
                        // The position indexes mNewGroups because the adapter was built on that
                        // list.
                        SalesGroupDetailsBean.DataBean.NewGroups groupsDataBean = mNewGroups.get(position);
                        Intent intent = new Intent(SalesGroupDetailsActivity.this, JoinGroupDetailsActivity.class);
                        intent.putExtra("ID", groupsDataBean.getPt_id());
                        intent.putExtra("ACT_ID", groupsDataBean.getAct_id());
                        startActivity(intent);
                        break;
                }
            }
        });
        // These views all route to onClick, which tells them apart by view id.
        mBottomAdd.setOnClickListener(this);
        mBottomSubtract.setOnClickListener(this);
        mBottom2AddCarTv.setOnClickListener(this);
        mSalesGroupSpellListBuyLy.setOnClickListener(this);
        mSalesGroupSeparateBuyLy.setOnClickListener(this);
        mGoodBottomCarLy.setOnClickListener(this);
        mGoodBottomShopLy.setOnClickListener(this);
        mGoodBottomCustomerServiceLy.setOnClickListener(this);
        mGoodEvaluationAllTv.setOnClickListener(this);
        mGoodAttributeTv.setOnClickListener(this);
        // Pages render from mPicList, which is empty until getDoodsDetails fills it.
        mSalesGroupBanner
                .setPages(new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new BannerImageHolderView(SalesGroupDetailsActivity.this, itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, mPicList)
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_main})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Runs when a value is tapped in attribute row redex; set holds the selected value indices
        // of that row.
        mGoodsBottomAttributeViewAdapter.setmItemFlowClickListener(new ItemFlowClickListener() {
            @Override
            public void itemFlowClickListener(int redex, Set<Integer> set) {
                //循环把所有状态还原
                List<GoodsSelectAttributeBean.ValuesBean> valuesBeans = mAttributeList.get(redex).getValues();
                // integer ends as the last index the loop yields; for a single-choice set {2} it
                // becomes 2.
                int integer = 0;
                for (Integer intger1 : set) {
                    integer = intger1;
                }
                // A non-empty set marks only that value as selected in the row, then rebuilds the
                // selection across all rows.
                if (set.size() != 0) {
                    for (int i = 0; i < valuesBeans.size(); i++) {
                        GoodsSelectAttributeBean.ValuesBean valuesBean = valuesBeans.get(i);
                        valuesBean.setSelect(i == integer);
                    }
                    StringBuffer valueIds = new StringBuffer();
                    StringBuffer valueStr = new StringBuffer();
                    boolean isSeltcAll = true;
                    // Takes the first selected value of each attribute in order and stops at the
                    // first attribute with none. For example, color "red" (id 5) and size "L" (id
                    // 9) give "5,9," and "red;L;".
                    for (int i = 0; i < mAttributeList.size(); i++) {
                        int selectValueIdsNumber=0;
                        for (GoodsSelectAttributeBean.ValuesBean valuesBean : mAttributeList.get(i).getValues()) {
                            if (valuesBean.isSelect()) {
                                selectValueIdsNumber=selectValueIdsNumber+1;
                                valueIds.append(valuesBean.getId()).append(",");
                                valueStr.append(valuesBean.getLabel()).append(";");
                                break;
                            }
                        }
                        if (selectValueIdsNumber==0) {//没有选择属性
                            isSeltcAll = false;
                            break;
                        }
                    }
                    // Acts only when every attribute has a choice and at least one id was
                    // appended; trimming the trailing separator gives "5,9" and "red;L".
                    if (isSeltcAll && valueIds.length() > 0) {
                        String valueStrGo = valueStr.substring(0, valueStr.length() - 1);
                        mGoodAttributeTv.setText(valueStrGo);
                        mSelectAttributeList = valueIds.substring(0, valueIds.length() - 1);
                        // Fetches the price, stock and thumbnail for this combination with the
                        // current quantity.
                        getSelectAttGoodsData(Integer.parseInt(mBottomNumber.getText().toString().trim()));
                    }
                } else {
                    //没有选择属性
                    for (int i = 0; i < valuesBeans.size(); i++) {
                        GoodsSelectAttributeBean.ValuesBean valuesBean = valuesBeans.get(i);
                        // An empty set clears every value in that row, so the confirm button will
                        // then ask for this attribute.
                        valuesBean.setSelect(false);
                    }
                }
            }
        });
        // Runs last, because its callback writes into the views and lists bound above.
        getDoodsDetails();
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used; this class issues every request itself through
        // MiSendRequestOkHttp.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_goods_number_add://添加商品数量
                // Unparsable text becomes 0 and then 1; the value stops at 99, so 99 stays 99.
                int numberAdd;
                try {
                    numberAdd = Integer.parseInt(mBottomNumber.getText().toString().trim());
                } catch (NumberFormatException e) {
                    numberAdd = 0;
                }
                if (numberAdd < 99) {
                    numberAdd = numberAdd + 1;
                }
                mBottomNumber.setText(numberAdd + "");
                break;
            case R.id.item_goods_number_subtract://减少商品数量
                // Unparsable text becomes 1; the value never goes below 1, so 1 stays 1.
                int numberSubtract;
                try {
                    numberSubtract = Integer.parseInt(mBottomNumber.getText().toString().trim());
                } catch (NumberFormatException e) {
                    numberSubtract = 1;
                }
                if (numberSubtract > 1) {
                    numberSubtract = numberSubtract - 1;
                }
                mBottomNumber.setText(numberSubtract + "");
                break;
            // Confirm button in the sheet. It rebuilds mSelectAttributeList the same way the flow
            // listener does, but without labels, and names the first attribute that has no choice.
            case R.id.bottom_add_car_tv:
                StringBuffer valueIds = new StringBuffer();
                boolean isSeltcAll = true;
                for (int i = 0; i < mAttributeList.size(); i++) {
                    int selectValueIdsNumber=0;
                    for (GoodsSelectAttributeBean.ValuesBean valuesBean : mAttributeList.get(i).getValues()) {
                        if (valuesBean.isSelect()) {
                            selectValueIdsNumber=selectValueIdsNumber+1;
                            valueIds.append(valuesBean.getId()).append(",");
                            break;
                        }
                    }
                    if (selectValueIdsNumber==0) {//没有选择属性
                        isSeltcAll = false;
                        showShortToast(getResources().getString(R.string.public_please_select) + mAttributeList.get(i).getName());
                        break;
                    }
                }
                if (isSeltcAll) {
                    if (valueIds.length() > 0) {
                        mSelectAttributeList = valueIds.substring(0, valueIds.length() - 1);
                    } else {
                        // With no attributes at all the loop appends nothing, so the request is
                        // sent with an empty attr.
                        mSelectAttributeList = "";
                    }
                    // A single purchase sends level 1; a group purchase sends the group size, for
                    // example 3 for a three-person group.
                    if (buyType == 0) {//单买
                        groupBy("", 1);
                    } else {//拼单买
                        groupBy("", mAmount);
                    }
                    // Dismissing and dropping the dialog makes the next showBottomDialogAttribute
                    // build a new one around the same view.
                    mDialog2.dismiss();
                    mDialog2 = null;
                }
                break;
            // Login is read from the IS_LOGIN preference; a user who is not logged in is sent to
            // login and nothing else happens.
            case R.id.sales_group_spell_list_buy_ly://拼单购买
                if(!PreferenceUtils.getBoolean("IS_LOGIN",false)){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // With specifications, the group price and label are shown in the sheet; without
                // them, the order is placed at once with the group size as level.
                if (mAttributeList.size() != 0) {
                    buyType = 1;
                    mBottom2PriceTv.setText(getResources().getString(R.string.public_price) + mGroupPrice);
                    mBottom2AddCarTv.setText(R.string.spell_list_buy);
                    showBottomDialogAttribute();
                } else {
                    groupBy("", mAmount);
                }
                break;
            case R.id.sales_group_separate_buy_ly://单独购买
                if(!PreferenceUtils.getBoolean("IS_LOGIN",false)){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // Same flow as the group button, but with buyType 0, the single price and level 1.
                if (mAttributeList.size() != 0) {
                    buyType = 0;
                    mBottom2PriceTv.setText(getResources().getString(R.string.public_price) + mSinglePrice);
                    mBottom2AddCarTv.setText(R.string.separate_buy);
                    showBottomDialogAttribute();
                } else {
                    groupBy("", 1);
                }
                break;
            case R.id.good_evaluation_see_more_tv://查看更多
            // Both links open the evaluation list keyed by the goods id from the details response,
            // which is empty before that response arrives.
            case R.id.good_evaluation_all_tv://查看全部
                Intent goodEvalIntent = new Intent(this, GoodsEvaluationListActivityImpl.class);
                goodEvalIntent.putExtra("ID", mGoodsId);
                startActivity(goodEvalIntent);
                break;
            case R.id.good_bottom_customer_service_ly://客服
                Intent intentService = new Intent(this, ServiceActivity.class);
                intentService.putExtra("ID", mGoodsId);
                startActivity(intentService);
                break;
            case R.id.good_bottom_car_ly://购物车
                if(!PreferenceUtils.getBoolean("IS_LOGIN",false)){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                Intent intentCar = new Intent(this, MainActivity.class);
                // The cart is reached through MainActivity opened at the cart page index.
                intentCar.putExtra("PAGE_INDEX", FinalData.PAGE_CAR);
                startActivity(intentCar);
                break;
            case R.id.good_bottom_shop_ly://进入店铺
                Intent intentShop = new Intent(this, ShopHomeActivity.class);
                intentShop.putExtra("ID",mShopId);
                startActivity(intentShop);
                break;
            // Reopens the sheet with the price that matches the current buyType, without changing
            // buyType; goods without specifications only get a toast.
            case R.id.good_attribute_tv://显示商品选择属性
                if(!PreferenceUtils.getBoolean("IS_LOGIN",false)){
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (mAttributeList.size() != 0) {
                    mBottom2PriceTv.setText(getResources().getString(R.string.public_price) + (buyType == 1 ? mGroupPrice : mSinglePrice));
                    showBottomDialogAttribute();
                } else {
                    showShortToast(R.string.please_select_goods_att_no);
                }
                break;
        }
    }

    /**
     * Requests act=view for mActivityId and spreads the response across the page and into the
     * fields that the buy flow reads later.
     */
    private void getDoodsDetails() {
        startLoading();
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("act", "view");
        paramsMap.put("act_id", mActivityId);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), paramsMap, "pintuan.php", 0, new MyOkHttpCallBack<SalesGroupDetailsBean>(this, SalesGroupDetailsBean.class) {
            @Override
            protected void onSuccess(SalesGroupDetailsBean response) {
                SalesGroupDetailsBean.DataBean dataBean = response.getData();
                // A response without data leaves the page and all fields unchanged.
                if (dataBean != null) {
                    // The group size, goods id and shop id are kept for groupBy and for the shop,
                    // service and evaluation links.
                    mAmount = response.getData().getAmount();//几人团
                    mGoodsId = response.getData().getGoods_id();
                    mShopId = response.getData().getSupplier_id();
                    List<SalesGroupDetailsBean.DataBean.PicturesBean> picturesBeans = dataBean.getPictures();
                    // Clearing first makes the banner show only this response's pictures.
                    mPicList.clear();
                    for (SalesGroupDetailsBean.DataBean.PicturesBean picturesBe : picturesBeans) {
                        mPicList.add(picturesBe.getImg_url());
                    }
                    mSalesGroupBanner.notifyDataSetChanged();
                    mSalesGroupGoodsName.setText(dataBean.getGoods_name() + "");
                    mSalesGroupGoodsMarketPriceTv.setText(dataBean.getMarket_price() + "");
                    // The market price is shown struck through, next to the group price.
                    TextUtil.setStrikeThru(mSalesGroupGoodsMarketPriceTv);
                    mSalesGroupGoodsVolumeTv.setText(dataBean.getVirtual_sold() + "");
                    mGoodNewPriceTv.setText(dataBean.getPrice() + "");
                    // Both prices are also kept as text so that the sheet can switch its price
                    // label when the user changes buy mode.
                    mGroupPrice = dataBean.getPrice() + "";
                    mSinglePrice = dataBean.getSingle_buy_price() + "";
                    mGoodBottomSpellListBuyTv.setText("¥" + dataBean.getPrice());
                    mGoodBottomSeparateBuyTv.setText("¥" + dataBean.getSingle_buy_price());
                    MiLoadImageUtil.loadImage(SalesGroupDetailsActivity.this, dataBean.getGoods_thumb(), mBottomImage);
                    mBottom2PriceTv.setText(getResources().getString(R.string.public_price) + dataBean.getPrice());
                    mBottom2InventoryTv.setText(getResources().getString(R.string.public_the_remaining1) + dataBean.getGoods_number());
                    List<GoodsSelectAttributeBean> specification = dataBean.getSpecification();
                    // The attribute list is replaced only when the response has a specification
                    // list; otherwise any previous entries stay.
                    if (specification != null) {
                        mAttributeList.clear();
                        mAttributeList.addAll(specification);
                    }
                    List<SalesGroupDetailsBean.DataBean.NewGroups> new_pintuan = dataBean.getNew_pintuan();
                    // The open-groups section is hidden when the list is null or empty, and
                    // refilled and shown otherwise.
                    if (new_pintuan == null||new_pintuan.size() == 0) {
                        mNewSalesGroupLy.setVisibility(View.GONE);
                    } else {
                        mNewGroups.clear();
                        mNewGroups.addAll(new_pintuan);
                        mineSalesGroupDetailsAdapter.notifyDataSetChanged();
                        mNewSalesGroupLy.setVisibility(View.VISIBLE);
                    }
                    List<SalesGroupDetailsBean.DataBean.CommentlistBean> commentlist = dataBean.getCommentlist();
                    // Only the total count and the first comment are displayed; the rest are
                    // reached through the evaluation list.
                    if (commentlist == null||commentlist.size() == 0) {
                        mCommentsLy.setVisibility(View.GONE);
                    } else {
                        mCommentsLy.setVisibility(View.VISIBLE);
                        mGoodEvaluationTitleTv.setText(getResources().getString(R.string.goods_evaluation_title)+"("+dataBean.getCommenttnum()+")");
                        SalesGroupDetailsBean.DataBean.CommentlistBean commentlistBean = dataBean.getCommentlist().get(0);
                        MiLoadImageUtil.loadImageCircle(SalesGroupDetailsActivity.this, commentlistBean.getHeadimg(), mGoodEvaluationUserPicImg);
                        mGoodEvaluationUserNameTv.setText(commentlistBean.getUser_name());
                        mGoodEvaluationUserSpecificationsTv.setText(commentlistBean.getGuige());
                        mGoodEvaluationContentTv.setText(commentlistBean.getContent());
                        // Defaults to 1, so an unparsable rank shows one filled star.
                        int cRank = 1;
                        try {
                            cRank = Integer.parseInt(commentlistBean.getComment_rank());
                        } catch (Exception e) {
                        }
                        // A rank of 0 leaves the star images as they are. A rank of "3" becomes
                        // index 2, so stars 0 to 2 are filled and 3 to 4 are white; any rank of 5
                        // or more fills all five.
                        if (cRank != 0) {
                            cRank = cRank - 1;
                            ArrayList<ImageView> strImgs = new ArrayList<>();
                            strImgs.add(mGoodEvaluationStar1Img);
                            strImgs.add(mGoodEvaluationStar2Img);
                            strImgs.add(mGoodEvaluationStar3Img);
                            strImgs.add(mGoodEvaluationStar4Img);
                            strImgs.add(mGoodEvaluationStar5Img);
                            for (int i = 0; i < strImgs.size(); i++) {
                                if (i <= cRank) {
                                    strImgs.get(i).setImageResource(R.drawable.shop_commodity_praise_stars);
                                } else {
                                    strImgs.get(i).setImageResource(R.drawable.my_order_to_be_evaluated_upload_stars_white);
                                }
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * 创建拼团
     */
    public void groupBy(String ptId, int group) {
        // Requests act=buy with the group id, activity id, level, chosen attribute ids and
        // quantity. On success it opens the settlement screen with the returned data as ID and
        // flow type 9. Every caller here passes an empty ptId.
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("act", "buy");
        paramsMap.put("pt_id", ptId);
        paramsMap.put("act_id", mActivityId);
        // Level is mAmount for a group purchase or 1 for a single purchase, as chosen in onClick.
        paramsMap.put("level", group);
        paramsMap.put("attr", mSelectAttributeList);
        // The quantity is sent as the raw trimmed text of the sheet's number box.
        paramsMap.put("number", mBottomNumber.getText().toString().trim());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), paramsMap, "pintuan.php", 0, new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
            @Override
            protected void onSuccess(StringBean response) {
                Intent intent = new Intent(SalesGroupDetailsActivity.this, CarSettlementActivity.class);
                intent.putExtra("ID", response.getData());
                // The group id, level, activity id and group price travel with the order so that
                // the settlement screen gets the group context.
                intent.putExtra("FLOW_TYPE", 9);
                intent.putExtra("PT_ID", ptId);
                intent.putExtra("GROUP_LEVEL", group + "");
                intent.putExtra("ACT_ID", mActivityId);
                intent.putExtra("GROUP_PT_PRICE", mGroupPrice);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the dialog only when none exists, so the sheet keeps its selections and quantity
     * between openings until a purchase resets mDialog2.
     */
    public void showBottomDialogAttribute() {
        if (mDialog2 == null) {
            //父View，如果直接add，会提示已经有child,所以要先从父View中移除
            ViewGroup parent = (ViewGroup) mBottomView2.getParent();
            if (parent != null) {
                parent.removeView(mBottomView2);
            }
            mDialog2 = new Dialog(this, R.style.LoadingDialog);
            mDialog2.setContentView(mBottomView2);
            Window window = mDialog2.getWindow();
            // Anchors the sheet to the bottom-left corner; with x and y set to 0 below, it sits
            // flush with the screen edge.
            window.setGravity(Gravity.BOTTOM | Gravity.START);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;// 新位置X坐标
            lp.y = 0;// 新位置Y坐标
            lp.width = ScreenUtils.getScreenWidth(this);
            // Integer division comes first: a screen height of 1920 gives 1920/5 = 384, times 3 =
            // 1152 pixels.
            lp.height = ScreenUtils.getScreenHeight(this)/5*3;
            window.setAttributes(lp);
        }
        mDialog2.show();
    }
    //根据属性获取商品信息
    private void getSelectAttGoodsData(int amount) {
        // Requests act=price for the current attribute ids and quantity; the response fills the
        // sheet's price, stock, attribute text and thumbnail.
        WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("act", "price");
        paramsMap.put("act_id", mActivityId);
        paramsMap.put("attr", mSelectAttributeList);
        paramsMap.put("number", amount);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), paramsMap, "pintuan.php", 0, new MyOkHttpCallBack<SelectGoodsAttPriceBean>(this, SelectGoodsAttPriceBean.class) {
            @Override
            protected void onSuccess(SelectGoodsAttPriceBean response) {
                // Closes the loading indicator before the sheet is refreshed.
                stopLoading();
                mBottom2PriceTv.setText(getResources().getString(R.string.public_price) + response.getData().getResult());
                mBottom2InventoryTv.setText(getResources().getString(R.string.public_the_remaining1) + response.getData().getGoods_attr_number());
                mBottom2AttributeTv.setText(response.getData().getGoods_attr());
                MiLoadImageUtil.loadImage(SalesGroupDetailsActivity.this, response.getData().getGoods_attr_thumb(), mBottomImage);
            }
        });
    }

    @Override
    public void startLoading() {
        // BaseView calls are mapped onto the loading and toast helpers of the base activity.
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

    /**
     * 顶部状态栏颜色
     */
    @Override
    protected int setStatusBarColor() {
        // Color resource used for the status bar on this page.
        return R.color.default_color;
    }
}
