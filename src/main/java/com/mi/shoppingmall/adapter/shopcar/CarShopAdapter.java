/*
 * Binds each shop of the cart: supplier name, shop-level checkbox image, and a nested vertical
 * list of that shop's goods built from a fresh CarGoodsAdapter on every bind. Clicks inside the
 * nested list are forwarded to two optional callbacks with the shop row's position and the goods
 * row's position, so the owner receives a pair of indices rather than a single row.
 */
package com.mi.shoppingmall.adapter.shopcar;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.recycler.ContactsOrgEdittextChangeListener;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.CarBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;
import com.mi.shoppingmall.util.ChildClickListener;
import com.mi.shoppingmall.util.ItemChildClickListener;

import java.util.List;

public class CarShopAdapter extends SHBaseQuickAdapter<CarBean.DataBean.CartInfoBean, BaseViewHolder> {

    /**
     * Receives taps on a whole goods row as shop position and goods position; while it is null
     * such taps are ignored.
     */
    private ChildClickListener childClickListener;

    //    子条目事件监听
    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    /**
     * Receives taps on the goods row's registered child views (checkbox, minus, plus, delete, row
     * area) together with the tapped view and both positions; while null those taps are ignored.
     */
    private ItemChildClickListener itemChildClickListener;

    //    子条目事件监听
    public void setItemChildClickListener(ItemChildClickListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;
    }

    private ContactsOrgEdittextChangeListener edittextChangeListener;

    //    商品数量事件监听  改变
    public void setEdittextChangeListener(ContactsOrgEdittextChangeListener edittextChangeListener) {
        this.edittextChangeListener = edittextChangeListener;
    }

    public CarShopAdapter(int layoutResId, @Nullable List<CarBean.DataBean.CartInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CarBean.DataBean.CartInfoBean item) {

        RecyclerView recyclerView = helper.getView(R.id.item_shop_goods_recy);
        // The child adapter gets this shop's position at bind time and this shop's goods list
        // directly, so a later rebind replaces it with a new adapter.
        CarGoodsAdapter carGoodsAdapter = new CarGoodsAdapter(helper.getLayoutPosition(),R.layout.item_car_goods,item.getGoods_list());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(carGoodsAdapter);

        helper.setText(R.id.item_shop_name_tv, item.getSupplier_name())
                .setImageResource(R.id.item_shop_select_all_img,item.isFlag()?R.drawable.shopping_cart_checked:R.drawable.shopping_cart_check);

        // Registered here so the shop-level checkbox is reported through this adapter's own
        // child-click handling, apart from the goods-level clicks forwarded below.
        helper.addOnClickListener(R.id.item_shop_select_all_img);

        carGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both positions are read when the tap happens, and the null check is made then
                // too, so the setter may be called after rows are already bound.
                if (childClickListener !=null){
                    childClickListener.childClickListener(helper.getLayoutPosition(),position);
                }
            }
        });
        carGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemChildClickListener !=null){
                    itemChildClickListener.itemChildClickListener(view,helper.getLayoutPosition(),position);
                }
            }
        });
    }
}
