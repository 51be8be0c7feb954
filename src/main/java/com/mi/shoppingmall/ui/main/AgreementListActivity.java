/*
 * Lists three fixed agreement documents and opens the chosen one in AgreementActivity. initData
 * fills mList with address and name pairs whose names come from string resources. initView hands
 * that same list to the adapter, so a clicked position indexes directly into mList. A click passes
 * the entry's name as the title extra and its address as the url extra, which makes
 * AgreementActivity load the page directly rather than fetch it.
 */
package com.mi.shoppingmall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltanor.mvplib.base.BaseActivity;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.adapter.AgreementListAdapter;
import com.mi.shoppingmall.bean.AgreementListBean;

import java.util.ArrayList;

/**
 *
 * 协议列表
 */

public class AgreementListActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private AgreementListAdapter mAgreementListAdapter;
    /**
     * Because the adapter is built on this same list, item positions in the view match indexes
     * here.
     */
    private ArrayList<AgreementListBean> mList = new ArrayList<>();
    @Override
    protected Object setLayout() {
        return R.layout.activity_agreement_list;
    }

    @Override
    protected void initData() {
        // Each entry pairs a page address with a localized display name, and entries appear in the
        // order they are added.
        mList.add(new AgreementListBean("https://shop.example/mobile/article.php?id=150", getResources().getString(R.string.service_agreement_str)));
        mList.add(new AgreementListBean("https://shop.example/mobile/article.php?id=148", getResources().getString(R.string.community_specification_str)));
        mList.add(new AgreementListBean("https://shop.example/mobile/article.php?id=149",getResources().getString(R.string.privacy_agreement_str)));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setTopTitle(R.string.agree_deal);
        mRecyclerView = findViewById(R.id.agreement_recy);
        mAgreementListAdapter = new AgreementListAdapter(R.layout.item_agreement_list, mList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAgreementListAdapter);
        // Position i comes from the adapter backed by mList; for example, tapping the second row
        // opens the community specification entry.
        mAgreementListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent toAgreementActivity = new Intent(AgreementListActivity.this, AgreementActivity.class);
                toAgreementActivity.putExtra("title", mList.get(i).getName());
                toAgreementActivity.putExtra("url", mList.get(i).getUrl());
                startActivity(toAgreementActivity);
            }
        });
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is needed because the list is fixed in code.
        return null;
    }

    @Override
    protected int setStatusBarColor() {
        // Returns a color resource id for the status bar, matching AgreementActivity.
        return R.color.default_color;
    }
}
