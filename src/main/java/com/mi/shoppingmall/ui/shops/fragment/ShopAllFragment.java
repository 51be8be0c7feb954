/*
 * Shows one shop's page: a header with name, star rating, follower count and follow state, above a
 * two-column grid of the shop's goods, all fetched from dianpu.php using the shop id passed in the
 * fragment arguments. initView binds the views and fires the header and goods requests. The sort
 * buttons change sortType and mPageType, reset the page to 1, restyle the buttons and refetch. A
 * successful follow request posts an EventBus event that this same fragment receives to update its
 * label, so it registers in initData and unregisters in onDestroy.
 */
package com.mi.shoppingmall.ui.shops.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.mvplib.base.BaseFragment;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.ShopAllGoodsAdapter;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.ShopAllGoodsBean;
import com.mi.shoppingmall.bean.ShopHeadBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.shops.ShopSearchGoodsListActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description： 商店
 */
public class ShopAllFragment extends BaseFragment implements View.OnClickListener ,BaseView {

    /**
     * Built over mGoodList, so it renders whatever that list holds after notifyDataSetChanged.
     */
    private ShopAllGoodsAdapter mGoodsAdapter;
    private ImageView mGoodShopStar1Img;
    private TextView mShopNameTv;
    private RecyclerView mShopGoodsRecy;
    private ImageView mShopStar2Img;
    private ImageView mShopStar3Img;
    private ImageView mShopStar4Img;
    private ImageView mShopStar5Img;
    private TextView mCollectionNumberTv;
    private TextView mShopStateTv;
    private EditText mSearchContentEd;
    private ImageView mSearchImg;
    private TextView mShopSearchComprehensiveTv;
    private TextView mShopSearchSalesVolumeTv;
    private TextView mShopSearchNewTv;
    private TextView mShopSearchPriceTv;
    /**
     * Backing list for the grid. Item clicks index into it by adapter position, and page-1
     * responses clear it before refilling.
     */
    private ArrayList<ShopAllGoodsBean.DataBean.InfoBean> mGoodList =new ArrayList<>();
    /**
     * Set from the "ID" argument in initData and sent as "id" on every dianpu.php request,
     * including the follow request.
     */
    private String mShopId ="";
    private ImageView mShopFinishTv;

   /**
    * Page sent with the goods request. Each sort change resets it to 1, and a page-1 response
    * replaces the list instead of appending to it.
    */
   private int mPage =1;
    /**
     * Value of the "sort" request parameter: goods_id, salenum, last_update or final_price, paired
     * with mPageType 0 to 3.
     */
    private String sortType ="goods_id";
    /**
     * 0 means not followed and anything else means followed. It picks the label text in
     * setCollectionView and gates the follow request in onClick.
     */
    private  int isCollection=0;
    /**
     * Index of the highlighted sort button read by setTitleView: 0 comprehensive, 1 sales, 2 new,
     * 3 price.
     */
    private int mPageType =0;

    @Override
    protected Object setLayout() {
        return R.layout.fragment_shop_all;
    }


