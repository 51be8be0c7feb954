/*
 * The user's personal-center screen. It gates every tap behind a stored login flag and, on each
 * resume while logged in, fetches user-center data to fill in the profile header, the balance and
 * four order-count badges. Taps open detail activities, or a shared tabbed activity whose bundle
 * describes its titles, pages and start page. A separate live-streaming path checks runtime
 * permissions, then requests a push address and opens the create-live screen with it. The views
 * found in initView are shared state that the network callbacks write to later, so initView must
 * run before onResume triggers a fetch.
 */
package com.mi.shoppingmall.ui.main.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiPremissionDialog;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BaseFragment;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.StringBean;
import com.mi.shoppingmall.bean.UserDataBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.main.MineFragmentPresenterImpl;
import com.mi.shoppingmall.ui.live.CreateLiveActivity;
import com.mi.shoppingmall.ui.live.ReadyToLiveActivity;
import com.mi.shoppingmall.ui.login.LoginActivity;
import com.mi.shoppingmall.ui.main.ServiceActivity;
import com.mi.shoppingmall.ui.main.TabFragmentDetailsActivity;
import com.mi.shoppingmall.ui.mine.MineApplyRecordActivity;
import com.mi.shoppingmall.ui.mine.MineBalanceActivity;
import com.mi.shoppingmall.ui.mine.MineCouponListActivity;
import com.mi.shoppingmall.ui.mine.MineIntegralShopActivity;
import com.mi.shoppingmall.ui.mine.MineIntegralSubsidiaryActivity;
import com.mi.shoppingmall.ui.mine.MineMessageListActivity;
import com.mi.shoppingmall.ui.mine.MineOpenToBookingActivity;
import com.mi.shoppingmall.ui.mine.MinePurchaseQualificationActivity;
import com.mi.shoppingmall.ui.mine.MineRecommendedActivity;
import com.mi.shoppingmall.ui.mine.MineSalesBargainingActivity;
import com.mi.shoppingmall.ui.mine.MineSalesGroupActivity;
import com.mi.shoppingmall.ui.mine.MineTopDownOnLineActivity;
import com.mi.shoppingmall.ui.mine.MineTopUpOnLineActivity;
import com.mi.shoppingmall.ui.mine.SettingActivity;
import com.mi.shoppingmall.util.AppLanguage;
import com.mi.shoppingmall.util.TabUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import pub.devrel.easypermissions.EasyPermissions;

import q.rorbin.badgeview.QBadgeView;

/**
 * Acts as its own view interface, click listener and EasyPermissions callback target, so the base
 * class, the network callbacks and the permission library all report back to this one object.
 */
