/*
 * Binds each goods entry of one shop's cart list: name, quantity, thumbnail, optional attribute
 * text, price and a checked or unchecked box. Taps on the checkbox, minus, plus, delete and row
 * area are registered as child clicks for whoever owns the adapter. Typed quantities go out as an
 * EventBus message carrying the shop row index given at construction, this row's position and the
 * new count. The text watcher is swapped on every bind so that a recycled row reports only for the
 * item it currently shows.
 */
package com.mi.shoppingmall.adapter.shopcar;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.CarBean;
import com.mi.shoppingmall.message.CarGoodsNumberMessage;
import com.mi.shoppingmall.shopBase.SHBaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarGoodsAdapter extends SHBaseQuickAdapter<CarBean.DataBean.CartInfoBean.GoodsListBean, BaseViewHolder> {

    /**
     * Layout position of the parent shop row, fixed when the parent binds and creates this
     * adapter; it is sent with every quantity message so receivers can tell which shop the goods
     * row belongs to.
     */
    private int mPosition = 0;

    public CarGoodsAdapter(int position, int layoutResId, @Nullable List<CarBean.DataBean.CartInfoBean.GoodsListBean> data) {
        super(layoutResId, data);
        mPosition = position;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CarBean.DataBean.CartInfoBean.GoodsListBean item) {
        // The watcher from the last bind of this recycled view is kept in the EditText's tag.
        // Removing it first stops old watchers from piling up and posting counts for items no
        // longer shown, and keeps the setText below from firing any message.
        Object oldWatcher = helper.<EditText>getView(R.id.item_car_goods_number).getTag(R.id.item_car_goods_number);
        if (oldWatcher instanceof TextWatcher) {
            helper.<EditText>getView(R.id.item_car_goods_number).removeTextChangedListener((TextWatcher) oldWatcher);
        }

                helper.setText(R.id.item_car_goods_name_tv,item.getGoods_name())
                .setText(R.id.item_car_goods_number, item.getGoods_number() + "")
                ;

        final ImageView item_car_goods_img = helper.getView(R.id.item_car_goods_img);
        final EditText car_goods_number = helper.getView(R.id.item_car_goods_number);
                MiLoadImageUtil.loadImage(item_car_goods_img.getContext(),item.getGoods_thumb(),item_car_goods_img,10);

        // The attribute line is visible only when the attribute text is non-empty and is set gone
        // otherwise, so rows without attributes take no extra space.
        helper.setGone(R.id.item_car_goods_att_name_tv,!item.getGoods_attr().isEmpty())
                .setText(R.id.item_car_goods_att_name_tv,item.getGoods_attr());
        helper.setText(R.id.item_car_goods_price_tv,"¥"+item.getGoods_price())
                .setImageResource(R.id.item_car_goods_select_all_img,item.isFlag()?R.drawable.shopping_cart_checked:R.drawable.shopping_cart_check);
        helper.addOnClickListener(R.id.item_car_goods_select_all_img);

        helper.addOnClickListener(R.id.item_car_goods_number_subtract)
                .addOnClickListener(R.id.item_car_goods_number_add)
                .addOnClickListener(R.id.item_car_goods_del)
                .addOnClickListener(R.id.item_car_goods_ly);
        TextWatcher numberWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                CarGoodsNumberMessage carGoodsNumberMessage;
                // An empty field and a parsed zero both become a count of 1, e.g. "" gives 1, "0"
                // gives 1 and " 7" gives 7 after trimming; the row position is read at edit time,
                // not at bind time.
                if (editable.toString().isEmpty()){
                 carGoodsNumberMessage = new CarGoodsNumberMessage(mPosition,helper.getLayoutPosition(),1);

                }else {
                    int e = Integer.parseInt(editable.toString().trim());
                     carGoodsNumberMessage= new CarGoodsNumberMessage(mPosition,helper.getLayoutPosition(),e==0?1:e);
                }
                EventBus.getDefault().post(carGoodsNumberMessage);
            }
        };
        // Attached only after the quantity text has been set above, so binding does not itself
        // post a message; the tag keeps it for removal on the next bind.
        car_goods_number.addTextChangedListener(numberWatcher);
        car_goods_number.setTag(R.id.item_car_goods_number, numberWatcher);

    }
}
