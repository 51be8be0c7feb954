/*
 * Shows the signed-in user's referral page, with an HTML earnings description, a table of dividend
 * rules and up to three rows of referred-member totals, and lets the user share a referral.
 * initView binds every view, attaches the rules adapter to mDataList and then calls getData, whose
 * single GET to share.php fills all of these views and stores the share payload. The QQ and WeChat
 * icons both route through share, which only has data to pass once that response has arrived. No
 * presenter is created; the network call is made directly from the activity.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.mine.MineRulesAdapter;
import com.mi.shoppingmall.bean.RecommendBean;
import com.mi.shoppingmall.bean.ShareBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.util.ShareUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 我的推荐
 */
public class MineRecommendedActivity extends ShopBaseActivity implements BaseView, View.OnClickListener {


    private ImageView mShareTypeQqImg, mShareTypeWechatImg;
    private RecyclerView mRulesRecy;
    private TextView mEarningsDescribeTv;
    private WebView mEarningsDescribeWebView;
    /**
     * The same list instance is handed to the adapter in initView, so the response handler changes
     * rows by editing this list and calling notifyDataSetChanged.
     */
    private ArrayList<RecommendBean.DataBean.GuizeBean> mDataList = new ArrayList<>();
    private MineRulesAdapter mineRulesAdapter;
    private TextView mMyRecommendedUserLvTv1, mMyRecommendedUserLvTv2, mMyRecommendedUserLvTv3;
    private TextView mMyRecommendedUserNumberTv1, mMyRecommendedUserNumberTv2, mMyRecommendedUserNumberTv3;
    private TextView mMyRecommendedUserScoreTv1, mMyRecommendedUserScoreTv2, mMyRecommendedUserScoreTv3;
    private TextView mMyRecommendedUserMoneyTv1, mMyRecommendedUserMoneyTv2, mMyRecommendedUserMoneyTv3;

    /**
     * Header row for the rules list; initView fills its fields with column titles and getData
     * always puts it at index 0 before the server's rules.
     */
    private RecommendBean.DataBean.GuizeBean guizeBean = new RecommendBean.DataBean.GuizeBean();
    /**
     * Stays null until a successful response supplies the share data.
     */
    private ShareBean mShareBean = null;

    @Override
    protected BasePresenter createPersenter() {
        // No presenter backs this screen.
        return null;
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_recommended;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.my_recommended);

        // The column titles go into the same fields a rule row uses, so the adapter draws the
        // header with the row layout it uses for every item.
        guizeBean.setOrder_sn(getResources().getString(R.string.my_recommended_title1));
        guizeBean.setMoney(getResources().getString(R.string.my_recommended_title2));
        guizeBean.setPoint(getResources().getString(R.string.my_recommended_title3));
        guizeBean.setIs_separate(getResources().getString(R.string.my_recommended_title4));

        mShareTypeQqImg = findViewById(R.id.share_type_qq_img);
        mShareTypeWechatImg = findViewById(R.id.share_type_wechat_img);
        mRulesRecy = findViewById(R.id.rules_recy);
        mEarningsDescribeTv = findViewById(R.id.earnings_describe_tv);
        mEarningsDescribeWebView = findViewById(R.id.earnings_describe_web_view);

        mShareTypeQqImg.setOnClickListener(this);
        mShareTypeWechatImg.setOnClickListener(this);
        mMyRecommendedUserLvTv1 = findViewById(R.id.my_recommended_user_lv_tv1);
        mMyRecommendedUserLvTv2 = findViewById(R.id.my_recommended_user_lv_tv2);
        mMyRecommendedUserLvTv3 = findViewById(R.id.my_recommended_user_lv_tv3);
        mMyRecommendedUserNumberTv1 = findViewById(R.id.my_recommended_user_number_tv1);
        mMyRecommendedUserNumberTv2 = findViewById(R.id.my_recommended_user_number_tv2);
        mMyRecommendedUserNumberTv3 = findViewById(R.id.my_recommended_user_number_tv3);
        mMyRecommendedUserScoreTv1 = findViewById(R.id.my_recommended_user_score_tv1);
        mMyRecommendedUserScoreTv2 = findViewById(R.id.my_recommended_user_score_tv2);
        mMyRecommendedUserScoreTv3 = findViewById(R.id.my_recommended_user_score_tv3);
        mMyRecommendedUserMoneyTv1 = findViewById(R.id.my_recommended_user_money_tv1);
        mMyRecommendedUserMoneyTv2 = findViewById(R.id.my_recommended_user_money_tv2);
        mMyRecommendedUserMoneyTv3 = findViewById(R.id.my_recommended_user_money_tv3);

        // Built before getData runs, because the response handler writes into mDataList and this
        // adapter.
        mineRulesAdapter = new MineRulesAdapter(R.layout.item_my_recommended_user_dividend, mDataList);
        mRulesRecy.setLayoutManager(new LinearLayoutManager(this));
        mRulesRecy.setAdapter(mineRulesAdapter);

