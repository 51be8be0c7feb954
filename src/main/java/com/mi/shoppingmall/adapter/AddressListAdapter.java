/*
 * Binds each address entry to a list row and exposes the edit and delete buttons as child click
 * targets.
 */
package com.mi.shoppingmall.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.AddressBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class AddressListAdapter extends SHBaseQuickAdapter<AddressBean.DataBean, BaseViewHolder> {
    public AddressListAdapter(int layoutResId, List<AddressBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, AddressBean.DataBean item) {
        helper.setText(R.id.item_address_name, item.getConsignee());
        helper.setText(R.id.item_address_phone, item.getMobile());
        // The parts are joined with no separator, e.g. province "A", city "B", district "C" and
        // address "D" show as "ABCD".
        helper.setText(R.id.item_address, item.getProvince()+item.getCity()+item.getDistrict()+item.getAddress());
        // The default marker is visible only when getDefaultX() is 1. Any other value hides it
        // with GONE, so it takes up no space in the row.
        helper.setGone(R.id.item_address_default,item.getDefaultX()==1?true:false);
        // Taps on these two buttons go to the adapter's item child click listener, not to the row
        // click.
        helper.addOnClickListener(R.id.item_address_edit);
        helper.addOnClickListener(R.id.item_address_delete);
    }
}
