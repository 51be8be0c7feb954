/*
 * Shop home screen that pages through four shop fragments in a ViewPager kept in step with a
 * bottom RadioGroup. initData reads the shop ID from the intent and gives one Bundle holding it to
 * every fragment, so initView can build the pager from an already filled mFragmentList. Tab checks
 * move the pager and page swipes check the matching tab. The activity registers for EventBus in
 * initData, closes itself on a SHOP_HOME_FINISH event, and unregisters in onDestroy.
 */
package com.mi.shoppingmall.ui.shops;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.ui.shops.fragment.ShopActivityFragment;
import com.mi.shoppingmall.ui.shops.fragment.ShopAllFragment;
import com.mi.shoppingmall.ui.shops.fragment.ShopClassFragment;
import com.mi.shoppingmall.ui.shops.fragment.ShopIntroduceFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopHomeActivity extends ShopBaseActivity implements RadioGroup.OnCheckedChangeListener {

    private ViewPager mViewPager;
    private View mView;
    private RadioGroup mRgBottom;
    private RadioButton mShopAll,mShopClass,mShopActivity,mShopIntroduce;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private String mShopId = "";

    @Override
    protected Object setLayout() {
        return R.layout.activity_shop_home;
    }

    @Override
    protected void initData() {
        mShopId = getIntent().getStringExtra("ID");
        registerEventBus();
        Bundle bundle = new Bundle();
        bundle.putString("ID",mShopId);
        // Clearing first keeps the list at exactly four fragments, which is the index range that
        // onCheckedChanged maps tabs onto.
        mFragmentList.clear();
        mFragmentList.add(new ShopAllFragment());
        mFragmentList.add(new ShopClassFragment());
        mFragmentList.add(new ShopActivityFragment());
        mFragmentList.add(new ShopIntroduceFragment());
        for (Fragment fragment : mFragmentList) {
            // One Bundle instance is shared by all four fragments, and each gets the shop ID under
            // the key ID.
            fragment.setArguments(bundle);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.viewPager);
        mView = findViewById(R.id.view);
        mRgBottom = findViewById(R.id.rg_bottom);
        mShopAll = findViewById(R.id.shop_all);
        mShopClass = findViewById(R.id.shop_class);
        mShopActivity = findViewById(R.id.shop_activity);
        mShopIntroduce = findViewById(R.id.shop_introduce);
        mRgBottom.setOnCheckedChangeListener(this);
        // With four pages this limit is 3, so the ViewPager keeps every fragment alive and
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size() - 1);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Relies on the RadioGroup's children being RadioButtons in the same order as
                // mFragmentList. Checking one fires onCheckedChanged, which asks for the page that
                // is already shown.
                RadioButton radioButton = (RadioButton) mRgBottom.getChildAt(position);
                radioButton.setChecked(true);
            }
        });
        /*
         * 设置默认选中第一个Tab
         * */
        RadioButton radioButton = (RadioButton) mRgBottom.getChildAt(0);
        // Done after both the listener and the adapter are set, so the check routes through
        // onCheckedChanged to page 0.
        radioButton.setChecked(true);
    }

    @Override
    protected BasePresenter createPersenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked ID that matches none of the cases leaves index at 0, the first page.
        int index = 0;
        switch (checkedId){
            case R.id.shop_all:
                index = 0;
                break;
            case R.id.shop_class:
                index = 1;
                break;
            case R.id.shop_activity:
                index = 2;
                break;
            case R.id.shop_introduce:
                index = 3;
                break;
        }
        mViewPager.setCurrentItem(index,true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishPage(EventMessage message){
        if(message.getEventType() == EventMessage.SHOP_HOME_FINISH){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus();
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }
}
