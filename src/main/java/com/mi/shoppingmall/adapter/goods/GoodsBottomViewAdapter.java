/*
 * Binds items that supply their own title and content strings through BottomAttributeView to rows
 * with a title view and a content text view, and paints the content in one shared colour.
 */
package com.mi.shoppingmall.adapter.goods;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class GoodsBottomViewAdapter extends SHBaseQuickAdapter<GoodsBottomViewAdapter.BottomAttributeView,
        BaseViewHolder> {

    /**
     * Holds a colour resource id that is resolved through the row's resources on every bind, so a
     * change made with setContentColor only shows in rows bound afterwards.
     */
    private int contentColor;

    public interface BottomAttributeView {
        /**
         * 它显示地标题
         * @return title
         */
        String showTitle();

        /**
         * 显示内容/“”
         * @return content
         */
        String showContent();

    }


    public GoodsBottomViewAdapter(int layoutResId, List<BottomAttributeView> data, int contentColor) {
        super(layoutResId, data);
        this.contentColor = contentColor;
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
    }

    @Override
    protected void convert(BaseViewHolder helper, BottomAttributeView item) {
        helper.setText(R.id.item_bottom_title, item.showTitle());

        TextView contentTv = helper.getView(R.id.item_bottom_content_tv);
        contentTv.setText(item.showContent());
        contentTv.setTextColor(contentTv.getContext().getResources().getColor(contentColor));
    }
}
