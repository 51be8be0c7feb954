/*
 * Builds the shop's home screen: a pull-to-refresh, two-column grid of goods whose scrolling
 * header holds an auto-turning banner, a five-column category grid, a flipping notice strip, five
 * promo images and two paged shelves that show goods in groups of three. initView finds the views,
 * sets up adapters, banners and click handlers, then calls initPageData, which sends seven
 * separate GET requests to "index.php?" that differ in their "act" value. Each callback clears and
 * refills its own backing list in place and notifies the view that shares that list. The goods
 * grid is paged through mPage: load-more increments it, refresh resets it to 1, and the "thebest"
 * response sets mPage and mEnd, which stopLoading then reports to the adapter. Clicks open other
 * activities through Intents carrying ID, CLASS_ID or PAGE_TYPE extras, and one click posts an
 * EventBus message instead.
 */
package com.mi.shoppingmall.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.baselib.eventmessage.MiEventMessage;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.ScreenUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BaseFragment;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.BannerGoodsHolderView;
import com.mi.shoppingmall.adapter.BannerHolderView;
import com.mi.shoppingmall.adapter.GoodsAdapter;
import com.mi.shoppingmall.adapter.home.HomeMenuAdapter;
import com.mi.shoppingmall.bean.HomeBannerBean;
import com.mi.shoppingmall.bean.HomeCxBean;
import com.mi.shoppingmall.bean.HomeGoodsBean;
import com.mi.shoppingmall.bean.HomeMenuBean;
import com.mi.shoppingmall.bean.HomeNotesBean;
import com.mi.shoppingmall.bean.HomePicBean;
import com.mi.shoppingmall.bean.HomeThebestBean;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.main.HomeFragmentPresenterImpl;
import com.mi.shoppingmall.ui.goods.GoodDetailsActivityImpl;
import com.mi.shoppingmall.ui.goods.SearchGoodsListActivityImpl;
import com.mi.shoppingmall.ui.home.NewDetailsActivityImpl;
import com.mi.shoppingmall.ui.main.GroupListActivity;
import com.mi.shoppingmall.ui.main.OpenToBookingActivity;
import com.mi.shoppingmall.ui.main.SalesBargainingActivity;
import com.mi.shoppingmall.ui.main.SalesSecondsKillActivity;
import com.mi.shoppingmall.ui.main.SearchActivityImpl;
import com.mi.shoppingmall.util.LoadViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the HomeFragment view and is passed to every MyOkHttpCallBack it creates. It is also
 * the one View.OnClickListener for the search bar, the notice row, the five top images and the two
 * "more" links.
 */
public class HomeFragmentImpl extends BaseFragment<HomeFragment, HomeFragmentPresenterImpl> implements HomeFragment, View.OnClickListener {


    /**
     * Outer pull-to-refresh container. stopLoading clears its spinner, and so does the ad
     * response.
     */
    private SwipeRefreshLayout mRefreshView;
    /**
     * Header inflated from its own layout and added to mGoodsAdapter, so every widget found
     * through it scrolls together with the goods grid.
     */
    private View mHeadView;
    private LinearLayout mSearchLy;
    private RecyclerView mHomeRecycler;
    private GoodsAdapter mGoodsAdapter;
    /**
     * Backing list of mGoodsAdapter. Page 1 clears it and later pages append to it, and the item
     * click uses the adapter position directly as an index into it.
     */
    private ArrayList<HomeThebestBean.DataBean.InfoBean> mGoodList = new ArrayList<>();
    /**
     * Pages of the first goods shelf, built in getHomeCxData. Each HomeGoodsBean holds one to
     * three goods. mGoodList2 plays the same role for the second shelf, built in getHomeNewData.
     */
    private ArrayList<HomeGoodsBean> mGoodList1 = new ArrayList<>();
    private ArrayList<HomeGoodsBean> mGoodList2 = new ArrayList<>();