    /**
     * Returns one shared instance, created by the holder class the first time it is loaded, so
     * every call yields the same fragment.
     */
    public static  ShopAllFragment  getInstance(){
        return  ShopAllFragmentHolder.mShopAllFragment;
    }
    private static final class ShopAllFragmentHolder {
        private static final ShopAllFragment mShopAllFragment = new ShopAllFragment();

    }
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Requires arguments carrying "ID"; with no arguments bundle, getArguments() returns null
        // and this line throws.
        mShopId = getArguments().getString("ID");


    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mShopNameTv = view.findViewById(R.id.shop_name_tv);
        mGoodShopStar1Img = view.findViewById(R.id.good_shop_star1_img);
        mShopStar2Img = view.findViewById(R.id.shop_star2_img);
        mShopStar3Img = view.findViewById(R.id.shop_star3_img);
        mShopStar4Img = view.findViewById(R.id.shop_star4_img);
        mShopStar5Img = view.findViewById(R.id.shop_star5_img);
        mCollectionNumberTv = view.findViewById(R.id.collection_number_tv);
        mShopStateTv = view.findViewById(R.id.shop_state_tv);
        mShopFinishTv = view.findViewById(R.id.shop_finish_tv);
        mSearchContentEd = view.findViewById(R.id.search_content_ed);
        mSearchImg = view.findViewById(R.id.search_img);
        mShopSearchComprehensiveTv = view.findViewById(R.id.shop_search_comprehensive_tv);
        mShopSearchSalesVolumeTv = view.findViewById(R.id.shop_search_sales_volume_tv);
        mShopSearchNewTv = view.findViewById(R.id.shop_search_new_tv);
        mShopSearchPriceTv = view.findViewById(R.id.shop_search_price_tv);
        mShopGoodsRecy = view.findViewById(R.id.shop_goods_recy);
        //设置适配器
        mGoodsAdapter = new ShopAllGoodsAdapter(R.layout.item_goods, mGoodList);
        // Two columns per row; items come from the item_goods layout.
        mShopGoodsRecy.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mShopGoodsRecy.setAdapter(mGoodsAdapter);
        // Opens the goods detail screen for the tapped item's goods id. PAGE_TYPE is passed as the
        // fixed value shown.
        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(getActivity(),GoodDetailsActivityImpl.class);
                intent.putExtra("ID",mGoodList.get(position).getGoods_id());
                intent.putExtra("PAGE_TYPE",36929);
                startActivity(intent);
            }
        });
        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mShopStateTv.setOnClickListener(this);
        mSearchImg.setOnClickListener(this);
        mShopSearchComprehensiveTv.setOnClickListener(this);
        mShopSearchSalesVolumeTv.setOnClickListener(this);
        mShopSearchNewTv.setOnClickListener(this);
        mShopSearchPriceTv.setOnClickListener(this);
        mShopFinishTv.setOnClickListener(this);
        // Both requests run together, each showing the loader and hiding it in its own success
        // callback.
        getHeadData();
        getGoodsData();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.search_img:
                //搜索商品列表
                intent =new Intent(getActivity(), ShopSearchGoodsListActivity.class);
                // Hands the trimmed search text and the shop id to the search list screen; no
                // filtering happens here.
                intent.putExtra("SearchContent",mSearchContentEd.getText().toString().trim());
                intent.putExtra("ID",mShopId);
                startActivity(intent);
                break;
            case R.id.shop_state_tv:
                // Without the IS_LOGIN flag, goes to login and stops. When logged in, it only
                // sends a follow request if not already following, so tapping while followed does
                // nothing.
                if(!PreferenceUtils.getBoolean("IS_LOGIN",false)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                    //未关注
                    if(isCollection ==0)
                     setCollectionData();
                break;
            // Each sort button sets the type and index, restarts at page 1 and refetches, so the
            // new response replaces the list.
            case R.id.shop_search_comprehensive_tv:
                mPageType =0;
                sortType ="goods_id";
                mPage =1;
                setTitleView();
                getGoodsData();
                break;
            case R.id.shop_search_sales_volume_tv:
                mPageType =1;
                sortType ="salenum";
                mPage =1;
                 setTitleView();
                getGoodsData();
                break;
            case R.id.shop_search_new_tv:
                mPageType =2;
                sortType ="last_update";
                mPage =1;
                setTitleView();
                getGoodsData();
                break;
            case R.id.shop_search_price_tv:
                sortType ="final_price";
                mPageType =3;
                mPage =1;
                setTitleView();
                getGoodsData();
                break;
            case R.id.shop_finish_tv:
                //返回商店主页
                EventBus.getDefault().post(new EventMessage(EventMessage.SHOP_HOME_FINISH));
                break;


        }
    }

    /**
     * 修改搜索结果颜色
     */
    private void setTitleView() {
        // First resets all four buttons to plain text on a transparent background, so only the one
        // chosen below stays highlighted.
        mShopSearchComprehensiveTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchSalesVolumeTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchNewTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchPriceTv.setTextColor(getResources().getColor(R.color.color_333));
        mShopSearchComprehensiveTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mShopSearchSalesVolumeTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mShopSearchNewTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        mShopSearchPriceTv.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        // Values outside 0 to 3 leave every button unhighlighted.
        switch (mPageType){
            case 0:
                mShopSearchComprehensiveTv.setTextColor(getResources().getColor(R.color.color_main));
                mShopSearchComprehensiveTv.setBackground(getResources().getDrawable(R.drawable.bg_fff_corners_20));
                break;
            case 1:
                mShopSearchSalesVolumeTv.setTextColor(getResources().getColor(R.color.color_main));
                mShopSearchSalesVolumeTv.setBackground(getResources().getDrawable(R.drawable.bg_fff_corners_20));
                break;
            case 2:
                mShopSearchNewTv.setTextColor(getResources().getColor(R.color.color_main));
                mShopSearchNewTv.setBackground(getResources().getDrawable(R.drawable.bg_fff_corners_20));
                break;
            case 3:
                mShopSearchPriceTv.setTextColor(getResources().getColor(R.color.color_main));
                mShopSearchPriceTv.setBackground(getResources().getDrawable(R.drawable.bg_fff_corners_20));
                break;
        }
    }

    /**
     * No presenter is used; all requests are made directly from this fragment.
     */
    @Override
    protected BasePresenter createPersenter() {
        return null;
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

    /**
     * Runs on the main thread when a SHOP_COLLECTION_STATE event arrives, including the one posted
     * by setCollectionData's success, and re-renders the follow label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpdateCollectionView(EventMessage message){
        if(message.getEventType() == EventMessage.SHOP_COLLECTION_STATE){
            isCollection = message.getEventType();
            //修改 文字
            setCollectionView();

        }
    }

    /**
     * 设置关注文字
     */
    private void setCollectionView(){
        // With isCollection 0 it shows the not-followed string; any other value shows the followed
        // string.
        mShopStateTv.setText(getActivity().getResources().getString(isCollection ==0?R.string.collection_un_already:R.string.collection_already));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the bus no longer delivers to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 导航栏数据
     */
   private void getHeadData(){
       showLoading();
       WeakHashMap<String, Object> params = new WeakHashMap<>();
       params.put("act","header_info");
       params.put("id",mShopId);
       // act=header_info fetches the shop header. On success it fills the stars, follow state,
       // follower count and name, then hides the loader.
       MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),params,"dianpu.php",0,new MyOkHttpCallBack<ShopHeadBean>(this,ShopHeadBean.class){


           @Override
           protected void onSuccess(ShopHeadBean homeBean) {
                hineLoading();
               ShopHeadBean.DataBean data = homeBean.getData();

                if(data!=null){
                    int zonghe = data.getZonghe();
                    //根据评分设置星级图标
                    if(zonghe!=0){
                        // Turns the 1-based score into the last yellow index. For example, a score
                        // of 3 becomes 2, so stars 0 to 2 turn yellow and stars 3 and 4 turn
                        // white. A score of 0 skips this block and leaves the stars as laid out,
                        // and a score of 5 or more makes all five yellow.
                        zonghe--;
                        ArrayList<ImageView > imageList =new ArrayList<>();
                        imageList.add(mGoodShopStar1Img);
                        imageList.add(mShopStar2Img);
                        imageList.add(mShopStar3Img);
                        imageList.add(mShopStar4Img);
                        imageList.add(mShopStar5Img);
                        int i=0;
                        while(i<imageList.size()){
                         if(i <= zonghe){
                             //显示黄色

                             (imageList.get(i)).setImageResource(R.drawable.shop_stars_yellow);

                         }else {
                             //显示白色

                            (imageList.get(i)).setImageResource(R.drawable.shop_stars_white);
                         }
                            i++;
                        }
                    }
                    // Any isguanzhu value other than "0" counts as followed.
                    isCollection =data.getIsguanzhu().equals("0")?0:1;
                    // The label is the collection_number string followed directly by the fan
                    // count.
                    mCollectionNumberTv.setText(getActivity().getResources().getString(R.string.collection_number)+data.getFensi_count());
                    mShopNameTv.setText(""+data.getShop_name());
                    //修改 文字
                    setCollectionView();


                }


           }

       });
   }


    /**
     * 请求商品列表
     */
    private void getGoodsData(){
        showLoading();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act","list");
        params.put("id",mShopId);
        params.put("page",mPage+"");
        params.put("sort",sortType);
        // act=list with page and sort. The response's count field serves as the last page number
        // for load-more state.
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),params,"dianpu.php",0,new MyOkHttpCallBack<ShopAllGoodsBean>(this,ShopAllGoodsBean.class){
            @Override
            protected void onSuccess(ShopAllGoodsBean shopAllGoodsBean) {

                // Only the first page wipes old items, so a re-sort replaces the list while later
                // pages would append.
                if(mPage ==1)
                    mGoodList.clear();

                ShopAllGoodsBean.DataBean datas = shopAllGoodsBean.getData();
                if(datas !=null){
                    //加载更多
                    mGoodList.addAll(datas.getInfo());
                    // For example, with count 3, page 1 marks load-more complete, while page 3 (or
                    // a null data block) marks the end.
                    if(mPage >=datas.getCount())
                         mGoodsAdapter.loadMoreEnd();
                     else
                     mGoodsAdapter.loadMoreComplete();


                }else{

                    // 提示加载完毕
                    mGoodsAdapter.loadMoreEnd();

                }

                // The list was changed in place, so the adapter is told to redraw everything.
                mGoodsAdapter.notifyDataSetChanged();

                hineLoading();
            }
        });
    }

    /**
     * 关注
     */
private void setCollectionData(){
    showLoading();
    WeakHashMap<String, Object> params = new WeakHashMap<>();
    params.put("act","add_guanzhu");
    params.put("id",mShopId);
    // act=add_guanzhu follows the shop. The success callback only toasts the message and posts the
    // state event; the loader shown above is not hidden here.
    MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(),params,"dianpu.php",0,new MyOkHttpCallBack<BaseBean>(this,BaseBean.class){

        @Override
        protected void onSuccess(BaseBean baseBean) {
            showShortToast(baseBean.getMsg());
            // Event code 1 is set on the event. The subscriber above then re-renders the label.
            EventMessage eventMessage = new EventMessage(EventMessage.SHOP_COLLECTION_STATE);
            eventMessage.setEventCode(1);
            EventBus.getDefault().post(eventMessage);
        }
    });
}
}
