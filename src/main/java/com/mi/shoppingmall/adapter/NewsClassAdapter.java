/*
 * Binds each news category with its name and keeps the category image view shown, since setGone
 * with true sets a view visible.
 */
package com.mi.shoppingmall.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.NewsClassListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class NewsClassAdapter extends SHBaseQuickAdapter<NewsClassListBean.DataBean, BaseViewHolder> {

    public NewsClassAdapter(int layoutResId, List<NewsClassListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsClassListBean.DataBean item) {

        helper.setText(R.id.item_news_class_name, item.getCat_name());
        helper.setGone(R.id.item_news_class_img, true);
    }

}
