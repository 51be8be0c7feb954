/*
 * Shows a set of fragments as swipeable tabs, all described by a Bundle passed under the intent
 * extra bundle: an optional title, the start tab index, tab titles, fragment classes and argument
 * bundles. initView builds the pager adapter first. getData then fills the title and fragment
 * lists and hands them to the adapter again. Only after that are the offscreen limit, tab mode and
 * tab bar set from the fragment count, and the start tab selected.
 */
package com.mi.shoppingmall.ui.main;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.mvplib.base.BaseFragment;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.TabFragmentAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class TabFragmentDetailsActivity extends ShopBaseActivity {
    private TabLayout mCrmTablayout;
    private ViewPager mCrmViewpager;
    private TabFragmentAdapter mTabFragmentAdapter;
    private ArrayList<String> mTitleList = new ArrayList<>();
    private ArrayList<BaseFragment> mFragmentList = new ArrayList<>();
    /**
     * Start tab index. It stays 0 when the bundle is missing or has no selectPage.
     */
    private int selectPage = 0;

    @Override
    protected void initData() {

    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_crm_tab_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mCrmTablayout = findViewById(R.id.crm_tablayout);
        mCrmViewpager = findViewById(R.id.crm_viewpager);

        mTabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager());
        // This first setList gives the adapter empty lists. getData may replace mTitleList with
        // the bundle's list, which is why it calls setList again.
        mTabFragmentAdapter.setList(mFragmentList, mTitleList);
        mCrmViewpager.setAdapter(mTabFragmentAdapter);
        getData();
        mCrmTablayout.setBackgroundColor(getResources().getColor(R.color.color_white));
        // Keeping as many offscreen pages as there are fragments keeps every tab's fragment alive
        // once it has been created.
        mCrmViewpager.setOffscreenPageLimit(mFragmentList.size());
        // Fewer than 5 tabs share the width; 5 or more become a scrolling row.
        if (mFragmentList.size() < 5) {
            mCrmTablayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mCrmTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        mCrmTablayout.setTabTextColors(getResources().getColor(R.color.color_999), getResources().getColor(R.color.color_333));
        mCrmTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.default_color));
        // Linking the tab bar after the lists are set builds the tabs from the pager adapter's
        // current pages.
        mCrmTablayout.setupWithViewPager(mCrmViewpager);
        mCrmViewpager.setCurrentItem(selectPage);

    }

    private void getData() {
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // Without the bundle the lists stay empty and the screen shows no tabs.
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("title");
        selectPage = bundle.getInt("selectPage");
        // The top title is replaced only by a non-empty value.
        if (title != null && !CheckStringEmptyUtils.isEmpty(title)) {
            setTopTitle(title);
        }
        Serializable titles = bundle.getSerializable("titles");
        if (titles != null && titles instanceof ArrayList) {
            mTitleList = (ArrayList<String>) titles;
            if (mTitleList == null) {
                mTitleList = new ArrayList<>();
            }
        }
        Serializable fragments = bundle.getSerializable("fragments");
        // Argument bundles are optional. When present, only the first one is used, and it goes to
        // every fragment.
        ArrayList<Bundle> bundles = (ArrayList<Bundle>) bundle.getSerializable("bundles");
        if (fragments != null && fragments instanceof ArrayList) {
            ArrayList<Class<?>> fragmentClass = (ArrayList<Class<?>>) fragments;
            if (fragmentClass != null) {
                addFragment(fragmentClass, bundles);
            }
        }


        mTabFragmentAdapter.setList(mFragmentList, mTitleList);

    }

    private void addFragment(ArrayList<Class<?>> fragmentClass, ArrayList<Bundle> bundles) {
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
        }
        // Each class is created through its public no-argument constructor. A class that fails is
        // logged and skipped, so the fragment list can end up shorter than the title list.
        for (int i = 0; i < fragmentClass.size(); i++) {
            Class<?> aClass = fragmentClass.get(i);
            try {
                BaseFragment baseFragment = (BaseFragment) aClass.newInstance();
                if (bundles != null) {
                    baseFragment.setArguments(bundles.get(0));
                }
                mFragmentList.add(baseFragment);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }


        }

    }

    /**
     * No presenter is used for this screen.
     */
    @Override
    protected BasePresenter createPersenter() {
        return null;
    }
}
