/*
 * Binds each shop block on the settlement page: the shop name, buyer message field, freight text,
 * coupon text and a nested list of that shop's goods. Edits to the message are reported to a
 * ContactsOrgEdittextChangeListener with the row position, the field's view id and the new text.
 * That listener must be supplied through the setter for edits to reach the host. Taps on the
 * coupon text are exposed as a child click.
 */
package com.mi.shoppingmall.adapter.car;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.recycler.ContactsOrgEdittextChangeListener;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.SettlementBean;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

public class CarSettlementShopAdapter extends SHBaseQuickAdapter<SettlementBean.DataBean.CartinfoBean, BaseViewHolder> {


    /**
     * This listener is optional. While it is null, message edits are dropped by the watcher's null
     * check.
     */
    private ContactsOrgEdittextChangeListener contactsOrgEdittextChangeListener;

    public void setContactsOrgEdittextChangeListener(ContactsOrgEdittextChangeListener contactsOrgEdittextChangeListener) {
        this.contactsOrgEdittextChangeListener = contactsOrgEdittextChangeListener;
    }

    public CarSettlementShopAdapter(int layoutResId, List<SettlementBean.DataBean.CartinfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SettlementBean.DataBean.CartinfoBean item) {
        helper.setText(R.id.item_shop_name_tv, item.getShop_name());
        helper.setText(R.id.buyers_leave_message_ed, item.getMessage());
        helper.setText(R.id.item_freight_tv, item.getShipping_desc());

        // A new goods adapter and layout manager are created on every bind, so the nested list
        // always shows the goodlist of the item being bound.
        CarSettlementGoodsAdapter carSettlementGoodsAdapter = new CarSettlementGoodsAdapter(R.layout.item_car_settlement_goods, item.getGoodlist());
        RecyclerView recyclerView = helper.getView(R.id.item_shop_goods_recy);


        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(carSettlementGoodsAdapter);

        helper.addOnClickListener(R.id.item_coupons_tv);

        EditText contacts_ed = helper.getView(R.id.buyers_leave_message_ed);
        // The watcher is stored as a tag on the EditText, keyed by the field's own id. A recycled
        // row reuses the same EditText, so the previous watcher is removed first; without that,
        // each edit would be reported once for every earlier bind of the view.
        Object oldWatcher = contacts_ed.getTag(R.id.buyers_leave_message_ed);
        if (oldWatcher instanceof TextWatcher) {
            contacts_ed.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (contactsOrgEdittextChangeListener != null) {
                    // The position is read when the edit happens rather than captured at bind
                    // time, so it reflects where the row currently sits.
                    contactsOrgEdittextChangeListener.afterTextChanged(helper.getLayoutPosition(), contacts_ed.getId(), editable.toString());
                }
            }
        };
        contacts_ed.addTextChangedListener(watcher);
        contacts_ed.setTag(R.id.buyers_leave_message_ed, watcher);

        helper.setText(R.id.item_coupons_tv, item.getRedbagDetails());

    }
}
