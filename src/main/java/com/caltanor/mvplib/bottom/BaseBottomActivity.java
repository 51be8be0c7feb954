/*
 * Keeps three parallel lists filled in the order of setItems(), so index i means the same tab in
 * every list. mCurrentIndex tracks the visible fragment. A switch runs one transaction that hides
 * the old fragment and then shows or adds the new one; fragments are kept rather than replaced, so
 * they keep their state. Every tab is then restyled.
 */
package com.caltanor.mvplib.bottom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.caltanor.mvplib.R;
import com.caltanor.mvplib.base.BaseActivity;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Fragments in a container with a bottom tab bar built from setItems(). Order: init(), tabs,
 * tab setChooseIndex(), initCompletion(). A fragment is added when its tab is first shown.
 */
public abstract class BaseBottomActivity extends BaseActivity<BaseView, BasePresenter> {

    /**
     * Tab beans, fragments and tab views share one index; all three are appended together in
     * initView.
     */
    private final ArrayList<BottomTabBean> mTabs = new ArrayList<>();
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    private final ArrayList<View> mTabViews = new ArrayList<>();
    private OnBottomItemClickListener mOnBottomItemClickListener;
    /**
     * -1 means nothing is shown yet, so the first switch has no fragment to hide.
     */
    private int mCurrentIndex = -1;

    /**
     * Asked before a tapped tab switches; a null listener lets every tap switch.
     */
    public interface OnBottomItemClickListener {
        /**
         * @return false to keep the current tab
         */
        boolean click(int index);
    }

    public abstract void init();

    protected abstract void initCompletion();

    public abstract LinkedHashMap<BottomTabBean, Fragment> setItems();

    public abstract OnBottomItemClickListener setOnBottomItemClickListener();

    /**
     * A colour resource id, resolved with ContextCompat.getColor; setClickedColor and
     * setUnClickedColor are used the same way.
     */
    public abstract int setBackGroundColor();

    public abstract int setClickedColor();

    public abstract int setUnClickedColor();

    /**
     * An index outside the tabs leaves no fragment shown at start.
     */
    public abstract int setChooseIndex();

    @Override
    protected Object setLayout() {
        // The layout must contain mvplib_bottom_bar and mvplib_bottom_container, which initView
        // and setSwitchIndex use.
        return R.layout.mvplib_activity_bottom;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // init runs first, before the listener, colours or items are read.
        init();
        mOnBottomItemClickListener = setOnBottomItemClickListener();
        LinearLayout bar = findViewById(R.id.mvplib_bottom_bar);
        bar.setBackgroundColor(ContextCompat.getColor(this, setBackGroundColor()));
        // A LinkedHashMap keeps insertion order, which becomes the left-to-right tab order.
        for (Map.Entry<BottomTabBean, Fragment> entry : setItems().entrySet()) {
            // The index is read before the add below, so the first tab captures 0 and its click
            // maps to mFragments.get(0).
            final int index = mTabs.size();
            View tab = LayoutInflater.from(this).inflate(R.layout.mvplib_item_bottom_tab, bar, false);
            ((TextView) tab.findViewById(R.id.mvplib_tab_title)).setText(entry.getKey().getTitle());
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at tap time; a false return leaves the current
                    // tab in place.
                    if (mOnBottomItemClickListener == null || mOnBottomItemClickListener.click(index)) {
                        setSwitchIndex(index);
                    }
                }
            });
            bar.addView(tab);
            mTabs.add(entry.getKey());
            mFragments.add(entry.getValue());
            mTabViews.add(tab);
        }
        // The starting tab goes through setSwitchIndex directly, so the click listener is not
        // asked.
        setSwitchIndex(setChooseIndex());
        initCompletion();
    }

    /**
     * Shows tab index (no click check).
     */
    public void setSwitchIndex(int index) {
        // Out-of-range indexes are ignored, and so is a tap on the tab already shown, which needs
        // no transaction.
        if (index < 0 || index >= mFragments.size() || index == mCurrentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentIndex >= 0) {
            transaction.hide(mFragments.get(mCurrentIndex));
        }
        Fragment fragment = mFragments.get(index);
        // A fragment is added on its first show and only shown afterwards, so each tab's fragment
        // is added once.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.mvplib_bottom_container, fragment);
        }
        // commitAllowingStateLoss lets a switch after onSaveInstanceState go through instead of
        // throwing, at the cost of that change possibly being lost on restore.
        transaction.commitAllowingStateLoss();
        mCurrentIndex = index;
        // Every tab is restyled: switching from 0 to 2 gives tab 2 its clicked icon and colour,
        // and tabs 0 and 1 get the unclicked ones.
        for (int i = 0; i < mTabViews.size(); i++) {
            boolean selected = i == index;
            View tab = mTabViews.get(i);
            BottomTabBean bean = mTabs.get(i);
            ((ImageView) tab.findViewById(R.id.mvplib_tab_icon))
                    .setImageResource(selected ? bean.getClickedIcon() : bean.getUnClickedIcon());
            ((TextView) tab.findViewById(R.id.mvplib_tab_title))
                    .setTextColor(ContextCompat.getColor(this, selected ? setClickedColor() : setUnClickedColor()));
            tab.setSelected(selected);
        }
    }
}
