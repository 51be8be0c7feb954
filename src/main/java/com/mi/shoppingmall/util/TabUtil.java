/*
 * Supplies tab titles and fragment classes for the collection, evaluation, order and return-order
 * pages. Each title method reads a string array resource, and each matching page method builds a
 * class list in code; the methods share no state. A title and a page line up only by position, so
 * an array resource's order has to follow the order of the classes added here.
 */
package com.mi.shoppingmall.util;

import android.content.Context;

import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ui.mine.fragment.collection.CollectionGoodsFragmentImpl;
import com.mi.shoppingmall.ui.mine.fragment.collection.CollectionShopsFragmentImpl;
import com.mi.shoppingmall.ui.mine.fragment.evaluation.AllEvaluationFragment;
import com.mi.shoppingmall.ui.mine.fragment.evaluation.AlreadyEvaluationFragment;
import com.mi.shoppingmall.ui.mine.fragment.evaluation.UnAlreadyEvaluationFragment;
import com.mi.shoppingmall.ui.mine.fragment.returnOrder.ReturnOrderFinishFragment;
import com.mi.shoppingmall.ui.mine.fragment.returnOrder.ReturnOrderListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderAllListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderFinishListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderUnGetListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderUnPayListFragment;
import com.mi.shoppingmall.ui.order.fragment.OrderUnSendListFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabUtil {

    /**
     * 我的收藏头部tab
     *
     * @param context
     * @return
     */
    public static List<String> getCollectionTitle(Context context) {
        // Arrays.asList gives a fixed-size list, so callers can replace items, but adding or
        // removing them throws UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(R.array.mine_collection_array));
    }

    /**
     * 我的收藏页面
     *
     * @return
     */
    public static ArrayList<Class> getCollectionPage() {
        // A new list on each call, holding classes rather than instances, so the caller decides
        // when to create each fragment.
        ArrayList<Class> mineCollectionPage = new ArrayList<>();
        // Two classes, CollectionGoodsFragmentImpl then CollectionShopsFragmentImpl, which pair by
        // position with mine_collection_array.
        mineCollectionPage.add(CollectionGoodsFragmentImpl.class);
        mineCollectionPage.add(CollectionShopsFragmentImpl.class);
        return mineCollectionPage;
    }

    /**
     * 我的评价头部tab
     *
     * @param context
     * @return
     */
    public static List<String> getEvaluationTitle(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.mine_evaluation_array));
    }

    /**
     * 我的评价页面
     *
     * @return
     */
    public static ArrayList<Class> getEvaluationPage() {
        ArrayList<Class> mineEvaluationPage = new ArrayList<>();
        // Three classes in fixed order, AllEvaluationFragment first and AlreadyEvaluationFragment
        // last, which pair by position with mine_evaluation_array.
        mineEvaluationPage.add(AllEvaluationFragment.class);
        mineEvaluationPage.add(UnAlreadyEvaluationFragment.class);
        mineEvaluationPage.add(AlreadyEvaluationFragment.class);
        return mineEvaluationPage;
    }

    /**
     * 我的订单头部tab
     *
     * @param context
     * @return
     */
    public static List<String> getOrderTitle(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.mine_order_state_array));
    }

    /**
     * 订单页面
     *
     * @return
     */
    public static ArrayList<Class> getOrderPage() {
        ArrayList<Class> mineOrderPage = new ArrayList<>();
        // Five classes in fixed order, OrderAllListFragment first and OrderFinishListFragment
        // last; position is their only link to the titles in mine_order_state_array.
        mineOrderPage.add(OrderAllListFragment.class);
        mineOrderPage.add(OrderUnPayListFragment.class);
        mineOrderPage.add(OrderUnSendListFragment.class);
        mineOrderPage.add(OrderUnGetListFragment.class);
        mineOrderPage.add(OrderFinishListFragment.class);
        return mineOrderPage;
    }

    /**
     * 退货订单头部tab
     *
     * @param context
     * @return
     */
    public static List<String> getReturnOrderTitle(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.mine_return_order_array));
    }

    /**
     * 退货订单页面
     *
     * @return
     */
    public static ArrayList<Class> getReturnOrderPage() {
        ArrayList<Class> returnOrderPage = new ArrayList<>();
        // Two classes, ReturnOrderListFragment then ReturnOrderFinishFragment, which pair by
        // position with mine_return_order_array.
        returnOrderPage.add(ReturnOrderListFragment.class);
        returnOrderPage.add(ReturnOrderFinishFragment.class);
        return returnOrderPage;
    }
}