        // Called last so every view and the adapter exist before the callback can touch them.
        getData();
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    public void onClick(View view) {
        // Both share icons go through share; any other id is ignored.
        switch (view.getId()) {
            case R.id.share_type_qq_img:
                share(ShareUtil.QQPlatform);
                break;
            case R.id.share_type_wechat_img:
                share(ShareUtil.WXPlatform);
                break;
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

    public void share(String platform) {
        // Passes the share data from the last successful response, which is null if the request
        // has not completed.
        ShareUtil.showShare(mShareBean);
    }

    private void getData() {
        // The overlay shown here is hidden by stopLoading at the start of onSuccess.
        showLoading();
        WeakHashMap<String, Object> objectObjectWeakHashMap = new WeakHashMap<>();
        // The act parameter selects the referral list action on share.php.
        objectObjectWeakHashMap.put("act", "tj_list");
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), objectObjectWeakHashMap, "share.php", 0, new MyOkHttpCallBack<RecommendBean>(this, RecommendBean.class) {
                    @Override
                    protected void onSuccess(RecommendBean dataBean) {
                        stopLoading();
                        RecommendBean.DataBean data = dataBean.getData();
                        if (data != null) {
                            // The same HTML description is shown twice: as styled text in the
                            // TextView and as a full page in the WebView.
                            mEarningsDescribeTv.setText(Html.fromHtml(data.getShuoming()));
                            // The prepended header sets a fixed device-width viewport and CSS that
                            // clears all margins and padding and stretches every image to full
                            // width, so embedded pictures fit the screen.
                            mEarningsDescribeWebView.loadDataWithBaseURL(null, "<header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no'><style>*{margin: 0; padding: 0;} img { width: 100%; }</style></header>" + data.getShuoming(), "text/html", "utf-8", null);

                            mShareBean = data.getShare_arr();

                            // Clearing first and re-adding the header keeps exactly one header row
                            // on every load, even when the server sends no rules.
                            mDataList.clear();
                            mDataList.add(guizeBean);
                            if (data.getGuize() != null) {
                                mDataList.addAll(data.getGuize());
                            }
                            mineRulesAdapter.notifyDataSetChanged();

                            List<RecommendBean.DataBean.MemberListBean> member_list = data.getMember_list();
                            // Returning here still leaves the description, share data and rules
                            // already updated; only the member table keeps its current values.
                            if (member_list == null) {
                                return;
                            }
                            // Rows are filled in order from the list, so a list of two fills rows
                            // 1 and 2 and leaves row 3 as it was; any other size leaves all three
                            // rows unchanged.
                            if (member_list.size() == 1) {
                                // Appending an empty string turns each value into text, so setText
                                // gets a string rather than, for a numeric value, treating it as a
                                // resource id.
                                mMyRecommendedUserNumberTv1.setText(member_list.get(0).getNum() + "");
                                mMyRecommendedUserScoreTv1.setText(member_list.get(0).getPoint() + "");
                                mMyRecommendedUserMoneyTv1.setText(member_list.get(0).getMoney() + "");
                            } else if (member_list.size() == 2) {
                                mMyRecommendedUserNumberTv1.setText(member_list.get(0).getNum() + "");
                                mMyRecommendedUserScoreTv1.setText(member_list.get(0).getPoint() + "");
                                mMyRecommendedUserMoneyTv1.setText(member_list.get(0).getMoney() + "");
                                mMyRecommendedUserNumberTv2.setText(member_list.get(1).getNum() + "");
                                mMyRecommendedUserScoreTv2.setText(member_list.get(1).getPoint() + "");
                                mMyRecommendedUserMoneyTv2.setText(member_list.get(1).getMoney() + "");
                            } else if (member_list.size() == 3) {
                                mMyRecommendedUserNumberTv1.setText(member_list.get(0).getNum() + "");
                                mMyRecommendedUserScoreTv1.setText(member_list.get(0).getPoint() + "");
                                mMyRecommendedUserMoneyTv1.setText(member_list.get(0).getMoney() + "");

                                mMyRecommendedUserNumberTv2.setText(member_list.get(1).getNum() + "");
                                mMyRecommendedUserScoreTv2.setText(member_list.get(1).getPoint() + "");
                                mMyRecommendedUserMoneyTv2.setText(member_list.get(1).getMoney() + "");

                                mMyRecommendedUserNumberTv3.setText(member_list.get(2).getNum() + "");
                                mMyRecommendedUserScoreTv3.setText(member_list.get(2).getPoint() + "");
                                mMyRecommendedUserMoneyTv3.setText(member_list.get(2).getMoney() + "");
                            }
                        }
                    }
                }
        );
    }
}
