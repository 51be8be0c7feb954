/*
 * Binds one group-buy entry per row: thumbnail, struck-through market price, name, sold count,
 * people count and single-buy price. It then applies LanguageViewUtil to each text view.
 */
package com.mi.shoppingmall.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil
import com.mi.shoppingmall.R
import com.mi.shoppingmall.bean.SalesGroupListBean
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter
import com.mi.shoppingmall.util.LanguageViewUtil
import com.mi.shoppingmall.util.TextUtil
import java.util.ArrayList

class MainSalesGroupAdapter : SHBaseQuickAdapter<SalesGroupListBean.DataBeanX.DataBean, BaseViewHolder> {
    constructor(layoutResId: Int, dataList: ArrayList<SalesGroupListBean.DataBeanX.DataBean>)
            : super(layoutResId, dataList)

    /**
     * Called by the quick adapter for each row it binds, so every value is set again on recycled
     * views.
     */
    override fun convert(helper: BaseViewHolder, item: SalesGroupListBean.DataBeanX.DataBean) {

        var hotel_list_img: ImageView = helper.getView(R.id.group_goods_img)
        MiLoadImageUtil.loadImage(hotel_list_img.context, item.goods_thumb, hotel_list_img)
        // Concatenating with strings turns each value into text, so fields that are not Strings
        // can be passed to setText.
        helper.setText(R.id.group_goods_market_price_tv, "¥" + item.market_price + "")
        var group_goods_market_price_tv: TextView = helper.getView<TextView>(R.id.group_goods_market_price_tv)
        TextUtil.setStrikeThru(group_goods_market_price_tv)
        helper.setText(R.id.group_goods_name_tv, item.act_name + "")
        helper.setText(R.id.group_goods_volume_tv, "" + item.virtual_sold)
        helper.setText(R.id.group_goods_people_number_tv, "" + item.amount)
        helper.setText(R.id.group_goods_price_tv, "¥" + item.single_buy_price + "")
        // Registers the create button for child clicks; GroupListActivity handles these by
        // checking for the view id group_create_tv.
        helper.addOnClickListener(R.id.group_create_tv)

        var group_goods_name_tv: TextView = helper.getView<TextView>(R.id.group_goods_name_tv)
        var group_goods_volume_tv: TextView = helper.getView<TextView>(R.id.group_goods_volume_tv)
        var group_goods_people_number_tv: TextView = helper.getView<TextView>(R.id.group_goods_people_number_tv)
        var group_goods_price_tv: TextView = helper.getView<TextView>(R.id.group_goods_price_tv)
        // Runs after all setText calls, so it acts on views that already hold their final text.
        LanguageViewUtil.setTextView(group_goods_name_tv)
        LanguageViewUtil.setTextView(group_goods_volume_tv)
        LanguageViewUtil.setTextView(group_goods_people_number_tv)
        LanguageViewUtil.setTextView(group_goods_price_tv)
        LanguageViewUtil.setTextView(group_goods_market_price_tv)
    }
}
