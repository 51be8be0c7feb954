/*
 * Shows the user's addresses in a list that is reloaded from the server on every resume. The page
 * type picks between select mode (the default, 36865), where tapping a row posts that address on
 * EventBus and closes, and manage mode, which uses another row layout. Row child views delete an
 * address after confirmation, reloading the list afterwards, or open the edit screen with the
 * address as JSON. The header's add button opens the same edit screen in add mode. Because loading
 * happens in onResume, returning from the edit screen shows its changes.
 */
package com.mi.shoppingmall.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiDialog;
import com.caltanor.baselib.utils.T;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.AddressListAdapter;
import com.mi.shoppingmall.bean.AddressBean;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.persenter.mine.AddressListActivityPersenterImpl;

import java.util.ArrayList;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

public class AddressListActivityImpl extends ShopBaseActivity<AddressListActivity, AddressListActivityPersenterImpl> implements AddressListActivity {

    private AddressListAdapter mAddressListAdapter;
    private RecyclerView mAddressRecy;
    // 36865: pick an address and return it, otherwise manage the list
    private int mPageType = 36865;
    /**
     * Shared with the adapter from construction; getAddressData clears and refills it, and the
     * position-based handlers index into it.
     */
    private ArrayList<AddressBean.DataBean> mAddressList = new ArrayList<>();

    @Override
    protected Object setLayout() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initData() {
        mPageType = getIntent().getIntExtra("PAGE_TYPE", 36865);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAddressRecy = findViewById(R.id.address_recy);
        // Select mode uses the pick row layout and the my-address title; any other page type uses
        // the manage layout and title.
        if (mPageType == 36865) {
            setTopTitle(R.string.my_address);
            mAddressListAdapter = new AddressListAdapter(R.layout.item_select_address, mAddressList);
        } else {
            setTopTitle(R.string.manage_address);
            mAddressListAdapter = new AddressListAdapter(R.layout.item_magage_address, mAddressList);
        }
        mAddressRecy.setLayoutManager(new LinearLayoutManager(this));
        mAddressRecy.setAdapter(mAddressListAdapter);
        mAddressListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps act only in select mode. The tapped address is posted on the default
                // EventBus as SELECT_ADDRESS and this screen finishes, so any subscriber receives
                // the choice.
                if (mPageType == 36865) {
                    AddressBean.DataBean data = (AddressBean.DataBean) mAddressListAdapter.getData().get(position);
                    EventMessage message = new EventMessage(EventMessage.SELECT_ADDRESS);
                    message.setAddressBean(data);
                    EventBus.getDefault().post(message);
                    finish();
                }
            }
        });
        // This handler is not gated by mode; it reacts to the delete and edit views inside a row.
        mAddressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_address_delete:
                        new MiDialog(AddressListActivityImpl.this, 2).builder()
                                .setMsg(getResources().getString(R.string.delete_dialog_str))
                                .setOkButton(getResources().getString(R.string.determine), new MiDialog.DialogCallBack() {
                                    @Override
                                    public void dialogCallBack(String content) {
                                        // The position captured at click time is used to read
                                        // mAddressList when OK is pressed.
                                        deleteAddress(mAddressList.get(position).getAddress_id());
                                    }
                                }).setTitle(getResources().getString(R.string.prompt))
                                .setCannleButton(getResources().getString(R.string.cancel), null).show();

                        break;
                    case R.id.item_address_edit:
                        Intent intent = new Intent(AddressListActivityImpl.this, AddressEditActivityImpl.class);
                        // The whole address goes as JSON under ID, and page type 36881 puts the
                        // edit screen in edit mode, where it parses this JSON back.
                        intent.putExtra("ID", new Gson().toJson(mAddressList.get(position)));
                        intent.putExtra("PAGE_TYPE", 36881);
                        startActivity(intent);
                        break;
                }
            }
        });

        // These header views come from the base activity. The right slot shows an add icon in
        // place of the save text and opens the edit screen in add mode (36882).
        mTopRightLy.setVisibility(View.VISIBLE);
        mTopAddImg.setVisibility(View.VISIBLE);
        mTopSaveTv.setVisibility(View.GONE);
        mTopAddImg.setImageResource(R.drawable.shopping_cart_address_add_top);
        mTopRightLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressListActivityImpl.this, AddressEditActivityImpl.class);
                intent.putExtra("PAGE_TYPE", 36882);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads every address with act address_list, then clears and refills the shared list and hands
     * it to the adapter to redraw.
     */
    private void getAddressData() {
        showLoading();
        WeakHashMap<String, String> params = new WeakHashMap();
        params.put("act", "address_list");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params,
                "shezhi.php", 0,
                new MyOkHttpCallBack<AddressBean>(this, AddressBean.class) {
                    @Override
                    protected void onSuccess(AddressBean data) {
                        mAddressList.clear();
                        mAddressList.addAll(data.getData());
                        mAddressListAdapter.replaceData(mAddressList);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume picks up changes made on the edit screen.
        getAddressData();
    }

    @Override
    protected AddressListActivityPersenterImpl createPersenter() {
        return new AddressListActivityPersenterImpl();
    }
    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }
    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hineLoading();
    }

    @Override
    public void showToast(String str) {
        T.shortToast(this, str);
    }

    /**
     * After a successful delete the list is refetched from the server rather than the row being
     * removed locally.
     */
    private void deleteAddress(String addressId) {
        showLoading();
        WeakHashMap<String, String> params = new WeakHashMap();
        params.put("act", "del_address");
        params.put("address_id", addressId);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params,
                "shezhi.php", 0,
                new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        showShortToast(data.getMsg());
                        getAddressData();
                    }
                });
    }

}
