/*
 * Prepares a live broadcast: on creation it posts "publishDomain" to livebroadcast.php and keeps
 * the returned push domain, stream key, cover and title. Only after that request succeeds is the
 * user allowed to start streaming. The start button and the cover thumbnail each set mType and
 * then go through checkPermission. That method may request runtime permissions or open the
 * settings dialog before createLive runs, so createLive can be reached later from a permission
 * callback or from onActivityResult. createLive uses mType to choose between opening
 * CreateLiveActivity and opening the image picker. A picked cover returns through
 * onActivityResult, is uploaded by sendEvaluation and is shown on success.
 */
package com.mi.shoppingmall.ui.live;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiPremissionDialog;
import com.caltanor.baselib.utils.SelectImgUtil;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BaseActivity;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.ReadlyToLiveBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.util.ImageViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 准备直播页面
 */
public class ReadyToLiveActivity extends BaseActivity implements View.OnClickListener, BaseView, EasyPermissions.PermissionCallbacks {

    private AppCompatImageView mTopBackImg;
    private ImageView mLiveBackImg,mLiveBackLittleImg;
    private TextView mLiveStartTv, mLiveDealTv;
    private ImageView mLiveGoodsListImg;
    private EditText mLiveNameEd;
    private LinearLayout mTopLy;
    /**
     * 1开启直播
     * 0 选择封面
     */
    private int mType = 0;

    /****
     * 0没有权限
     * 1有权限
     */
    private int mHasPermission = 0;
    /**
     * Filled by the picker result in onActivityResult, which replaces its contents; sendEvaluation
     * uploads only the first entry, and createLive hands the same list back to the picker.
     */
    private ArrayList<LocalMedia> mPicList = new ArrayList<>();
    /**
     * Push URL and stream key stay empty until getData succeeds; the goods-list button sends
     * mStreamKey either way, so that screen can receive an empty key.
     */
    private String mPushUrl = "";
    private String mStreamKey = "";