    private ConvenientBanner mHomeBanner;
    private LinearLayout mNewLy;
    private RecyclerView mHomeMenuRecy;
    private TextView mHomeNewsTitleTv;
    private ViewFlipper mViewFlipper;
    /**
     * Images 2 to 5 get their pictures from the ad response by ad id. Image 1 gets the first
     * "zhibo" picture. Each one is handled in onClick.
     */
    private ImageView mHomeTopImg1, mHomeTopImg2, mHomeTopImg3, mHomeTopImg4, mHomeTopImg5;
    private LinearLayout mHomeGoodsLy1, mHomeGoodsLy2;
    private TextView mHomeGoodsTitleTv1, mHomeGoodsMoreTv1, mHomeGoodsTitleTv2, mHomeGoodsMoreTv2;
    private ConvenientBanner mHomeBannerGoods1, mHomeBannerGoods2;
    private HomeMenuAdapter mHomeMenuAdapter;
    private ImageView mHomeTopLeft;

    /**
     * Handed to mHomeBanner.setPages. It is refilled in place rather than replaced, so the banner
     * keeps reading this same list after notifyDataSetChanged.
     */
    private ArrayList<HomeBannerBean.DataBean> mTopBannerDataList = new ArrayList<>();
    /**
     * Shared with HomeMenuAdapter. The menu click reads the category id from this list at the
     * clicked position.
     */
    private ArrayList<HomeMenuBean.DataBean.CateArrBean> mMenuList = new ArrayList<>();

    /**
     * Filled from the "guanggao" response. They are only used to pick images for the top views.
     */
    private ArrayList<HomePicBean.DataBean.HuodongBean> mDataListHuoDong = new ArrayList<>();
    private ArrayList<HomePicBean.DataBean.ZhiboBean> mDataListZhibo = new ArrayList<>();

    /**
     * Goods page to request, starting at 1. Load-more increments it before sending, refresh and
     * initPageData reset it to 1, and each goods response overwrites it with the page number the
     * server returns.
     */
    private int mPage = 1;

    /**
     * Holder-class idiom: the JVM initializes this nested class, and so creates the fragment, only
     * on the first getInstance call, and class initialization runs once even across threads.
     */
    private static final class HomeFragmentImplHolder {
        private static final HomeFragmentImpl mHomeFragmentImpl = new HomeFragmentImpl();
    }

    /**
     * Returns the same shared fragment object on every call.
     */
    public static HomeFragmentImpl getInstance() {
        return HomeFragmentImplHolder.mHomeFragmentImpl;
    }

    /**
     * Returned as Object; here it is a layout resource id.
     */
    @Override
    protected Object setLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Must finish before any response arrives, because every callback writes to fields that are
     * assigned here. Views come from two sources: the refresh layout, top-left logo, search bar
     * and goods list from the root view, and everything else from mHeadView.
     */
    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        mRefreshView = mRootView.findViewById(R.id.refresh_view);
        // Inflated with no parent, because the adapter attaches it later as a header rather than
        // this code adding it to a container.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.head_home_fragment, null);
        mHomeTopLeft = mRootView.findViewById(R.id.home_top_left);
        mSearchLy = mRootView.findViewById(R.id.search_ly);
        mHomeBanner = mHeadView.findViewById(R.id.home_banner);
        mNewLy = mHeadView.findViewById(R.id.new_ly);
        mHomeNewsTitleTv = mHeadView.findViewById(R.id.home_news_title_tv);
        mHomeMenuRecy = mHeadView.findViewById(R.id.home_menu_recy);
        mViewFlipper = mHeadView.findViewById(R.id.viewFlipper);
        mHomeTopImg1 = mHeadView.findViewById(R.id.home_top_img1);
        mHomeTopImg2 = mHeadView.findViewById(R.id.home_top_img2);
        mHomeTopImg3 = mHeadView.findViewById(R.id.home_top_img3);
        mHomeTopImg4 = mHeadView.findViewById(R.id.home_top_img4);
        mHomeTopImg5 = mHeadView.findViewById(R.id.home_top_img5);
        mHomeGoodsLy1 = mHeadView.findViewById(R.id.home_goods_ly1);
        mHomeGoodsTitleTv1 = mHeadView.findViewById(R.id.home_goods_title_tv1);
        mHomeGoodsMoreTv1 = mHeadView.findViewById(R.id.home_goods_more_tv1);
        mHomeBannerGoods1 = mHeadView.findViewById(R.id.home_banner_goods1);
        mHomeGoodsLy2 = mHeadView.findViewById(R.id.home_goods_ly2);
        mHomeGoodsTitleTv2 = mHeadView.findViewById(R.id.home_goods_title_tv2);
        mHomeGoodsMoreTv2 = mHeadView.findViewById(R.id.home_goods_more_tv2);
        mHomeBannerGoods2 = mHeadView.findViewById(R.id.home_banner_goods2);
        mHomeRecycler = mRootView.findViewById(R.id.home_recycler);


