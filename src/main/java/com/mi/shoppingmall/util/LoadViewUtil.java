package com.mi.shoppingmall.util;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.mi.shoppingmall.R;

/**
 * 列表底部的加载更多视图
 */
public class LoadViewUtil {

    /**
     * Returns a new footer on every call: each adapter keeps its own load-more state in it.
     */
    public static LoadMoreView getLoadMoreIngView() {
        return new LoadMoreView() {
            @Override
            public int getLayoutId() {
                return R.layout.view_load_more;
            }

            @Override
            protected int getLoadingViewId() {
                return R.id.load_more_loading_view;
            }

            @Override
            protected int getLoadFailViewId() {
                return R.id.load_more_load_fail_view;
            }

            @Override
            protected int getLoadEndViewId() {
                return R.id.load_more_load_end_view;
            }
        };
    }
}
