/*
 * Binds each news entry with its title and a date formatted from its add time.
 */
package com.mi.shoppingmall.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.MiDateUtils;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.NewsListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class NewsAdapter extends SHBaseQuickAdapter<NewsListBean.DataBean, BaseViewHolder> {

    public NewsAdapter(int layoutResId, List<NewsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.DataBean item) {

        helper.setText(R.id.item_news_class_name, item.getTitle());
        // add_time is read as seconds and multiplied by 1000 to give milliseconds for formatting
        // as yyyy-MM-dd; a non-numeric value throws NumberFormatException here.
        Long timestamp = Long.parseLong(item.getAdd_time()) * 1000;
        String date = MiDateUtils.longToStr(timestamp, "yyyy-MM-dd");
        helper.setText(R.id.item_news_time_tv, date);
        // Passing true keeps the date view visible.
        helper.setGone(R.id.item_news_time_tv, true);
    }

}