        // setPadding takes raw pixels, so the 20-pixel side inset looks narrower on denser
        // screens.
        mHomeGoodsLy1.setPadding(20, 0, 20, 0);
        mHomeGoodsLy2.setPadding(20, 0, 20, 0);

        // All these views share onClick, which tells them apart by view id.
        mSearchLy.setOnClickListener(this);
        mNewLy.setOnClickListener(this);
        mHomeTopImg1.setOnClickListener(this);
        mHomeTopImg2.setOnClickListener(this);
        mHomeTopImg3.setOnClickListener(this);
        mHomeTopImg4.setOnClickListener(this);
        mHomeTopImg5.setOnClickListener(this);
        mHomeGoodsMoreTv1.setOnClickListener(this);
        mHomeGoodsMoreTv2.setOnClickListener(this);

        //首页分类启动
        mHomeMenuRecy.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        // The grid has five columns and no header, so an adapter position maps straight to an
        // index in mMenuList.
        mHomeMenuAdapter = new HomeMenuAdapter(R.layout.item_home_menu, mMenuList);
        mHomeMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String classId = mMenuList.get(position).getId();
                Intent intent = new Intent(getActivity(), SearchGoodsListActivityImpl.class);
                // Opens the goods list with the clicked category's id under CLASS_ID and a fixed
                // PAGE_TYPE code.
                intent.putExtra("PAGE_TYPE", 36898);
                intent.putExtra("CLASS_ID", classId);
                startActivity(intent);
            }
        });
        mHomeMenuRecy.setAdapter(mHomeMenuAdapter);

        //轮播广告词
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top));
        // Starts flipping while the flipper is still empty. Notice views are only added when
        // getHomeNoteData's response arrives.
        mViewFlipper.startFlipping();

        // The banner pages through mTopBannerDataList with BannerHolderView cells, turns every
        // 4000 ms and shows dot indicators centered at the bottom. Its item-click handler does
        // nothing.
        mHomeBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new BannerHolderView(getActivity(), itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, mTopBannerDataList)
                .setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(int position) {


                    }
                })
                .setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_main})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .startTurning(4000);

        //设置banner的尺寸比例
        FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) mHomeBanner.getLayoutParams();
        // Matches the banner width to the screen and sets the height to a 750:424 ratio.
        param.width = ScreenUtils.getScreenWidth(getActivity());
        // Multiplying before dividing keeps precision in integer math: a 1080-pixel screen gives
        // 1080 * 424 = 457920, and 457920 / 750 = 610.
        param.height = ScreenUtils.getScreenWidth(getActivity()) * 424 / 750;
        mHomeBanner.setLayoutParams(param); //设置宽高参数给

        mGoodsAdapter = new GoodsAdapter(R.layout.item_goods, mGoodList);
        // Sets the footer view the adapter shows while a load-more request is in progress.
        mGoodsAdapter.setLoadMoreView(LoadViewUtil.getLoadMoreIngView());

        mHomeRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mHomeRecycler.setAdapter(mGoodsAdapter);

        // The header is added after setAdapter. From then on, the category grid, banners and
        // notices render as part of the goods list.
        mGoodsAdapter.addHeaderView(mHeadView);

        mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), GoodDetailsActivityImpl.class);
                // Passes the goods_id of the clicked entry, together with a fixed PAGE_TYPE code,
                // to the detail screen.
                intent.putExtra("ID", mGoodList.get(position).getGoods_id());
                intent.putExtra("PAGE_TYPE", 36929);
                startActivity(intent);
            }
        });

        mGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // First shelf. Looping is off, so paging stops at the first and last group. The callback's
        // position is the page index into mGoodList1, and the id of the clicked child picks item
        // 0, 1 or 2 of that page's group.
        mHomeBannerGoods1.setPages(
                new CBViewHolderCreator() {

                    @Override
                    public Holder createHolder(View itemView) {

                        BannerGoodsHolderView holderView = new BannerGoodsHolderView(mHomeBannerGoods1, itemView);
                        holderView.setOnItemChildClickListener(new BannerGoodsHolderView.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(View view, int position) {
                                Intent intent = null;
                                switch (view.getId()) {
                                    case R.id.item_goods_ly1:
                                        intent = new Intent(getActivity(), GoodDetailsActivityImpl.class);
                                        intent.putExtra("ID", mGoodList1.get(position).getmGoodList().get(0).getId());
                                        // A leixin of "0" selects one PAGE_TYPE code, and any
                                        // other value selects the other code.
                                        if (mGoodList1.get(position).getmGoodList().get(0).getLeixin().equals("0")){
                                            intent.putExtra("PAGE_TYPE", 36931);
                                        }else {
                                            intent.putExtra("PAGE_TYPE", 36930);
                                        }

                                        // Logs the clicked item's name through LogUtils.loge.
                                        LogUtils.loge(mGoodList1.get(position).getmGoodList().get(0).getName());
                                        break;
                                    case R.id.item_goods_ly2:
                                        intent = new Intent(getActivity(), GoodDetailsActivityImpl.class);
                                        intent.putExtra("ID", mGoodList1.get(position).getmGoodList().get(1).getId());
                                        if (mGoodList1.get(position).getmGoodList().get(1).getLeixin().equals("0")){
                                            intent.putExtra("PAGE_TYPE", 36931);
                                        }else {
                                            intent.putExtra("PAGE_TYPE", 36930);
                                        }
                                        LogUtils.loge(mGoodList1.get(position).getmGoodList().get(1).getName());
                                        break;
                                    case R.id.item_goods_ly3:
                                        intent = new Intent(getActivity(), GoodDetailsActivityImpl.class);
                                        intent.putExtra("ID", mGoodList1.get(position).getmGoodList().get(2).getId());
                                        if (mGoodList1.get(position).getmGoodList().get(2).getLeixin().equals("0")){
                                            intent.putExtra("PAGE_TYPE", 36931);
                                        }else {
                                            intent.putExtra("PAGE_TYPE", 36930);
                                        }
                                        LogUtils.loge(mGoodList1.get(position).getmGoodList().get(2).getName());
                                        break;
                                }
                                // When the clicked id matches none of the three slots, intent
                                // stays null and nothing is started.
                                if (intent != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                        return holderView;
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_goods_more;
                    }
                }, mGoodList1).setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_main}).setCanLoop(false)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        //设置新品首发的banner
        mHomeBannerGoods2.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {

                        // Same layout and handling as the first shelf, but it reads mGoodList2,
                        // and a leixin of "0" maps to a different PAGE_TYPE code here.
                        BannerGoodsHolderView holderView = new BannerGoodsHolderView(mHomeBannerGoods2, itemView);
                        holderView.setOnItemChildClickListener(new BannerGoodsHolderView.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(View view, int position) {
                                Intent intent = null;
                                switch (view.getId()) {
                                    case R.id.item_goods_ly1:
                                        intent = new Intent(getActivity(), GoodDetailsActivityImpl.class);
                                        intent.putExtra("ID", mGoodList2.get(position).getmGoodList().get(0).getId());
                                        if (mGoodList2.get(position).getmGoodList().get(0).getLeixin().equals("0")){
                                            intent.putExtra("PAGE_TYPE", 36929);
                                        }else {
                                            intent.putExtra("PAGE_TYPE", 36930);
                                        }
                                        LogUtils.loge(mGoodList2.get(position).getmGoodList().get(0).getName());
                                        break;
                                    case R.id.item_goods_ly2:
                                        intent = new Intent(getActivity(), GoodDetailsActivityImpl.class);
                                        intent.putExtra("ID", mGoodList2.get(position).getmGoodList().get(1).getId());
                                        if (mGoodList2.get(position).getmGoodList().get(1).getLeixin().equals("0")){
                                            intent.putExtra("PAGE_TYPE", 36929);
                                        }else {
                                            intent.putExtra("PAGE_TYPE", 36930);
                                        }
                                        LogUtils.loge(mGoodList2.get(position).getmGoodList().get(1).getName());
                                        break;
                                    case R.id.item_goods_ly3:
                                        intent = new Intent(getActivity(), GoodDetailsActivityImpl.class);
                                        intent.putExtra("ID", mGoodList2.get(position).getmGoodList().get(2).getId());
                                        if (mGoodList2.get(position).getmGoodList().get(2).getLeixin().equals("0")){
                                            intent.putExtra("PAGE_TYPE", 36929);
                                        }else {
                                            intent.putExtra("PAGE_TYPE", 36930);
                                        }
                                        LogUtils.loge(mGoodList2.get(position).getmGoodList().get(2).getName());
                                        break;
                                }
                                if (intent != null) {
                                    startActivity(intent);
                                }
                            }
                        });
                        return holderView;

                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_goods_more;
                    }
                }, mGoodList2).setCanLoop(false).setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_main})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        // Increments the page before the request is built, so the next page is requested. The
        // response then sets mPage to the page number the server reports.
        mGoodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                getHomeThebestData();
            }
        });


        // Pull-to-refresh resets paging and reloads every section, not only the goods grid.
        mRefreshView.setColorSchemeColors(getResources().getColor(R.color.default_color));
        mRefreshView.setEnabled(true);
        mRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                initPageData();
            }
        });

        // First data load, made as soon as the views are wired.
        initPageData();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
    }

    /**
     * 初始化网络数据
     */
    private void initPageData() {
        // Sends every request back to back without waiting for any reply. Responses can arrive in
        // any order, and each callback touches only its own list and view.
        getHomePicData();
        getHomeBannerData();
        getHomeCxData();
        getHomeNewData();
        // Must come before getHomeThebestData: the request reads mPage when it builds its
        // parameters, and the callback clears old goods only when mPage is 1.
        mPage = 1;
        getHomeThebestData();
        getHomeNoteData();
        getHomeTopPicData();
    }


    /**
     * Each case either builds an Intent or, for the first top image, posts an EventBus message.
     * The final null check starts an activity only when an Intent was built, so an unmatched id
     * does nothing.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.search_ly:
                intent = new Intent(getActivity(), SearchActivityImpl.class);
                break;
            case R.id.home_goods_more_tv1:
                intent = new Intent(getActivity(), SearchGoodsListActivityImpl.class);
                intent.putExtra("PAGE_TYPE", 36900);
                break;
            case R.id.home_goods_more_tv2:
                intent = new Intent(getActivity(), SearchGoodsListActivityImpl.class);
                intent.putExtra("PAGE_TYPE", 36899);
                break;
            case R.id.home_top_img1:
                // Posts MiEventMessage(1300, 1) on the default EventBus for whatever subscriber
                // handles it. No activity is opened here.
                EventBus.getDefault().post(new MiEventMessage(1300, 1));
                break;
            case R.id.home_top_img2:
                intent = new Intent(getActivity(), GroupListActivity.class);
                break;
            case R.id.home_top_img3:
                intent = new Intent(getActivity(), SalesSecondsKillActivity.class);
                break;
            case R.id.home_top_img4:
                intent = new Intent(getActivity(), SalesBargainingActivity.class);
                break;
            case R.id.home_top_img5:
                intent = new Intent(getActivity(), OpenToBookingActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Supplies the presenter instance through BaseFragment's createPersenter hook.
     */
    @Override
    protected HomeFragmentPresenterImpl createPersenter() {
        return new HomeFragmentPresenterImpl();
    }


    @Override
    public void startLoading() {
        showLoading();
    }

    /**
     * Hides the loading indicator, stops the refresh spinner, and tells the adapter either that
     * all pages are loaded or that this load-more finished, according to mEnd.
     */
    @Override
    public void stopLoading() {
        hineLoading();
        mRefreshView.setRefreshing(false);
        if (mEnd) {
            mGoodsAdapter.loadMoreEnd();
        } else {
            mGoodsAdapter.loadMoreComplete();
        }
    }

    /**
     * Any exception thrown by showShortToast is printed and not passed on to the caller.
     */
    @Override
    public void showToast(String message) {
        try {
            showShortToast(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts true, so a stopLoading call before any goods response reports the list as fully
     * loaded. After that, each goods response sets it by comparing the returned page with the
     * returned count.
     */
    private boolean mEnd = true;

    private ArrayList<HomeNotesBean.DataBean> mNoteList = new ArrayList<>();

    /**
     * 广告
     */
    private void getHomePicData() {
        // Every request follows the same pattern: a new parameter map whose "act" value names the
        // section, a showLoading call, and a GET to "index.php?" whose callback parses into the
        // given bean class.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "guanggao");
        // Each request shows the loading indicator. In this file only the goods response calls
        // stopLoading, which hides it.
        showLoading();
        MiSendRequestOkHttp.sendGet(null, params, "index.php?", 0, new MyOkHttpCallBack<HomePicBean>(this, HomePicBean.class) {
            @Override
            protected void onSuccess(HomePicBean data) {
                // The ad response stops the pull-to-refresh spinner, and so does stopLoading.
                mRefreshView.setRefreshing(false);
                mDataListZhibo.clear();
                mDataListZhibo.addAll(data.getData().getZhibo());
                mDataListHuoDong.clear();
                mDataListHuoDong.addAll(data.getData().getHuodong());
                // Only the first "zhibo" entry is used, and only if the list is not empty.
                if (mDataListZhibo.size() > 0) {
                    MiLoadImageUtil.loadImage(getActivity(), mDataListZhibo.get(0).getImage(), mHomeTopImg1);
                }

                // Matches each "huodong" entry's ad id string to one of images 2 to 5. Ids outside
                // the four cases are ignored, and a later entry with the same id replaces the
                // picture set by an earlier one.
                for (HomePicBean.DataBean.HuodongBean bean1 : mDataListHuoDong) {
                    switch (bean1.getAd_id()) {
                        case "57":
                            MiLoadImageUtil.loadImage(getActivity(), bean1.getImage(), mHomeTopImg5);
                            break;
                        case "59":
                            MiLoadImageUtil.loadImage(getActivity(), bean1.getImage(), mHomeTopImg3);
                            break;
                        case "60":
                            MiLoadImageUtil.loadImage(getActivity(), bean1.getImage(), mHomeTopImg2);
                            break;
                        case "58":
                            MiLoadImageUtil.loadImage(getActivity(), bean1.getImage(), mHomeTopImg4);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 轮播图
     */
    private void getHomeBannerData() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "ad");
        showLoading();
        MiSendRequestOkHttp.sendGet(null, params, "index.php?", 0, new MyOkHttpCallBack<HomeBannerBean>(this, HomeBannerBean.class) {
            @Override
            protected void onSuccess(HomeBannerBean data) {
                mTopBannerDataList.clear();
                mTopBannerDataList.addAll(data.getData());
                // The banner reads the refilled shared list once it is notified.
                mHomeBanner.notifyDataSetChanged();
            }
        });
    }

    /**
     * 疯抢商品
     */
    private void getHomeCxData() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "cx");
        showLoading();
        MiSendRequestOkHttp.sendGet(null, params, "index.php?", 0, new MyOkHttpCallBack<HomeCxBean>(this, HomeCxBean.class) {
            @Override
            protected void onSuccess(HomeCxBean data) {
                // Splits the flat list into pages of three, with a shorter last page. For 7 items:
                // flag is 1 and count is 6, so the loop makes [0,1,2] and [3,4,5], then [6] is
                // added alone, giving 3 pages. For 5 items: flag is 2 and count is 3, giving
                // [0,1,2] and then [3,4]. An empty response leaves the list empty.
                mGoodList1.clear();
                List<HomeCxBean.DataBean> dataList = data.getData();

                int size = dataList.size();
                // count always ends up as size minus flag, the largest multiple of three not above
                // size, so the loop's i + 2 index stays in range.
                int flag = size % 3;
                int count = 0;
                if (flag == 0) {
                    count = size;
                } else if (flag == 1) {
                    count = size - 1;
                } else {
                    count = size - 2;
                }

                for (int i = 0; i < count; i += 3) {
                    ArrayList<HomeCxBean.DataBean> list = new ArrayList<>();
                    list.add(dataList.get(i));
                    list.add(dataList.get(i + 1));
                    list.add(dataList.get(i + 2));
                    HomeGoodsBean goodsBean = new HomeGoodsBean();
                    goodsBean.setmGoodList(list);
                    mGoodList1.add(goodsBean);
                }

                // Leftover items go on one extra page of one or two goods. The click handlers
                // still read the slot matching the clicked child id.
                if (flag == 1) {
                    ArrayList<HomeCxBean.DataBean> list = new ArrayList<>();
                    list.add(dataList.get(size - 1));
                    HomeGoodsBean goodsBean = new HomeGoodsBean();
                    goodsBean.setmGoodList(list);
                    mGoodList1.add(goodsBean);
                } else if (flag == 2) {
                    ArrayList<HomeCxBean.DataBean> list = new ArrayList<>();
                    list.add(dataList.get(size - 2));
                    list.add(dataList.get(size - 1));
                    HomeGoodsBean goodsBean = new HomeGoodsBean();
                    goodsBean.setmGoodList(list);
                    mGoodList1.add(goodsBean);
                }

                mHomeBannerGoods1.notifyDataSetChanged();
            }
        });
    }

    /**
     * 新品首发
     */
    private void getHomeNewData() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "new");
        showLoading();
        MiSendRequestOkHttp.sendGet(null, params, "index.php?", 0, new MyOkHttpCallBack<HomeCxBean>(this, HomeCxBean.class) {
            @Override
            protected void onSuccess(HomeCxBean data) {
                // Same grouping into pages of three as getHomeCxData, written into mGoodList2 for
                // the second shelf.
                mGoodList2.clear();
                List<HomeCxBean.DataBean> dataList = data.getData();

                int size = dataList.size();
                int flag = size % 3;
                int count = 0;
                if (flag == 0) {
                    count = size;
                } else if (flag == 1) {
                    count = size - 1;
                } else {
                    count = size - 2;
                }

                for (int i = 0; i < count; i += 3) {
                    ArrayList<HomeCxBean.DataBean> list = new ArrayList<>();
                    list.add(dataList.get(i));
                    list.add(dataList.get(i + 1));
                    list.add(dataList.get(i + 2));
                    HomeGoodsBean goodsBean = new HomeGoodsBean();
                    goodsBean.setmGoodList(list);
                    mGoodList2.add(goodsBean);
                }

                if (flag == 1) {
                    ArrayList<HomeCxBean.DataBean> list = new ArrayList<>();
                    list.add(dataList.get(size - 1));
                    HomeGoodsBean goodsBean = new HomeGoodsBean();
                    goodsBean.setmGoodList(list);
                    mGoodList2.add(goodsBean);
                } else if (flag == 2) {
                    ArrayList<HomeCxBean.DataBean> list = new ArrayList<>();
                    list.add(dataList.get(size - 2));
                    list.add(dataList.get(size - 1));
                    HomeGoodsBean goodsBean = new HomeGoodsBean();
                    goodsBean.setmGoodList(list);
                    mGoodList2.add(goodsBean);
                }

                // Notifies the second shelf, which reads mGoodList2 through its page holders.
                mHomeBannerGoods2.notifyDataSetChanged();
            }
        });
    }

    /**
     * 商品
     */
    private void getHomeThebestData() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "thebest");
        // Sent as the current page. Load-more has already incremented mPage before this runs.
        params.put("page", mPage);
        showLoading();
        MiSendRequestOkHttp.sendGet(null, params, "index.php?", 0, new MyOkHttpCallBack<HomeThebestBean>(this, HomeThebestBean.class) {
            @Override
            protected void onSuccess(HomeThebestBean data) {
                // Page 1 replaces the grid contents, and any later page appends to what is already
                // shown.
                if (mPage == 1) {
                    mGoodList.clear();
                }
                mGoodList.addAll(data.getData().getInfo());
                // The server's page field arrives as a string. Integer.parseInt throws
                // NumberFormatException if it is not a whole number.
                mPage = Integer.parseInt(data.getData().getPage());
                mGoodsAdapter.notifyDataSetChanged();
                // Example: page "3" with count 3 sets mEnd true, so stopLoading calls loadMoreEnd.
                // Page "2" with count 3 sets it false, so loading more stays enabled.
                if (Integer.parseInt(data.getData().getPage()) >= data.getData().getCount()) {
                    mEnd = true;
                } else {
                    mEnd = false;
                }
                // This is the only place in the file that calls stopLoading. It runs after mEnd is
                // set, so the adapter gets the current value.
                stopLoading();
            }
        });
    }

    /**
     * 最新公告
     */
    private void getHomeNoteData() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "gonggao");
        showLoading();
        MiSendRequestOkHttp.sendGet(null, params, "index.php?", 0, new MyOkHttpCallBack<HomeNotesBean>(this, HomeNotesBean.class) {
            @Override
            protected void onSuccess(HomeNotesBean data) {
                // An empty notice response leaves the previous notices in place.
                if (data.getData().size() > 0) {
                    mNoteList.clear();
                    mNoteList.addAll(data.getData());
                    // Clears the old notice views first so that a refresh does not show each
                    // notice twice.
                    mViewFlipper.removeAllViews();
                    for (int i = 0; i < mNoteList.size(); i++) {
                        // Each click listener captures its own final bean, so every notice view
                        // opens its own article by article_id.
                        final HomeNotesBean.DataBean dataBean = mNoteList.get(i);
                        TextView textView = (TextView) getLayoutInflater().inflate(R.layout.include_home_notice, null);
                        textView.setText(dataBean.getTitle());
                        textView.setTag(i);
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intentNew = new Intent(getActivity(), NewDetailsActivityImpl.class);
                                intentNew.putExtra("ID", dataBean.getArticle_id());
                                startActivity(intentNew);
                            }
                        });
                        mViewFlipper.addView(textView);
                    }
                }
            }
        });
    }

    /**
     * 首页顶部分类
     */
    private void getHomeTopPicData() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("act", "yx_ad");
        showLoading();
        MiSendRequestOkHttp.sendGet(null, params, "index.php?", 0, new MyOkHttpCallBack<HomeMenuBean>(this, HomeMenuBean.class) {
            @Override
            protected void onSuccess(HomeMenuBean data) {
                // Guards against a null response before the logo and menu are read. It does not
                // check what getData returns.
                if (data != null) {
                    // Loads the logo into the top-left image, then refills the menu list that the
                    // category grid shares.
                    MiLoadImageUtil.loadImage(getActivity(), data.getData().getLogo(), mHomeTopLeft);
                    mMenuList.clear();
                    mMenuList.addAll(data.getData().getCate_arr());
                    mHomeMenuAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Stops the flipper's timer, drops its notice views and nulls the field. The null check keeps
     * a second call from failing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewFlipper != null) {
            mViewFlipper.stopFlipping();
            mViewFlipper.removeAllViews();
            mViewFlipper = null;
        }
    }
}
