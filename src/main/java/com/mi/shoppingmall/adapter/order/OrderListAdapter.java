/*
 * Binds the order list. Each row shows shop name, status message, goods count and total, plus a
 * set of action buttons chosen by the order's numeric status. Each row also hosts a nested list of
 * its goods, built with OrderListGoodsAdapter. Taps on buttons and row areas go through the
 * adapter's child-click mechanism. Taps on a nested goods row are forwarded to the
 * ItemChildClickListener, if one was set, together with both the outer and inner positions.
 */
package com.mi.shoppingmall.adapter.order;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.MyOrderListBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;
import com.mi.shoppingmall.util.ItemChildClickListener;

import java.util.List;

public class OrderListAdapter extends SHBaseQuickAdapter<MyOrderListBean.DataBean.OrderListBean, BaseViewHolder> {
    private Context mContext;
    /**
     * This stays null until setItemChildClickListener is called. Until then, nested goods taps are
     * dropped.
     */
    private ItemChildClickListener itemChildClickListener = null;

    public OrderListAdapter(Context context, int layoutResId, @Nullable List<MyOrderListBean.DataBean.OrderListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    public void setItemChildClickListener(ItemChildClickListener listener) {
        itemChildClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderListBean.DataBean.OrderListBean item) {
        helper.setText(R.id.item_order_details_tv, item.getOrder_status_msg());
        helper.setText(R.id.item_order_name_tv, item.getShop_name());
        // Built as the sum string, then the count, then the sum_goods string. A count of 3 gives
        // sum + "3" + sum_goods.
        helper.setText(R.id.item_order_goods_number_tv, mContext.getResources().getString(R.string.sum) + item.getGoods_count() + mContext.getResources().getString(R.string.sum_goods));
        helper.setText(R.id.item_order_money_tv, mContext.getResources().getString(R.string.total_money) + "¥" + item.getTotal_fee());
        // The see-order button is GONE for every status, because no branch below shows it again.
        helper.setGone(R.id.item_order_button_see_order, false);
        // Every branch sets all seven buttons explicitly, because recycled rows would otherwise
        // keep the buttons of the order they showed before. Status 1 shows pay and cannel, status
        // 2 shows refund, and status 3 shows the_goods and logistics.
        if (item.getOrder_status() == 1) {
            helper.setGone(R.id.item_order_button_pay, true);
            helper.setGone(R.id.item_order_button_cannel, true);
            helper.setGone(R.id.item_order_button_refund, false);
            helper.setGone(R.id.item_order_button_the_goods, false);
            helper.setGone(R.id.item_order_button_logistics, false);
            helper.setGone(R.id.item_order_button_evaluation, false);
            helper.setGone(R.id.item_order_button_delete, false);
        } else if (item.getOrder_status() == 2) {
            helper.setGone(R.id.item_order_button_pay, false);
            helper.setGone(R.id.item_order_button_cannel, false);
            helper.setGone(R.id.item_order_button_refund, true);
            helper.setGone(R.id.item_order_button_the_goods, false);
            helper.setGone(R.id.item_order_button_logistics, false);
            helper.setGone(R.id.item_order_button_evaluation, false);
            helper.setGone(R.id.item_order_button_delete, false);
        } else if (item.getOrder_status() == 3) {
            helper.setGone(R.id.item_order_button_pay, false);
            helper.setGone(R.id.item_order_button_cannel, false);
            helper.setGone(R.id.item_order_button_refund, false);
            helper.setGone(R.id.item_order_button_the_goods, true);
            helper.setGone(R.id.item_order_button_logistics, true);
            helper.setGone(R.id.item_order_button_evaluation, false);
            helper.setGone(R.id.item_order_button_delete, false);
        } else if (item.getOrder_status() == 4 || item.getOrder_status() == 6) {
            helper.setGone(R.id.item_order_button_pay, false);
            helper.setGone(R.id.item_order_button_cannel, false);
            helper.setGone(R.id.item_order_button_refund, false);
            helper.setGone(R.id.item_order_button_the_goods, false);
            helper.setGone(R.id.item_order_button_logistics, false);
            helper.setGone(R.id.item_order_button_delete, false);
            if(item.getOrder_status() == 4){
                helper.setGone(R.id.item_order_button_evaluation,true);
            }else {
                helper.setGone(R.id.item_order_button_evaluation,false);
            }
        } else if (item.getOrder_status() == 7) {
            helper.setGone(R.id.item_order_button_pay, false);
            helper.setGone(R.id.item_order_button_cannel, false);
            helper.setGone(R.id.item_order_button_refund, false);
            helper.setGone(R.id.item_order_button_the_goods, false);
            helper.setGone(R.id.item_order_button_logistics, false);
            helper.setGone(R.id.item_order_button_delete, true);
            helper.setGone(R.id.item_order_button_evaluation,false);
        } else {
            helper.setGone(R.id.item_order_button_pay, false);
            helper.setGone(R.id.item_order_button_cannel, false);
            helper.setGone(R.id.item_order_button_refund, false);
            helper.setGone(R.id.item_order_button_the_goods, false);
            helper.setGone(R.id.item_order_button_logistics, false);
            helper.setGone(R.id.item_order_button_delete, false);
            helper.setGone(R.id.item_order_button_evaluation,false);
        }

        // All row areas and buttons are registered, including ones made GONE. A GONE view receives
        // no taps, so registering it has no effect until it is shown.
        helper.addOnClickListener(R.id.item_order_goods_recy)
                .addOnClickListener(R.id.item_order_ly)
                .addOnClickListener(R.id.item_order_name_tv)
                .addOnClickListener(R.id.item_order_button_see_order)
                .addOnClickListener(R.id.item_order_button_pay)
                .addOnClickListener(R.id.item_order_button_cannel)
                .addOnClickListener(R.id.item_order_button_refund)
                .addOnClickListener(R.id.item_order_button_the_goods)
                .addOnClickListener(R.id.item_order_button_logistics)
                .addOnClickListener(R.id.item_order_button_evaluation)
                .addOnClickListener(R.id.item_order_button_delete)
        ;
        // A fresh nested adapter is created on every bind from this order's goods list.
        OrderListGoodsAdapter orderListGoodsAdapter = new OrderListGoodsAdapter(R.layout.item_order_goods, item.getGoods_list());
        orderListGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemChildClickListener != null) {
                    // helper.getLayoutPosition() is read at tap time, so it gives the row's
                    // current position. position is the goods index inside that order.
                    itemChildClickListener.itemChildClickListener(view, helper.getLayoutPosition(), position);
                }
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.item_order_goods_recy);
        // The nested list needs its own layout manager before it can lay out the goods rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(orderListGoodsAdapter);
    }
}