    /**
     * PERMISSION_CODE tags the runtime request so the EasyPermissions callbacks ignore other
     * codes; PERMISSION_SETTING_CODE goes to the settings dialog and is matched in
     * onActivityResult to check again.
     */
    int PERMISSION_CODE = 21;
    int PERMISSION_SETTING_CODE = 22;
    /**
     * Order matters: onPermissionsGranted tests entries 0 to 2 by index, so camera and the two
     * storage permissions must stay in these positions.
     */
    String[] permission = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    @Override
    protected Object setLayout() {
        return R.layout.activity_ready_to_live;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTopLy = (LinearLayout) findViewById(R.id.top_ly);
        // ImmersionBar pads the top layout below the status bar, and keyboardEnable lets the
        // window adjust when the keyboard opens so the title field is not hidden.
        ImmersionBar.with(this)
                .titleBar(mTopLy)
                .keyboardEnable(true)
                .init();
        mTopBackImg = (AppCompatImageView) findViewById(R.id.top_back_img);
        mLiveBackImg = (ImageView) findViewById(R.id.live_back_img);
        mLiveStartTv = (TextView) findViewById(R.id.live_start_tv);
        mLiveDealTv = (TextView) findViewById(R.id.live_deal_tv);
        mLiveGoodsListImg = (ImageView) findViewById(R.id.live_goods_list_img);
        mLiveBackLittleImg = (ImageView) findViewById(R.id.live_back_little_img);
        mLiveNameEd = (EditText) findViewById(R.id.live_name_ed);

        mTopBackImg.setOnClickListener(this);
        mLiveStartTv.setOnClickListener(this);
        mLiveGoodsListImg.setOnClickListener(this);
        mLiveBackLittleImg.setOnClickListener(this);
        // Called after every view is bound, because the success callback writes into the image
        // views and the name field.
        getData();
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //顶部返回
            case R.id.top_back_img:
                finish();
                break;
            //商品列表
            case R.id.live_goods_list_img:
                Intent intent = new Intent(this, LiveAddGoodsAleardlyListActivity.class);
                intent.putExtra("STREAM_KEY", mStreamKey);
                startActivity(intent);
                break;

            //开始直播
            case R.id.live_start_tv:
                // mHasPermission becomes 1 only in getData's success callback, so starting is
                // refused until the server has answered, and also whenever that request failed.
                if (mHasPermission == 1) {
                    // mType is set before checkPermission because createLive may run later from a
                    // permission callback or on return from settings, and reads mType at that
                    // time.
                    mType = 1;
                    checkPermission();
                } else {
                    showToast("您没有直播权限");
                }
                break;
            case R.id.live_back_little_img:
                // Cover mode: once permissions pass, createLive opens the picker instead of
                // starting the broadcast.
                mType = 0;
                // 选择本地封面
                checkPermission();
                break;
        }
    }

    private void getData() {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("act", "publishDomain");
        // On success, the stored push domain and stream key are what createLive later passes on,
        // and the cover is loaded into both the large and the thumbnail image views.
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "livebroadcast.php", 0, new MyOkHttpCallBack<ReadlyToLiveBean>(this, ReadlyToLiveBean.class) {
            @Override
            protected void onSuccess(ReadlyToLiveBean bean) {
                //保存直播信息
                mHasPermission = 1;
                mPushUrl = bean.getData().getPublishDomain();
                mStreamKey = bean.getData().getStreamKey();
                MiLoadImageUtil.loadImage(ReadyToLiveActivity.this, bean.getData().getCover(), mLiveBackImg);
                MiLoadImageUtil.loadImage(ReadyToLiveActivity.this, bean.getData().getCover(), mLiveBackLittleImg);
                mLiveNameEd.setText(bean.getData().getLive_title());
            }

        });
    }

    /**
     * 创建直播
     */
    private void createLive() {
        // mType 1 starts the broadcast with the stored push URL and key; any other value opens the
        // picker for a new cover.
        if (mType == 1) {
            Intent intent = new Intent(ReadyToLiveActivity.this, CreateLiveActivity.class);
            intent.putExtra("PUSH_URL", mPushUrl);
            intent.putExtra("STREAM_KEY", mStreamKey);
            // The room name is read when starting, so any edit the user made after getData filled
            // the field is what gets sent.
            intent.putExtra("LIVE_ROOM_NAME", mLiveNameEd.getText().toString().trim());
            startActivity(intent);
        } else {
            ImageViewer.instance().selectImage(ReadyToLiveActivity.this, mPicList, 1);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //进入应用详情界面，用户设置好权限返回
        if (requestCode == PERMISSION_SETTING_CODE) {
            checkPermission();
        }
        // 188: 图片选择请求码
        if (resultCode == RESULT_OK && requestCode == 188 && mType == 0) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            mPicList.clear();
            mPicList.addAll(list);
            // Replacing mPicList before the upload ensures sendEvaluation sends the image just
            // chosen and not an earlier pick.
            sendEvaluation();
        }
    }

    /**
     * 上传封面
     */
    private void sendEvaluation() {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("act", "UploadCover");
        // The current title is sent along with the cover, so uploading a cover also saves whatever
        // title is in the field.
        params.put("live_title", mLiveNameEd.getText().toString().trim());
        WeakHashMap<String, File> files = new WeakHashMap<>();
        // With an empty pick list the request still goes out, carrying only the title and no file.
        if (mPicList.size() != 0) {
            files.put("cover_img.jpg", new File(SelectImgUtil.getPath(mPicList.get(0))));
        }
        MiSendRequestOkHttp.sendPost2(HttpUtil.getHeadMap(), params, files, "livebroadcast.php", new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean bean) {
                // On success the local file is shown directly rather than reloading the cover from
                // the server.
                if (mPicList.size() != 0) {
                    MiLoadImageUtil.loadImage(ReadyToLiveActivity.this, files.get("cover_img.jpg"), mLiveBackImg);
                    MiLoadImageUtil.loadImage(ReadyToLiveActivity.this, files.get("cover_img.jpg"), mLiveBackLittleImg);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_CODE) {
            if (perms != null && perms.size() != 0) {
                // createLive runs only when the camera permission and both storage permissions are
                // in the granted list. Otherwise onPermissionsDenied sends the user towards app
                // settings.
                if (perms.contains(permission[0]) && perms.contains(permission[1]) && perms.contains(permission[2])) {
                    createLive();
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_CODE) {
            // 提示用户跳转到应用详情页面进行授权操作
            MiPremissionDialog.showPermissionDialog(ReadyToLiveActivity.this, getResources().getString(R.string.public_live_permission), PERMISSION_SETTING_CODE);
        }
    }

    /*****
     * 判断权限
     ********/
    //检测权限状态
    private void checkPermission() {
        // Below API 23, permissions are granted at install time, so createLive runs straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            if (EasyPermissions.hasPermissions(ReadyToLiveActivity.this, permission)) {
                // 已经申请过权限，做想做的事
                createLive();
            } else {
                if (EasyPermissions.somePermissionDenied(this, permission)) {
                    // 用户已经拒绝过，提示用户去应用详情页面授权
                    MiPremissionDialog.showPermissionDialog(ReadyToLiveActivity.this, getResources().getString(R.string.public_live_permission), PERMISSION_SETTING_CODE);
                } else {
                    // 没有申请过权限，现在去申请
                    /**
                     *@param host Context对象
                     *@param rationale  权限弹窗上的提示语。
                     *@param requestCode 请求权限的唯一标识码
                     *@param perms 一系列权限
                     */
                    EasyPermissions.requestPermissions(ReadyToLiveActivity.this,
                            getResources().getString(R.string.public_live_details),
                            PERMISSION_CODE,
                            permission);
                }
            }
        } else {
            createLive();
        }
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is used; the BaseView methods below route to the base activity's loading
        // and toast helpers.
        return null;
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

}
