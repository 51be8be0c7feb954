/*
 * Feeds a ViewPager with fragments and their tab titles, held in two parallel lists that are only
 * replaced together through setList.
 */
package com.mi.shoppingmall.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.caltanor.mvplib.base.BaseFragment;

import java.util.ArrayList;

public class TabFragmentAdapter extends FragmentPagerAdapter {

    ArrayList<BaseFragment> mFragmentArrayList = new ArrayList<>();
    ArrayList<String> mStringArrayList = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);

    }


    /**
     * Both lists are copied into the adapter's own lists before notifying. Later changes to the
     * caller's lists are therefore invisible until setList runs again.
     */
    public void setList(ArrayList<BaseFragment> list, ArrayList<String> stringArrayList) {
        mFragmentArrayList.clear();
        mFragmentArrayList.addAll(list);
        mStringArrayList.clear();
        mStringArrayList.addAll(stringArrayList);
        notifyDataSetChanged();
    }

    @Override
    public BaseFragment getItem(int position) {
        return mFragmentArrayList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone, and titles are read at the same
        // index. The title list needs at least as many entries as there are fragments.
        return mFragmentArrayList.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mStringArrayList.get(position);
    }
}
