/*
 * A filter screen where the user picks a category, a brand, a price range and one of three "other"
 * options, then hands the result back by posting a GoodsScreenBean on the default EventBus and
 * finishing. initData reads the page type, and possibly a class id, from the intent. initView
 * relies on that page type, so initData must already have run when initView starts. initView wires
 * the views and the two list adapters, then calls getSearchData, which fills the shared category
 * and brand lists from goods_list.php. Item taps and the two bottom buttons all write into the
 * same goodsScreenBean instance, and that instance is what gets posted.
 */
package com.mi.shoppingmall.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.T;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.SearchGoodsScreenBrandAdapter;
import com.mi.shoppingmall.adapter.SearchGoodsScreenClassAdapter;
import com.mi.shoppingmall.bean.GoodsScreenBean;
import com.mi.shoppingmall.bean.SearchGoodsScreenBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.goods.SearchGoodsScreenActivityPresenterImpl;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class SearchGoodsScreenActivityImpl extends ShopBaseActivity<SearchGoodsScreenActivityImpl, SearchGoodsScreenActivityPresenterImpl> implements View.OnClickListener, SearchGoodsScreenActivity {

    /**
     * Compared with the PAGE_TYPE intent extra. Only this value shows the category section and
     * makes initData read CLASS_ID.
     */
    public static final int GOOD_SEARCH_LIST_CLASS = 36898;

    private ImageView mScreenClassImg;
    private RecyclerView mScreenClassRecy;
    private TextView mScreenClassTv;
    private TextView mScreenBrandTv;
    private ImageView mScreenBrandImg;
    private RecyclerView mScreenBrandRecy;
    private EditText mScreenPriceMaxEd;
    private EditText mScreenPriceMinEd;
    private RadioGroup mScreenOtherConditionsGroup;
    private RadioButton mScreenShowAllRadio;
    private RadioButton mScreenSelfSupportRadio;
    private RadioButton mScreenJoinInBusinessRadio;
    private TextView mScreenCancelTv;
    private TextView mScreenDetermineTv;
    private LinearLayout mClassLy;

    /**
     * Also the fallback passed to getIntExtra. Any page type other than GOOD_SEARCH_LIST_CLASS
     * leaves mClassId empty and hides the category section.
     */
    private int mPageType = 36897;

    // 分类id
    private String mClassId = "";

    /**
     * Both lists are handed by reference to the adapters. getSearchData refills them in place with
     * clear and addAll, so the adapters keep seeing the same objects.
     */
    private ArrayList<SearchGoodsScreenBean.DataBean.CatListBean> mClassDataList = new ArrayList();
    private ArrayList<SearchGoodsScreenBean.DataBean.BrandListBean> mBrandDataList = new ArrayList();
    private SearchGoodsScreenClassAdapter mSearchGoodsScreenClassAdapter;
    private SearchGoodsScreenBrandAdapter mSearchGoodsScreenBrandAdapter;
    /**
     * Collects choices across interactions: item taps set class or brand ids, and the confirm
     * button sets price and other. The same object is posted by both buttons.
     */
    private GoodsScreenBean goodsScreenBean = new GoodsScreenBean();



    @Override
    protected Object setLayout() {
        return R.layout.activity_goods_search_screen;
    }

    @Override
    protected void initData() {
        mPageType = getIntent().getIntExtra("PAGE_TYPE", 36897);
        if (mPageType == GOOD_SEARCH_LIST_CLASS) {
            // May be null if the extra is absent; getSearchData checks for both null and empty
            // before sending it.
            mClassId = getIntent().getStringExtra("CLASS_ID");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mScreenClassTv = (TextView) findViewById(R.id.screen_class_tv);
        mScreenClassImg = (ImageView) findViewById(R.id.screen_class_img);
        mScreenClassRecy = (RecyclerView) findViewById(R.id.screen_class_recy);
        mScreenBrandTv = (TextView) findViewById(R.id.screen_brand_tv);
        mScreenBrandImg = (ImageView) findViewById(R.id.screen_brand_img);
        mScreenBrandRecy = (RecyclerView) findViewById(R.id.screen_brand_recy);
        mScreenPriceMaxEd = (EditText) findViewById(R.id.screen_price_max_ed);
        mScreenPriceMinEd = (EditText) findViewById(R.id.screen_price_min_ed);
        mScreenOtherConditionsGroup = (RadioGroup) findViewById(R.id.screen_other_conditions_group);
        mScreenShowAllRadio = (RadioButton) findViewById(R.id.screen_show_all_radio);
        mScreenSelfSupportRadio = (RadioButton) findViewById(R.id.screen_self_support_radio);
        mScreenJoinInBusinessRadio = (RadioButton) findViewById(R.id.screen_join_in_business_radio);
        mScreenCancelTv = (TextView) findViewById(R.id.screen_cancel_tv);
        mScreenDetermineTv = (TextView) findViewById(R.id.screen_determine_tv);
        mClassLy = (LinearLayout) findViewById(R.id.class_ly);

        // The text and the arrow of each header share one onClick case, so tapping either one
        // toggles the section.
        mScreenClassImg.setOnClickListener(this);
        mScreenClassTv.setOnClickListener(this);
        mScreenBrandTv.setOnClickListener(this);
        mScreenBrandImg.setOnClickListener(this);
        mScreenCancelTv.setOnClickListener(this);
        mScreenDetermineTv.setOnClickListener(this);

        // The category section is only shown for the category page type; the brand section is
        // always present.
        if (mPageType == GOOD_SEARCH_LIST_CLASS) {
            mClassLy.setVisibility(View.VISIBLE);
        }else {
            mClassLy.setVisibility(View.GONE);
        }

        // 分类
        mSearchGoodsScreenClassAdapter = new SearchGoodsScreenClassAdapter(R.layout.item_search_goods_screen_class, mClassDataList);
        mScreenClassRecy.setLayoutManager(new LinearLayoutManager(this));
        mScreenClassRecy.setAdapter(mSearchGoodsScreenClassAdapter);

        mSearchGoodsScreenClassAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-select: tapping position 2 in a list of 4 marks index 2, clears 0, 1 and
                // 3, and stores index 2's cat_id. Tapping the selected row again keeps it
                // selected, so a pick cannot be undone here except through cancel.
                for (int i = 0; i < mClassDataList.size(); i++) {

                    SearchGoodsScreenBean.DataBean.CatListBean catListBean = mClassDataList.get(i);

                    if (i == position) {
                        catListBean.setSelect(true);
                        goodsScreenBean.setClassId(catListBean.getCat_id());
                    }else {
                        catListBean.setSelect(false);
                    }
                }
                // The whole list is refreshed because both the new row and the previously selected
                // row change.
                mSearchGoodsScreenClassAdapter.notifyDataSetChanged();
            }
        });

        // 品牌
        mSearchGoodsScreenBrandAdapter = new SearchGoodsScreenBrandAdapter(R.layout.item_search_goods_screen_brand, mBrandDataList);
        // Brands are laid out two per row, while categories use a single column.
        mScreenBrandRecy.setLayoutManager(new GridLayoutManager(this, 2));
        mScreenBrandRecy.setAdapter(mSearchGoodsScreenBrandAdapter);

        mSearchGoodsScreenBrandAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The same single-select rule as for categories, but the brand_id is stored
                // instead.
                for (int i = 0; i < mBrandDataList.size(); i++) {

                    SearchGoodsScreenBean.DataBean.BrandListBean brandListBean = mBrandDataList.get(i);

                    if (i == position) {
                        brandListBean.setSelect(true);
                        goodsScreenBean.setBrandId(brandListBean.getBrand_id());
                    }else {
                        brandListBean.setSelect(false);
                    }
                }
                mSearchGoodsScreenBrandAdapter.notifyDataSetChanged();
            }
        });

        // Called last so both adapters exist before onSuccess calls notifyDataSetChanged on them.
        getSearchData();
    }

    @Override
    protected SearchGoodsScreenActivityPresenterImpl createPersenter() {
        return new SearchGoodsScreenActivityPresenterImpl();
    }

    /**
     * 正常是0展开   1收起
     */
    private int mClassState = 1;
    /** 设置显示*/
    private void setClassView() {
        // A value of 1 means collapsed: the list is hidden and the text offers to unfold it. The
        // field starts at 1, but this method is not called until the first tap, so until then the
        // layout's own visibility applies.
        if (mClassState == 1) {
            mScreenClassTv.setText(R.string.unfold);
            mScreenClassImg.setImageResource(R.drawable.shop_commodity_down_arrow);
            mScreenClassRecy.setVisibility(View.GONE);
        }else {
            mScreenClassTv.setText(R.string.retract);
            mScreenClassImg.setImageResource(R.drawable.home_sellwell_screen_open);
            mScreenClassRecy.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 正常是0展开   1收起
     */
    private int mBrandState = 1;
    /** 设置显示*/
    private void setBrandView() {
        if (mBrandState == 1) {
            mScreenBrandTv.setText(R.string.unfold);
            mScreenBrandImg.setImageResource(R.drawable.shop_commodity_down_arrow);
            mScreenBrandRecy.setVisibility(View.GONE);
        }else {
            mScreenBrandTv.setText(R.string.retract);
            mScreenBrandImg.setImageResource(R.drawable.home_sellwell_screen_open);
            mScreenBrandRecy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 分类
            case R.id.screen_class_tv:
            case R.id.screen_class_img:
                // Flips between 1 and 0. The first tap turns 1 into 0, which shows the list.
                mClassState = mClassState == 1 ? 0 : 1;
                setClassView();
                break;

            /** 品牌*/
            case R.id.screen_brand_tv:
            case R.id.screen_brand_img:
                mBrandState = mBrandState == 1 ? 0 : 1;
                setBrandView();
                break;

            /** 取消*/
            case R.id.screen_cancel_tv:
                // Resets every filter field, with other set to "1" to match the show-all radio.
                // The reset bean is posted so the receiver can drop all filters, even if items had
                // been tapped.
                goodsScreenBean.setClassId("");
                goodsScreenBean.setBrandId("");
                goodsScreenBean.setMax("");
                goodsScreenBean.setMin("");
                goodsScreenBean.setOther("1");
                EventBus.getDefault().post(goodsScreenBean);
                finish();
                break;

            case R.id.screen_determine_tv:
                // Trimmed text is passed as a string without numeric checks; an empty field yields
                // an empty string.
                goodsScreenBean.setMax(mScreenPriceMaxEd.getText().toString().trim());
                goodsScreenBean.setMin(mScreenPriceMinEd.getText().toString().trim());
                // The checks run in order and the last checked radio wins; a RadioGroup allows at
                // most one. If none is checked, other keeps whatever the bean already held.
                if (mScreenShowAllRadio.isChecked()) {
                    goodsScreenBean.setOther("1");
                }
                if (mScreenSelfSupportRadio.isChecked()) {
                    goodsScreenBean.setOther("2");
                }
                if (mScreenJoinInBusinessRadio.isChecked()) {
                    goodsScreenBean.setOther("3");
                }
                EventBus.getDefault().post(goodsScreenBean);
                finish();
                break;


            default:
                break;
        }
    }

    /**
     * Shows the loading view, then requests the filter options. The parameters are act=shaixuan,
     * plus id when a class id was given.
     */
    private void getSearchData() {

        showLoading();

        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();

        weakHashMap.put("act", "shaixuan");

        if (mClassId != null && !mClassId.isEmpty()) {
            weakHashMap.put("id", mClassId);
        }

        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), weakHashMap, "goods_list.php", 0, new MyOkHttpCallBack<SearchGoodsScreenBean>(this, SearchGoodsScreenBean.class) {
            @Override
            protected void onSuccess(SearchGoodsScreenBean searchGoodsScreenBean) {

                stopLoading();

                // Each list is cleared even when getData() is null, so a response without data
                // empties that list and drops earlier selections.
                mClassDataList.clear();
                if (searchGoodsScreenBean.getData() != null) {
                    mClassDataList.addAll(searchGoodsScreenBean.getData().getCat_list());
                }
                mSearchGoodsScreenClassAdapter.notifyDataSetChanged();

                mBrandDataList.clear();
                if (searchGoodsScreenBean.getData() != null) {
                    mBrandDataList.addAll(searchGoodsScreenBean.getData().getBrand_list());
                }
                mSearchGoodsScreenBrandAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void startLoading() {
        // startLoading and stopLoading delegate to the base activity's showLoading and
        // hineLoading, which getSearchData also uses.
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String toast) {
        T.shortToast(this, toast);
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }
}
