/*
 * A screen where the user types a goods id and opens the goods search list. Tapping the search row
 * or the next button starts LiveAddGoodsListActivity and passes the trimmed input as the
 * SELECT_GOODS_ID extra. The back image closes the screen. There is no presenter, and loading and
 * toast calls go to the base activity's helpers.
 */
package com.mi.shoppingmall.ui.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltanor.mvplib.base.BaseActivity;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;

public class LiveAddGoodsActivity extends BaseActivity implements BaseView, View.OnClickListener {

    private EditText mGoodsIdEd;
    private TextView mNextTv;
    private ImageView mHomeTopLeft;
    private LinearLayout mSearchLy;
    private TextView mSearchTv;
    private ImageView mSearchImg;
    private String mSelectGoodsId = "";

    @Override
    protected Object setLayout() {
        return R.layout.activity_live_add_goods;
    }

    @Override
    protected void initData() {

    }

    /**
     * Only three views get this activity as click listener. The search text and image are looked
     * up but get no listener of their own.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mGoodsIdEd = (EditText) findViewById(R.id.goods_id_ed);
        mHomeTopLeft = (ImageView) findViewById(R.id.home_top_left);
        mSearchLy = (LinearLayout) findViewById(R.id.search_ly);
        mSearchTv = (TextView) findViewById(R.id.search_tv);
        mSearchImg = (ImageView) findViewById(R.id.search_img);
        mNextTv = (TextView) findViewById(R.id.next_tv);
        mHomeTopLeft.setOnClickListener(this);
        mSearchLy.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
    }

    /**
     * Returns null because the screen sends no requests and so needs no presenter.
     */
    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_top_left:
                finish();
                break;
            // Both targets fall through to the same navigation. Input "  123 " is sent as "123",
            // and an empty field sends "". The list screen checks that value with
            // CheckStringEmptyUtils.isEmpty before using it as a keyword.
            case R.id.search_ly:
            case R.id.next_tv:
                Intent intent = new Intent(LiveAddGoodsActivity.this, LiveAddGoodsListActivity.class);
                intent.putExtra("SELECT_GOODS_ID", mGoodsIdEd.getText().toString().trim());
                startActivity(intent);
                break;
            default:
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

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }
}
