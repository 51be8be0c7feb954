/*
 * Lets the user apply to return, refund or exchange one order item, then uploads the request. The
 * intent supplies the order id, optional item id and page type; initData fills the reason list and
 * registers for events, and initView builds the screen and fetches the item, amount and address
 * with a GET to order.php. Pictures go through a permission check, the picker and onActivityResult
 * into mPicList, which both the grid and submit read. submit posts the form and pictures,
 * broadcasts an order refresh event and closes the screen; address selection events update the
 * shown contact meanwhile.
 */
package com.mi.shoppingmall.ui.order;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiPremissionDialog;
import com.caltanor.baselib.ui.dialog.dialoglist.MiDialogList;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.SelectImgUtil;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnItemClickListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.adapter.GridImageAdapter;
import com.mi.shoppingmall.bean.AddressBean;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.ReturnGoodsDetailsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.message.EventMessage;
import com.mi.shoppingmall.util.FullyGridLayoutManager;
import com.mi.shoppingmall.util.ImageViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class ReturnGoodsDetailsActivity extends ShopBaseActivity implements BaseView, View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private ImageView mReturnGoodsImg;
    /**
     * Holds the pictures the picker returned; the grid adapter shows this same list, the previewer
     * reads it, and submit uploads one file per entry.
     */
    private ArrayList<LocalMedia> mPicList = new ArrayList<>();

    /**
     * Request code for the runtime permission request; onPermissionsGranted and
     * onPermissionsDenied act only when it matches.
     */
    int PERMISSION_CODE = 21;
    /**
     * Request code passed to the settings dialog; when that screen returns, onActivityResult
     * checks the permissions again.
     */
    int PERMISSION_SETTING_CODE = 22;
    private GridImageAdapter mGridImageAdapter;
    private RecyclerView mReturnGoodsUploadPicRecy;
    private TextView mReturnGoodsName;
    private TextView mReturnGoodsType;
    private LinearLayout mReturnGoodsReasonLy;
    private LinearLayout mReturnGoodsNumberLy;
    private TextView mReturnGoodsNumberTv;
    private LinearLayout mReturnGoodsLy;
    private TextView mReturnGoodsMoneyTv;
    private TextView mReturnGoodsMoneyDetailsTv;
    private LinearLayout mExchangeGoodsLy;
    private TextView mUserPhoneTv;
    private TextView mUserPhoneAddressTv;
    private TextView mReturnGoodsMoneyDetailsLeftTv;
    private TextView mReturnGoodsReasonLeftTv;
    private EditText mReturnGoodsMoneyDetailsEd;
    private TextView mBottomSubmitTv;
    String[] permission = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Read from the intent in initView, defaulting to 1; setPageView uses it to pick the title and
     * sections, and both requests send it as back_type.
     */
    private int mPageType = 1;
    private String mAddressId = "";
    private TextView mReturnGoodsReasonRightTv;
    /**
     * Reason choices shown in the bottom dialog; the first entry is the default reason, and the
     * chosen text itself is sent as back_reason.
     */
    private ArrayList<String> mReturnResponList = new ArrayList<>();
    private String mOrderId = "";
    private String mRecId = "";
    // Strongly holds the image keys so the weakly keyed upload map keeps its entries.
    private final ArrayList<String> mImgKeys = new ArrayList<>();

    @Override
    protected Object setLayout() {
        return R.layout.activity_return_goods_details;
    }

    @Override
    protected void initData() {
        registerEventBus();
        // Either extra may be absent, giving null; getData and submit send rec_id only when it is
        // non-empty.
        mRecId = getIntent().getStringExtra("REC_Id");
        mOrderId = getIntent().getStringExtra("ORDER_Id");
        // initView reads entry 0 of this list, so it relies on initData having run first; an empty
        // list would make that get(0) throw.
        mReturnResponList.add(getResources().getString(R.string.public_return_goods_details1));
        mReturnResponList.add(getResources().getString(R.string.public_return_goods_details2));
        mReturnResponList.add(getResources().getString(R.string.public_return_goods_details3));
        mReturnResponList.add(getResources().getString(R.string.public_return_goods_details4));
        mReturnResponList.add(getResources().getString(R.string.public_return_goods_details5));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPageType = getIntent().getIntExtra("PAGE_TYPE", 1);
        mReturnGoodsImg = (ImageView) findViewById(R.id.return_goods_img);
        mReturnGoodsName = (TextView) findViewById(R.id.return_goods_name);
        mReturnGoodsType = (TextView) findViewById(R.id.return_goods_type);
        mReturnGoodsReasonLy = (LinearLayout) findViewById(R.id.return_goods_reason_ly);
        mReturnGoodsNumberLy = (LinearLayout) findViewById(R.id.return_goods_number_ly);
        mReturnGoodsNumberTv = (TextView) findViewById(R.id.return_goods_number_tv);
        mReturnGoodsLy = (LinearLayout) findViewById(R.id.return_goods_ly);
        mReturnGoodsMoneyTv = (TextView) findViewById(R.id.return_goods_money_tv);
        mReturnGoodsMoneyDetailsTv = (TextView) findViewById(R.id.return_goods_money_details_tv);
        mExchangeGoodsLy = (LinearLayout) findViewById(R.id.exchange_goods_ly);
        mUserPhoneTv = (TextView) findViewById(R.id.user_phone_tv);
        mUserPhoneAddressTv = (TextView) findViewById(R.id.user_phone_address_tv);
        mReturnGoodsMoneyDetailsLeftTv = (TextView) findViewById(R.id.return_goods_money_details_left_tv);
        mReturnGoodsMoneyDetailsEd = (EditText) findViewById(R.id.return_goods_money_details_ed);
        mReturnGoodsUploadPicRecy = (RecyclerView) findViewById(R.id.return_goods_upload_pic_recy);
        mBottomSubmitTv = (TextView) findViewById(R.id.bottom_submit_tv);
        mReturnGoodsReasonLeftTv = (TextView) findViewById(R.id.return_goods_reason_left_tv);
        mReturnGoodsReasonRightTv = (TextView) findViewById(R.id.return_goods_reason_right_tv);
        // Tapping the add cell runs the permission check, which opens the picker only once camera
        // and storage access are granted.
        mGridImageAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                checkPermission();
            }
        });

        // A three-column grid with 8dp spacing; with setSelectMax(3), all three pictures fit on
        // one row.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mReturnGoodsUploadPicRecy.setLayoutManager(layoutManager);
        mReturnGoodsUploadPicRecy.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(this, 8), false));
        mGridImageAdapter.setSelectMax(3);
        mReturnGoodsUploadPicRecy.setAdapter(mGridImageAdapter);
        mGridImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only kind 1 in the switch below opens the previewer; any other kind is ignored.
                // The previewer gets mPicList, the same list the adapter shows, so position points
                // to the same entry.
                List<LocalMedia> selectList = mGridImageAdapter.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getMimeType();
                    int mediaType = PictureMimeType.getMimeType(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            ImageViewer.instance().showImages(ReturnGoodsDetailsActivity.this, position, mPicList);

                            break;
                    }
                }
            }
        });
        // Runs before the fetch so the title and visible sections match the page type while the
        // data loads.
        setPageView();
        mReturnGoodsReasonLy.setOnClickListener(this);
        mExchangeGoodsLy.setOnClickListener(this);
        mBottomSubmitTv.setOnClickListener(this);

        mReturnGoodsReasonRightTv.setText(mReturnResponList.get(0));
        // The detail request starts here, so the text views it fills must already be bound above.
        getData();

    }

    /**
     * Sends a GET to order.php and fills the item, amount and address views from the reply. If
     * data is null, nothing changes on screen.
     */
    private void getData() {

        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("act", "applyback_order");
        param.put("order_id", mOrderId);
        // Sent here as an int, while submit sends back_type as a string: page type 2 becomes "2".
        param.put("back_type", mPageType);
        if (mRecId != null && !mRecId.isEmpty()) {
            param.put("rec_id", mRecId);

        }
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), param, "order.php", 0, new MyOkHttpCallBack<ReturnGoodsDetailsBean>(this, ReturnGoodsDetailsBean.class) {
            @Override
            protected void onSuccess(ReturnGoodsDetailsBean goodsDetailsBean) {

                if (goodsDetailsBean.getData() != null) {

                    List<ReturnGoodsDetailsBean.DataBean.GoodsinfoBean> goodsinfo = goodsDetailsBean.getData().getGoodsinfo();
                    // Only the first item in goodsinfo is shown; an empty list leaves the item
                    // views unchanged, but the amount and address still fill.
                    if (goodsinfo.size() > 0) {
                        ReturnGoodsDetailsBean.DataBean.GoodsinfoBean infoBean = goodsinfo.get(0);

                        mReturnGoodsName.setText(infoBean.getGoods_name());
                        mReturnGoodsType.setText(infoBean.getGoods_attr());
                        MiLoadImageUtil.loadImage(ReturnGoodsDetailsActivity.this, infoBean.getGoods_thumb(), mReturnGoodsImg, 10);
                        mReturnGoodsType.setText(infoBean.getGoods_attr());
                        mReturnGoodsNumberTv.setText("" + infoBean.getGoods_number());
                    }

                    // The same back_money fills two views, e.g. 25.00 shows "¥25.00" and the money
                    // details label followed by 25.00.
                    mReturnGoodsMoneyTv.setText("¥" + goodsDetailsBean.getData().getBack_money());
                    mReturnGoodsMoneyDetailsTv.setText(getResources().getString(R.string.public_return_goods_money_details) + goodsDetailsBean.getData().getBack_money());
                    // The address block is optional; when it is null, the contact views keep their
                    // text until an address selection event arrives.
                    ReturnGoodsDetailsBean.DataBean.AddressInfoBean addressInfo = goodsDetailsBean.getData().getAddress_info();
                    if (addressInfo != null) {

                        mUserPhoneTv.setText(addressInfo.getConsignee() + "  " + addressInfo.getMobile());

                        mUserPhoneAddressTv.setText(addressInfo.getRegion());
                    }
                }
            }
        });

    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    /**
     * Handles the reason row and the submit button; the exchange row has a listener but no action
     * yet.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_goods_reason_ly:

                // The dialog title reuses the reason row's left label, which setPageView changes
                // for exchanges.
                MiDialogList miDialogList = new MiDialogList(this).builder();


                miDialogList.setTitle(mReturnGoodsReasonLeftTv.getText().toString().toString())
                        .setData(mReturnResponList)
                        .setGravity(Gravity.BOTTOM)
                        .setReturnType(1)
                        .setCallBack(new MiDialogList.OnDialogListCallback() {
                            @Override
                            public void onListCallback(ArrayList<Integer> dataList) {
                                // The callback returns chosen indexes, and only the first is used:
                                // picking the third row gives index 2, so the third reason string
                                // is shown.
                                mReturnGoodsReasonRightTv.setText(mReturnResponList.get(dataList.get(0)));
                            }
                        })
                        .show();
                break;
            case R.id.bottom_submit_tv:
                submit();
                break;
            case R.id.exchange_goods_ly:

                break;

        }
    }

    /**
     * Page types 4 and 1 show the return-goods section, with refund and sales-return titles. Type
     * 2 shows the exchange section and relabels the details and reason rows. Any other value
     * leaves the default layout and title.
     */
    private void setPageView() {
        if (mPageType == 4) {
            mReturnGoodsLy.setVisibility(View.VISIBLE);
            setTopTitle(R.string.return_goods_refund_title);

        } else if (mPageType == 1) {
            mReturnGoodsLy.setVisibility(View.VISIBLE);
            setTopTitle(R.string.return_goods_sales_return_title);

        } else if (mPageType == 2) {
            setTopTitle(R.string.return_goods_in_goods_title);
            mExchangeGoodsLy.setVisibility(View.VISIBLE);
            mReturnGoodsMoneyDetailsLeftTv.setText(R.string.return_goods_in_goods_details1);
            mReturnGoodsReasonLeftTv.setText(R.string.return_goods_in_goods_reason);
        }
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
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the settings screen repeats the check: with everything granted the picker
        // opens, otherwise a dialog or request appears again.
        if (requestCode == PERMISSION_SETTING_CODE) {
            checkPermission();
        }
        // 188: image picker result
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
            // The picker returns the whole selection, so the list is replaced, not appended; the
            // adapter holds mPicList itself, so refreshing it shows the new pictures.
            mPicList.clear();
            mPicList.addAll(resultList);
            mGridImageAdapter.setList(mPicList);
            mGridImageAdapter.notifyDataSetChanged();
            LogUtils.loge(new Gson().toJson(resultList));

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passing this as the callback sends the result to onPermissionsGranted and
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * @param requestCode    请求码
     * @param perms          获得权限列表
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The grant callback can list just some of the permissions. The picker opens only when
        // camera, read and write are all granted; for a partial grant onPermissionsDenied shows
        // the settings dialog instead.
        if (requestCode == PERMISSION_CODE && perms != null && perms.size() != 0) {
            if (perms.contains(permission[0])
                    && perms.contains(permission[1])
                    && perms.contains(permission[2])) {
                hasPermission();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial for this request opens the dialog that leads to app settings; its result
        // comes back with PERMISSION_SETTING_CODE.
        if (requestCode == PERMISSION_CODE) {
            MiPremissionDialog.showPermissionDialog(ReturnGoodsDetailsActivity.this,
                    getResources().getString(R.string.public_camera_file), PERMISSION_SETTING_CODE);
        }
    }


    /**
     * 检查权限
     */
    private void checkPermission() {
        // Below Android M, permissions are granted at install, so the picker opens at once. On M
        // and above, a prior denial leads to the settings dialog; otherwise the permissions are
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(ReturnGoodsDetailsActivity.this, permission)) {
                //已经打开权限
                hasPermission();
            } else {
                //没有打开相关权限、申请权限
                //拒绝过了
                if (EasyPermissions.somePermissionDenied(ReturnGoodsDetailsActivity.this, permission)) {
                    //提示用户去应用设置界面手动开启权限
                    MiPremissionDialog.showPermissionDialog(ReturnGoodsDetailsActivity.this,
                            getResources().getString(R.string.public_camera_file), PERMISSION_SETTING_CODE);
                } else {
                    //没有申请过权限，申请权限
                    EasyPermissions.requestPermissions(ReturnGoodsDetailsActivity.this,
                            getResources().getString(R.string.public_camera_file_details),
                            PERMISSION_CODE,
                            permission);
                }
            }

        } else {
            //权限已经被授予，在这里直接写要执行的相应方法即可
            hasPermission();
        }
    }

    /**
     * Passes the current selection to the picker so already chosen pictures can be kept or removed
     * there.
     */
    private void hasPermission() {
        ImageViewer.instance().selectImage(this, mPicList);

    }


    /**
     * Runs on the main thread because it writes views. Only SELECT_ADDRESS events count; the id is
     * stored and the contact views are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAddress(EventMessage msg) {
        if (msg.getEventType() == EventMessage.SELECT_ADDRESS) {
            AddressBean.DataBean addressBean = msg.getAddressBean();
            mAddressId = addressBean.getAddress_id();
            mUserPhoneTv.setText(addressBean.getConsignee() + "    " + addressBean.getMobile());
            mUserPhoneAddressTv.setText(addressBean.getAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initData, so address events stop reaching this
        // activity after it is destroyed.
        unRegisterEventBus();
    }

    /**
     * Builds the same base fields as getData plus the reason and note, and adds one file per
     * picture. On success it shows the server message, posts the refresh event and closes the
     * screen.
     */
    public void submit() {
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("act", "applyback_order_submit");
        param.put("order_id", mOrderId);
        param.put("back_type", mPageType + "");
        if (mRecId != null && !mRecId.isEmpty()) {
            param.put("rec_id", mRecId);

        }
        // Sends the shown reason text, not its index, so the default first reason goes out if the
        // user never opens the dialog.
        param.put("back_reason", mReturnGoodsReasonRightTv.getText().toString().trim());
        param.put("postscript", mReturnGoodsMoneyDetailsEd.getText().toString().trim());

        // Each picture is resolved to a local path and sent as a file part.
        WeakHashMap<String, File> map = new WeakHashMap<>();
        for (int i = 0; i < mPicList.size(); i++) {
            String realPath = SelectImgUtil.getPath(mPicList.get(i));

            // Keys follow picture order: two pictures give img_srcs0 and img_srcs1.
            String key = "img_srcs" + i;
            mImgKeys.add(key);
            map.put(key, new File(realPath));
        }

        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), param, map, "order.php", new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean bean) {
                showShortToast(bean.getMsg());
                // Tells other screens to refresh their order lists before this screen finishes.
                EventBus.getDefault().post(new EventMessage(EventMessage.REFRESH_ORDER_SELECT_TYPE_FINISH));
                finish();
            }
        });

    }
}
