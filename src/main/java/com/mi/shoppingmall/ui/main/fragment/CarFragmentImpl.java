/*
 * Shows the shopping cart as a list of shops, each holding goods, and keeps selection, quantities
 * and the bottom price totals in step with each other. Cart data loads from flow.php on every
 * resume and on REFRESH_CAR events. Taps in the adapter change the shared mDataList in place, send
 * quantity or delete requests to the server, then call setBottomView to redraw the select-all icon
 * and the totals. mSelectAll tracks whether every shop entry is flagged and is recomputed after
 * each toggle. EventBus registration in initData is paired with unregistration in onDestroy.
 */
package com.mi.shoppingmall.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.baselib.utils.T;
import com.caltanor.mvplib.base.BaseFragment;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.shopcar.CarShopAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.CarBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.CarGoodsNumberMessage;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.persenter.main.CarFragmentPresenterImpl;
import com.mi.shoppingmall.ui.car.CarSettlementActivity;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;
import com.mi.shoppingmall.ui.goods.SearchGoodsListActivityImpl;
import com.mi.shoppingmall.util.ItemChildClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarFragmentImpl extends BaseFragment<CarFragment, CarFragmentPresenterImpl> implements CarFragment, View.OnClickListener {
    private AppCompatTextView mTopTitleTv; //顶部标题
    private LinearLayoutCompat mTopRightLy; //顶部右侧
    private LinearLayoutCompat mTopBackLy; //顶部后退
    private RecyclerView mCarRecy;
    private ImageView mSelectAllImg;
    private TextView mSumMoneyTv;
    private LinearLayout mPreferentialMoneyLy;
    private TextView mPreferentialMoneyTv;
    private TextView mSettlementTv;
    private LinearLayout mCarNoData;
    private TextView mCarToGoodsTv;
    /**
     * True only when every shop entry in mDataList is flagged; reset to false on each resume
     * before the reload.
     */
    private boolean mSelectAll = false; //是否全选
    /**
     * Passed to CarShopAdapter when it is created; getData refills it with clear and addAll rather
     * than replacing the list object.
     */
    private ArrayList<CarBean.DataBean.CartInfoBean> mDataList = new ArrayList<>();
    private CarShopAdapter mCarShopAdapter;

    /**
     * Holder idiom: the single instance is built when getInstance first touches this class, under
     * JVM class initialization rules.
     */
    private static final class CarFragmentImplHolder {
        private static final CarFragmentImpl mCarFragmentImpl = new CarFragmentImpl();
    }

    public static CarFragmentImpl getInstance() {
        return CarFragmentImplHolder.mCarFragmentImpl;
    }

    @Override
    protected Object setLayout() {
        return R.layout.fragment_car;
    }

    @Override
    protected void initData() {
        // Subscribes refreshCar and updateGoodsNumber; onDestroy unregisters them.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mTopTitleTv = view.findViewById(R.id.top_title_tv);
        mTopRightLy = view.findViewById(R.id.top_right_ly);
        mTopBackLy = view.findViewById(R.id.top_back_ly);
        mTopTitleTv.setText(getResources().getString(R.string.main_bottom_car));
        // INVISIBLE rather than GONE, so the hidden header slots keep their space in the layout.
        mTopBackLy.setVisibility(View.INVISIBLE);
        mTopRightLy.setVisibility(View.INVISIBLE);
        mCarRecy = view.findViewById(R.id.car_recy);
        mSelectAllImg = view.findViewById(R.id.select_all_img);
        mSumMoneyTv = view.findViewById(R.id.sum_money_tv);
        mPreferentialMoneyLy = view.findViewById(R.id.preferential_money_ly);
        mPreferentialMoneyTv = view.findViewById(R.id.preferential_money_tv);
        mSettlementTv = view.findViewById(R.id.settlement_tv);
        mCarNoData = view.findViewById(R.id.car_no_data);
        mCarToGoodsTv = view.findViewById(R.id.car_to_goods_tv);
        //点击监听
        mCarToGoodsTv.setOnClickListener(this);
        mSelectAllImg.setOnClickListener(this);
        mSettlementTv.setOnClickListener(this);
        //适配器
        mCarShopAdapter = new CarShopAdapter(R.layout.item_car_shop, mDataList);
        mCarRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCarRecy.setAdapter(mCarShopAdapter);
        // Custom listener reporting both the shop index and the goods index, for taps inside a
        // shop's nested goods rows.
        mCarShopAdapter.setItemChildClickListener(new ItemChildClickListener() { //子项子控件点击事件
            @Override
            public void itemChildClickListener(View view, int shopPosition, int goodsPosition) {
                List<CarBean.DataBean.CartInfoBean.GoodsListBean> goods_list = mDataList.get(shopPosition).getGoods_list();
                CarBean.DataBean.CartInfoBean.GoodsListBean bean = goods_list.get(goodsPosition);
                if (view.getId() == R.id.item_car_goods_ly) { //商品
                    Intent intent = new Intent(getActivity(), GoodDetailsActivityImpl.class);
                    intent.putExtra("ID", bean.getGoods_id());
                    intent.putExtra("PAGE_TYPE", 36929);
                    startActivity(intent);
                    return;
                } else if (view.getId() == R.id.item_car_goods_select_all_img) { //商品勾选
                    // The goods flag is toggled first, and the shop flag and global flag are then
                    // derived from it.
                    bean.setFlag(!bean.isFlag());
                    CarBean.DataBean.CartInfoBean shopBean = mDataList.get(shopPosition);
                    if (bean.isFlag()) { //勾选
                        // A shop becomes flagged only if all its goods are flagged. E.g. with
                        // three goods and two flagged, flagging the third flags the shop, and
                        // mSelectAll turns true only if every other shop is flagged too.
                        boolean b = true;
                        List<CarBean.DataBean.CartInfoBean.GoodsListBean> goodsList = shopBean.getGoods_list();
                        for (CarBean.DataBean.CartInfoBean.GoodsListBean goodsBean : goodsList) {
                            if (goodsBean.isFlag() == false) {
                                b = false;
                            }
                        }
                        shopBean.setFlag(b);
                        if (b) { //如果集合内都勾选，则商铺勾选，同时全选按钮勾选
                            mSelectAll = true;
                            for (CarBean.DataBean.CartInfoBean cartBean : mDataList) {
                                if (!cartBean.isFlag()) { //如果有一个没有勾选
                                    mSelectAll = false;
                                }
                            }
                            setBottomView();
                        } else {
                            mSelectAll = false;
                            setBottomView();
                        }
                    } else {
                        // Unchecking any goods item always clears both its shop flag and the
                        // global select-all.
                        shopBean.setFlag(false);
                        mSelectAll = false;
                        setBottomView();
                    }
                } else if (view.getId() == R.id.item_car_goods_number_subtract) { //减少
                    // Keeps the quantity at least 1, so a tap at 1 does nothing. The local count
                    // changes first, and the server update is sent without waiting for its result.
                    if (Integer.parseInt(bean.getGoods_number()) > 1) {
                        bean.setGoods_number("" + (Integer.parseInt(bean.getGoods_number()) - 1));
                        setGoodsNumber(bean.getRec_id(), bean.getGoods_number());
                        setBottomView();
                    }
                } else if (view.getId() == R.id.item_car_goods_number_add) { //增加
                    // Upper bound of 99 for this button; quantities arriving via
                    // CarGoodsNumberMessage are not bounded here.
                    if (Integer.parseInt(bean.getGoods_number()) < 99) {
                        bean.setGoods_number("" + (Integer.parseInt(bean.getGoods_number()) + 1));
                        setGoodsNumber(bean.getRec_id(), bean.getGoods_number());
                        setBottomView();
                    }
                } else if (view.getId() == R.id.item_car_goods_del) { //删除
                    // The server delete and the local removal happen together. If the shop has no
                    // goods left, its whole entry is dropped so no empty shop row remains.
                    deleteGoods(bean.getRec_id());
                    goods_list.remove(goodsPosition);
                    if (mDataList.get(shopPosition).getGoods_list().size() == 0) {
                        mDataList.remove(shopPosition);
                    }
                    setBottomView();
                }
                // Runs after every branch except the goods-detail tap, which returns early.
                mCarShopAdapter.notifyDataSetChanged();
            }
        });
        // Standard adapter child-click, for views in the shop row itself.
        mCarShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.item_shop_select_all_img) { //店铺是否全选
                    CarBean.DataBean.CartInfoBean bean = mDataList.get(position);
                    // The shop toggle is pushed down to every goods item in that shop, then
                    // mSelectAll is recomputed across all shops.
                    bean.setFlag(!bean.isFlag());
                    List<CarBean.DataBean.CartInfoBean.GoodsListBean> goodsList = bean.getGoods_list();
                    for (CarBean.DataBean.CartInfoBean.GoodsListBean goodsBean : goodsList) {
                        goodsBean.setFlag(bean.isFlag());
                    }
                    if (bean.isFlag()) {
                        mSelectAll = true;
                        for (CarBean.DataBean.CartInfoBean cartBean : mDataList) {
                            if (!cartBean.isFlag()) { //如果有一个没有勾选
                                mSelectAll = false;
                            }
                        }
                        setBottomView();
                    } else {
                        mSelectAll = false;
                        setBottomView();
                    }
                    mCarShopAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获得购物车数据
     */
    private void getData() {
        // Skips the request when IS_LOGIN is stored as false.
        if (!PreferenceUtils.getBoolean("IS_LOGIN", true)) {
            return;
        }
        showLoading();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act", "cart_list");
        // Posts act=cart_list. onSuccess replaces the whole list, so earlier local check states
        // give way to whatever the response objects hold.
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "flow.php", 0, new MyOkHttpCallBack<CarBean>(CarFragmentImpl.this, CarBean.class) {
            @Override
            protected void onSuccess(CarBean bean) {
                stopLoading();
                mDataList.clear();
                mDataList.addAll(bean.getData().getCartInfo());
                // The empty view is toggled here and again in setSumPrice.
                mCarNoData.setVisibility(mDataList.size() == 0 ? View.VISIBLE : View.GONE);
                mCarShopAdapter.notifyDataSetChanged();
                setBottomView();
            }
        });
    }

    /**
     * 设置商品数量
     *
     * @param recId       购物车记录id
     * @param goodsNumber 商品数量
     */
    private void setGoodsNumber(String recId, String goodsNumber) {
        // Sends act=update_cart by GET with rec_id and number. The response is ignored because the
        // caller has already changed the local state.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("act", "update_cart");
        map.put("rec_id", recId);
        map.put("number", goodsNumber);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), map, "flow.php", 0, new MyOkHttpCallBack<BaseBean>(CarFragmentImpl.this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean bean) {

            }
        });
    }

    /**
     * 删除购物车商品
     */
    private void deleteGoods(String id) {
        showLoading();
        // Posts act=drop_goods for one cart record; the response body is ignored.
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act", "drop_goods");
        map.put("rec_id", id);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "flow.php", 0, new MyOkHttpCallBack<BaseBean>(CarFragmentImpl.this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean bean) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_all_img: //全选
                // Flips the global flag and forces every shop and goods item to match it.
                mSelectAll = !mSelectAll;
                for (CarBean.DataBean.CartInfoBean bean : mDataList) {
                    bean.setFlag(mSelectAll);
                    List<CarBean.DataBean.CartInfoBean.GoodsListBean> goodsList = bean.getGoods_list();
                    for (CarBean.DataBean.CartInfoBean.GoodsListBean goodsBean : goodsList) {
                        goodsBean.setFlag(bean.isFlag());
                    }
                    mCarShopAdapter.notifyDataSetChanged();
                }
                setBottomView();
                break;
            case R.id.settlement_tv: //去结算
                // Collects the rec_id of each flagged goods item, comma separated. E.g. flagged 12
                // and 15 give "12,15,", and the substring below drops the trailing comma to give
                // "12,15".
                StringBuffer buffer = new StringBuffer();
                for (CarBean.DataBean.CartInfoBean bean : mDataList) {
                    for (CarBean.DataBean.CartInfoBean.GoodsListBean goodsBean : bean.getGoods_list()) {
                        if (goodsBean.isFlag()) { //是否勾选
                            buffer.append(goodsBean.getRec_id());
                            buffer.append(",");
                        }
                    }
                }
                // With nothing flagged the buffer is empty and no settlement screen opens.
                if (buffer.length() > 0) {
                    String id = buffer.substring(0, buffer.length() - 1);
                    Intent intent = new Intent(getActivity(), CarSettlementActivity.class);
                    intent.putExtra("ID", id);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.car_to_goods_tv:
                // Opens the goods search with an empty query; the PAGE_TYPE value is passed as-is.
                Intent intent = new Intent(getActivity(), SearchGoodsListActivityImpl.class);
                intent.putExtra("SearchContent", "");
                intent.putExtra("PAGE_TYPE", 36897);
                startActivity(intent);
                break;
        }
    }

    /**
     * 刷新购物车
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCar(EventMessage eventMessage) {
        // Only REFRESH_CAR events reload the cart; other event types on the same message class are
        // ignored.
        if (eventMessage.getEventType() == EventMessage.REFRESH_CAR) {
            getData();
        }
    }

    /**
     * Called after every state change; it redraws the select-all icon and recomputes the totals.
     */
    private void setBottomView() {
        //是否全选
        if (mSelectAll) {
            mSelectAllImg.setImageResource(R.drawable.shopping_cart_checked);
        } else {
            mSelectAllImg.setImageResource(R.drawable.shopping_cart_check);
        }
        setSumPrice();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoodsNumber(CarGoodsNumberMessage carGoodsNumberMessage) {
        // Indexes come from the message and must address an existing shop and goods item in
        // mDataList.
        CarBean.DataBean.CartInfoBean.GoodsListBean bean = mDataList.get(carGoodsNumberMessage.getShopIndex()).getGoods_list().get(carGoodsNumberMessage.getGoodsIndex());
        String number = carGoodsNumberMessage.getGoodsNumber() + "";
        // Compared as strings, so an unchanged count sends no update request.
        if (!number.equals(bean.getGoods_number())) {
            bean.setGoods_number(number);
            setGoodsNumber(bean.getRec_id(), number);
            setBottomView();
        }
    }

    @Override
    protected CarFragmentPresenterImpl createPersenter() {
        return new CarFragmentPresenterImpl();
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
        T.shortToast(getContext(), msg);
    }

    @Override
    public void finish() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设置商品总价和优惠价格
     */
    private void setSumPrice() {
        // Also handles the empty view, since deletes can empty the list without a reload.
        mCarNoData.setVisibility(mDataList.size() == 0 ? View.VISIBLE : View.GONE);
        double sumPrice = 0.0d;
        double preferentialPrice = 0.0d;
        for (CarBean.DataBean.CartInfoBean bean : mDataList) { //商铺
            List<CarBean.DataBean.CartInfoBean.GoodsListBean> goodsList = bean.getGoods_list();
            for (CarBean.DataBean.CartInfoBean.GoodsListBean goodsBean : goodsList) { //商品
                if (goodsBean.isFlag()) { //商品被选中
                    // Totals only flagged goods, as price times quantity and market price times
                    // quantity. E.g. price 10.50, market 12.00 and quantity 2 give a sum of 21.00
                    // and a discount of 24.00 - 21.00 = 3.00.
                    sumPrice += goodsBean.getGoods_price_double() * Integer.parseInt(goodsBean.getGoods_number());
                    preferentialPrice += goodsBean.getMarket_price_double() * Integer.parseInt(goodsBean.getGoods_number());
                }
            }
        }
        // "#0.00" prints two decimals and at least one integer digit, so 0.5 is shown as 0.50.
        DecimalFormat format = new DecimalFormat("#0.00");
        mSumMoneyTv.setText(getResources().getString(R.string.public_renminbi_symbol) + format.format(sumPrice));
        mPreferentialMoneyTv.setText(format.format(preferentialPrice - sumPrice));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the page resumes, the selection is reset and the cart is reloaded.
        mSelectAll = false;
        getData();
    }
}