public class MineFragmentImpl extends BaseFragment<MineFragment, MineFragmentPresenterImpl> implements MineFragment, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private ImageView mMineSetImg;
    private ImageView mMineHeadImg;
    private TextView mMineUserName;
    private TextView mMineUserLeven;
    private TextView mMineAllOrderTv;
    private LinearLayout mMineUnPayLy;
    private LinearLayout mMineUnDeliveryLy;
    private LinearLayout mMineUnGoodsLy;
    private LinearLayout mMineUnEvaluationLy;
    private LinearLayout mMineReturnGoodsLy;
    private TextView mMineAllAssetsTv;
    private LinearLayout mMineTopUpLy;
    private LinearLayout mMineApplyRecordLy;
    private LinearLayout mMineWithdrawalLy;
    private LinearLayout mMineIntegralSubsidiaryLy;
    private TextView mMineAllSalesPromotionTv;
    private LinearLayout mMinePhoneOpenToBookingLy;
    private LinearLayout mMineMySalesBargainingLy;
    private LinearLayout mMineSalesSecondsKillLy;
    private LinearLayout mMineMySalesGroupLy;
    private LinearLayout mMineIntegralShopLy;
    private LinearLayout mMineMyCouponsLy;
    private LinearLayout mMineBaskSingleLy;
    private LinearLayout mMineCollectionLy;
    private LinearLayout mMinePurchaseQualificationLy;
    private LinearLayout mMineMyRecommendedLy;
    private LinearLayout mMineMyMessageLy;
    private LinearLayout mMyCustomerServiceLy;
    private LinearLayout mMyCreateLiveLy;

    /**
     * One badge per pending-order row (unpaid, awaiting shipment, awaiting receipt, awaiting
     * review); each is bound to its row in initView and updated from the order counts in the
     * user-center response.
     */
    private QBadgeView mUnPayBadgeView, mUnDeliveryLyBadgeView, mUnGoodsLyBadgeView, mUnEvaluationLyBadgeView;

    private ArrayList<TextView> textViews = new ArrayList<>();

    /**
     * Returns the single instance created lazily by the static holder class at the bottom, so
     * every caller shares one fragment object; the permission dialog also receives this instance.
     */
    public static MineFragmentImpl getInstance() {
        return MineFragmentImplHolder.mMineFragmentImpl;
    }

    @Override
    protected Object setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Looks up every header, order, asset, promotion and service view in the inflated
        // fragment_mine layout; the casts assume the layout's view types match these fields.
        mMineSetImg = (ImageView) view.findViewById(R.id.mine_set_img);
        mMineHeadImg = (ImageView) view.findViewById(R.id.mine_head_img);
        mMineUserName = (TextView) view.findViewById(R.id.mine_user_name);
        mMineUserLeven = (TextView) view.findViewById(R.id.mine_user_leven);
        mMineAllOrderTv = (TextView) view.findViewById(R.id.mine_all_order_tv);
        mMineUnPayLy = (LinearLayout) view.findViewById(R.id.mine_un_pay_ly);
        mMineUnDeliveryLy = (LinearLayout) view.findViewById(R.id.mine_un_delivery_ly);
        mMineUnGoodsLy = (LinearLayout) view.findViewById(R.id.mine_un_goods_ly);
        mMineUnEvaluationLy = (LinearLayout) view.findViewById(R.id.mine_un_evaluation_ly);
        mMineReturnGoodsLy = (LinearLayout) view.findViewById(R.id.mine_return_goods_ly);
        mMineAllAssetsTv = (TextView) view.findViewById(R.id.mine_all_assets_tv);
        mMineTopUpLy = (LinearLayout) view.findViewById(R.id.mine_top_up_ly);
        mMineApplyRecordLy = (LinearLayout) view.findViewById(R.id.mine_apply_record_ly);
        mMineWithdrawalLy = (LinearLayout) view.findViewById(R.id.mine_withdrawal_ly);
        mMineIntegralSubsidiaryLy = (LinearLayout) view.findViewById(R.id.mine_integral_subsidiary_ly);
        mMineAllSalesPromotionTv = (TextView) view.findViewById(R.id.mine_all_sales_promotion_tv);
        mMinePhoneOpenToBookingLy = (LinearLayout) view.findViewById(R.id.mine_phone_open_to_booking_ly);
        mMineMySalesBargainingLy = (LinearLayout) view.findViewById(R.id.mine_my_sales_bargaining_ly);
        mMineSalesSecondsKillLy = (LinearLayout) view.findViewById(R.id.mine_sales_seconds_kill_ly);
        mMineMySalesGroupLy = (LinearLayout) view.findViewById(R.id.mine_my_sales_group_ly);
        mMineIntegralShopLy = (LinearLayout) view.findViewById(R.id.mine_integral_shop_ly);
        mMineMyCouponsLy = (LinearLayout) view.findViewById(R.id.mine_my_coupons_ly);
        mMineBaskSingleLy = (LinearLayout) view.findViewById(R.id.mine_bask_single_ly);
        mMineCollectionLy = (LinearLayout) view.findViewById(R.id.mine_collection_ly);
        mMinePurchaseQualificationLy = (LinearLayout) view.findViewById(R.id.mine_purchase_qualification_ly);
        mMineMyRecommendedLy = (LinearLayout) view.findViewById(R.id.mine_my_recommended_ly);
        mMineMyMessageLy = (LinearLayout) view.findViewById(R.id.mine_my_message_ly);
        mMyCustomerServiceLy = (LinearLayout) view.findViewById(R.id.my_customer_service_ly);
        mMyCreateLiveLy = (LinearLayout) view.findViewById(R.id.my_create_live_ly);

        // The head image and the level label get no listener here, so their cases in onClick are
        // not reached through these registrations.
        mMineSetImg.setOnClickListener(this);
        mMineAllOrderTv.setOnClickListener(this);
        mMineUnPayLy.setOnClickListener(this);
        mMineUnDeliveryLy.setOnClickListener(this);
        mMineUnGoodsLy.setOnClickListener(this);
        mMineUnEvaluationLy.setOnClickListener(this);
        mMineReturnGoodsLy.setOnClickListener(this);
        mMineAllAssetsTv.setOnClickListener(this);
        mMineTopUpLy.setOnClickListener(this);
        mMineApplyRecordLy.setOnClickListener(this);
        mMineWithdrawalLy.setOnClickListener(this);
        mMineIntegralSubsidiaryLy.setOnClickListener(this);
        mMineMyCouponsLy.setOnClickListener(this);
        mMinePhoneOpenToBookingLy.setOnClickListener(this);
        mMineBaskSingleLy.setOnClickListener(this);
        mMineCollectionLy.setOnClickListener(this);
        mMinePurchaseQualificationLy.setOnClickListener(this);
        mMineMyRecommendedLy.setOnClickListener(this);
        mMineMyMessageLy.setOnClickListener(this);
        mMyCustomerServiceLy.setOnClickListener(this);
        mMineAllSalesPromotionTv.setOnClickListener(this);
        mMinePhoneOpenToBookingLy.setOnClickListener(this);
        mMineMySalesBargainingLy.setOnClickListener(this);
        mMineSalesSecondsKillLy.setOnClickListener(this);
        mMineMySalesGroupLy.setOnClickListener(this);
        mMineIntegralShopLy.setOnClickListener(this);
        mMyCreateLiveLy.setOnClickListener(this);

        // Each badge is created against the host activity and attached to its row; the activity
        // must exist at this point, so this runs only once the fragment is attached.
        mUnPayBadgeView = new QBadgeView(getActivity());
        mUnPayBadgeView.bindTarget(mMineUnPayLy);
        mUnDeliveryLyBadgeView = new QBadgeView(getActivity());
        mUnDeliveryLyBadgeView.bindTarget(mMineUnDeliveryLy);
        mUnGoodsLyBadgeView = new QBadgeView(getActivity());
        mUnGoodsLyBadgeView.bindTarget(mMineUnGoodsLy);
        mUnEvaluationLyBadgeView = new QBadgeView(getActivity());
        mUnEvaluationLyBadgeView.bindTarget(mMineUnEvaluationLy);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Checked before the switch, so a logged-out user who taps any registered view is sent to
        // the login screen and nothing else happens; the flag defaults to false when it has never
        // been stored.
        if (!PreferenceUtils.getBoolean("IS_LOGIN", false)) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        Intent intent = null;
        // Each case either returns after launching a tabbed screen through toOrderTab, or leaves
        // an intent for the shared start at the end; cases that leave intent null launch nothing.
        switch (v.getId()) {
            case R.id.mine_all_order_tv://全部订单
                //跳转TabActivity
                toOrderTab(0, 0);
                return;
            case R.id.mine_set_img://设置
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.mine_head_img://头像
                break;
            case R.id.mine_user_leven:
                break;
            case R.id.mine_all_assets_tv://总资产
                intent = new Intent(getActivity(), MineBalanceActivity.class);
                break;
            case R.id.mine_top_up_ly://充值
                intent = new Intent(getActivity(), MineTopUpOnLineActivity.class);
                break;
            case R.id.mine_apply_record_ly://申请记录

                intent = new Intent(getActivity(), MineApplyRecordActivity.class);
                break;
            case R.id.mine_withdrawal_ly://提现
                intent = new Intent(getActivity(), MineTopDownOnLineActivity.class);
                break;
            case R.id.mine_integral_subsidiary_ly://积分明细
                intent = new Intent(getActivity(), MineIntegralSubsidiaryActivity.class);
                break;
            case R.id.mine_phone_open_to_booking_ly://手机开售预约
                intent = new Intent(getActivity(), MineOpenToBookingActivity.class);
                break;
            case R.id.mine_my_sales_bargaining_ly://我的销售砍价
                intent = new Intent(getActivity(), MineSalesBargainingActivity.class);
                break;
            case R.id.mine_sales_seconds_kill_ly://销售秒杀
                //个人中心销售活动
                toOrderTab(1, 0);
                return;
            case R.id.mine_my_sales_group_ly://我的销售拼团
                intent = new Intent(getActivity(), MineSalesGroupActivity.class);
                break;
            case R.id.mine_integral_shop_ly://积分商店
                intent = new Intent(getActivity(), MineIntegralShopActivity.class);
                break;
            case R.id.mine_my_coupons_ly://我的优惠券
                intent = new Intent(getActivity(), MineCouponListActivity.class);
                break;
            case R.id.mine_un_pay_ly://未付款
                //跳转TabActivity
                toOrderTab(0, 1);
                return;
            case R.id.mine_un_delivery_ly://待发货
                //跳转TabActivity
                toOrderTab(0, 2);
                return;

            case R.id.mine_un_goods_ly://待收货
                //跳转TabActivity
                toOrderTab(0, 3);
                return;
            case R.id.mine_un_evaluation_ly://待评论
                //跳转TabActivity
                toOrderTab(0, 4);
                return;
            case R.id.mine_return_goods_ly://退货
                //个人中心退货订单页面
                intent = new Intent(getActivity(), TabFragmentDetailsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.return_goods));
                bundle.putInt("selectPage", 0);
                ArrayList<String> titles = new ArrayList<>();
                titles.addAll(TabUtil.getReturnOrderTitle(getActivity()));
                bundle.putSerializable("titles", titles);
                bundle.putSerializable("fragments", TabUtil.getReturnOrderPage());
                intent.putExtra("bundle", bundle);
                break;

            case R.id.mine_bask_single_ly://评论单
                //tab
                intent = new Intent(getActivity(), TabFragmentDetailsActivity.class);
                // The bundle and titles variables declared in the return case are reused here,
                // which works because switch cases share one scope; this case and the collection
                // case put no selectPage, leaving the start page to the receiving activity's
                // default.
                bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.mine_evaluation));
                titles = new ArrayList<>();
                titles.addAll(TabUtil.getEvaluationTitle(getActivity()));
                bundle.putSerializable("titles", titles);
                bundle.putSerializable("fragments", TabUtil.getEvaluationPage());
                intent.putExtra("bundle", bundle);
                break;
            case R.id.mine_collection_ly://收藏
                //tab
                intent = new Intent(getActivity(), TabFragmentDetailsActivity.class);
                bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.mine_collection));
                titles = new ArrayList<>();
                titles.addAll(TabUtil.getCollectionTitle(getActivity()));
                bundle.putSerializable("titles", titles);
                bundle.putSerializable("fragments", TabUtil.getCollectionPage());
                intent.putExtra("bundle", bundle);
                break;
            case R.id.mine_purchase_qualification_ly://认购资格
                intent = new Intent(getActivity(), MinePurchaseQualificationActivity.class);
                break;

            case R.id.mine_my_recommended_ly://我的推荐
                intent = new Intent(getActivity(), MineRecommendedActivity.class);
                break;
            case R.id.mine_my_message_ly://我的消息
                intent = new Intent(getActivity(), MineMessageListActivity.class);
                break;
            case R.id.my_customer_service_ly://联系客服/用户反馈
                intent = new Intent(getActivity(), ServiceActivity.class);
                // PAGE_TYPE 3 tells ServiceActivity which page variant to show; the meaning of the
                // value is defined by that activity.
                intent.putExtra("PAGE_TYPE", 3);
                break;
            case R.id.my_create_live_ly:
                // Opens the live preparation screen directly; the permission check and
                // push-address request further down are a separate path that ends in
                // CreateLiveActivity.
                intent = new Intent(getActivity(), ReadyToLiveActivity.class);
                break;
            default:
                break;
        }
        // Only the cases that set an intent and broke out of the switch get here with a non-null
        // intent.
        if (intent != null) {
            startActivity(intent);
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
    public void showToast(String text) {
        showShortToast(text);
    }

    @Override
    protected MineFragmentPresenterImpl createPersenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including a return from the login screen, so the header and
        // badges reflect the latest server state.
        if (PreferenceUtils.getBoolean("IS_LOGIN", false)) {
            getUserData();
        }
    }

    private void getUserData() {
        // Unlike onClick and onResume this read defaults to true, so an unset flag does not block
        // the request here; onResume already gates the call with a false default.
        boolean isLogin = PreferenceUtils.getBoolean("IS_LOGIN", true);
        if (!isLogin) {
            return;
        }
        // The form fields and shared headers go through MiSendRequestOkHttp as a POST to user.php
        // with act=user_center; MyOkHttpCallBack parses the reply into UserDataBean and calls
        // onSuccess with it.
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act", "user_center");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "user.php?", 0, new MyOkHttpCallBack<UserDataBean>(this, UserDataBean.class) {
            @Override
            protected void onSuccess(UserDataBean bean) {
                // A response without a data object leaves the current header and badges unchanged.
                UserDataBean.DataBean data = bean.getData();
                if(data == null){
                    return;
                }
                UserDataBean.DataBean.UserInfoBean user_info = data.getUser_info();
                UserDataBean.DataBean.OrderInfoBean order_info = data.getOrder_info();
                if (user_info != null) {
                    // The head image URL and user name are cached in preferences as well as shown,
                    // so other screens can read them without a new request.
                    PreferenceUtils.setString("USER_IMG", user_info.getHeadimg());
                    PreferenceUtils.setString("USER_NAME", user_info.getUser_name());
                    MiLoadImageUtil.loadImageCircle(getActivity(), user_info.getHeadimg(), mMineHeadImg);
                    mMineUserName.setText(user_info.getUser_name());
                    mMineUserLeven.setText(user_info.getRank_name());
                    // The balance is shown as the raw server string with a yuan sign prefix, with
                    // no number formatting applied.
                    mMineAllAssetsTv.setText("¥" + user_info.getUser_money());
                    mMineUserLeven.setVisibility(View.VISIBLE);
                }
                if (order_info != null) {
                    // Each count arrives as a string and is parsed and capped inside setBadgeView.
                    setBadgeView(order_info.getAwait_pay(), mUnPayBadgeView);
                    setBadgeView(order_info.getAwait_ship(), mUnDeliveryLyBadgeView);
                    setBadgeView(order_info.getAwait_receipt(), mUnGoodsLyBadgeView);
                    setBadgeView(order_info.getAwait_comment(), mUnEvaluationLyBadgeView);
                }
            }
        });
    }

    /**
     * Parses the server count and shows it on the badge, capped at 99: "150" shows 99, "7" shows
     * 7, and a null or non-numeric value such as "abc" throws during parsing and falls back to 0.
     */
    private void setBadgeView(String badgeText, QBadgeView badgeView) {
        try {
            int badgeNum = Integer.parseInt(badgeText);
            if (badgeNum > 99) {
                badgeView.setBadgeNumber(99);
            } else {
                badgeView.setBadgeNumber(badgeNum);
            }
        }catch (Exception e){
            badgeView.setBadgeNumber(0);
        }

        // The stored language defaults to Chinese when unset; for Chinese the badge sits at the
        // top end of its row, for any other language at the top start.
        if (PreferenceUtils.getString("multi_language", AppLanguage.CHINESE.getShowLanguageText()).equals(AppLanguage.CHINESE.getShowLanguageText())) {
            badgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        } else {
            badgeView.setBadgeGravity(Gravity.START | Gravity.TOP);
        }
    }

    /****
     * 跳转TabActivity
     *@param act_id 0 订单 1 秒杀
     *@param page 页
     */
    private void toOrderTab(int act_id, int page) {
        // Both the order screen and the seconds-kill screen use the same order titles and page
        // fragments; they differ only in the title string and the ORDER_LIST_TYPE value handed to
        // the pages.
        Intent intent = new Intent(getActivity(), TabFragmentDetailsActivity.class);
        Bundle bundle = new Bundle();
        // Any act_id other than 0 selects the seconds-kill title, not only 1.
        bundle.putString("title", getResources().getString(act_id == 0 ? R.string.my_order : R.string.my_sales_seconds_kill));
        bundle.putInt("selectPage", page);
        ArrayList<String> titles = new ArrayList<>();
        titles.addAll(TabUtil.getOrderTitle(getActivity()));
        bundle.putSerializable("titles", titles);
        bundle.putSerializable("fragments", TabUtil.getOrderPage());
        // A single bundle is placed in the bundles list and carries act_id as a string; for
        // example toOrderTab(0, 2) opens the order title on page 2 with ORDER_LIST_TYPE "0".
        ArrayList<Bundle> mBundles = new ArrayList<>();
        Bundle bundle1 = new Bundle();
        bundle1.putString("ORDER_LIST_TYPE", "" + act_id);
        mBundles.add(bundle1);
        bundle.putSerializable("bundles", mBundles);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Holds the most recent push address from the publishDomain request; it starts empty and is
     * overwritten on each successful reply.
     */
    private String mLiveUrl = "";

    /**
     * 获取推流地址并进入创建直播页面
     */
    private void getData() {
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act", "publishDomain");
        // Posts act=publishDomain to livebroadcast.php; the parsed StringBean's data field is
        // taken as the push address.
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), map, "livebroadcast.php", 0, new MyOkHttpCallBack<StringBean>(this, StringBean.class) {
            @Override
            protected void onSuccess(StringBean bean) {
                // The create-live screen is opened only from this success callback, so it always
                // receives the address just fetched.
                mLiveUrl = bean.getData();
                Intent mIntent = new Intent(getActivity(), CreateLiveActivity.class);
                mIntent.putExtra("PUSH_URL", mLiveUrl);
                startActivity(mIntent);
            }
        });
    }

    /**
     * 21 is the request code for the runtime permission request and is matched in both permission
     * callbacks; 22 is passed to the settings dialog so its result can be told apart.
     */
    int PERMISSION_CODE = 21;
    int PERMISSION_SETTING_CODE = 22;

    //申请权限
    String[] permission = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this fragment with the split lists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Results for other request codes are ignored, and an empty grant list stops here before
        // any lookup.
        if (requestCode == PERMISSION_CODE) {
            if (perms == null || perms.size() == 0) {
                return;
            }
            //权限成功
            if (perms.contains(permission[0]) && perms.contains(permission[1]) && perms.contains(permission[2])) {
                getData();

            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial under this request code shows the permission-settings dialog with the
        // live-permission message, targeting the shared singleton instance.
        if (requestCode == PERMISSION_CODE) {
            //展开一个设置权限的Dialog
            MiPremissionDialog.showPermissionDialog(getInstance(), getResources().getString(R.string.public_live_permission), PERMISSION_SETTING_CODE);
        }
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // Runtime permissions exist from API 23; on earlier releases they are granted at install,
        // so the push address is fetched directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (EasyPermissions.hasPermissions(getActivity(), permission)) {
                getData();
            } else {
                // When EasyPermissions reports a permission as already denied, the settings dialog
                // is shown instead of asking again.
                if (EasyPermissions.somePermissionDenied(getActivity(), permission)) {
                    //展开一个设置权限的Dialog
                    MiPremissionDialog.showPermissionDialog(getInstance(), getResources().getString(R.string.public_live_permission), PERMISSION_SETTING_CODE);
                } else {
                    // Asks for all four permissions with the live explanation text; the answer
                    // comes back through onRequestPermissionsResult under request code 21.
                    EasyPermissions.requestPermissions(getActivity(), getResources().getString(R.string.public_live_details),
                            PERMISSION_CODE, permission);
                }
            }
        } else {
            getData();
        }
    }

    /**
     * The JVM runs the holder's static initializer only on first access, so the instance is
     * created lazily on the first getInstance call, and class initialization makes that creation
     * thread-safe.
     */
    private static final class MineFragmentImplHolder {
        private static final MineFragmentImpl mMineFragmentImpl = new MineFragmentImpl();
    }
}
