/*
 * Opens a customer-service chat page in a WebView for a goods item or another page type, and feeds
 * a picked image into the page's file inputs. initData reads the item id and page type, initView
 * configures the WebView, and getWebUrl then asks chat.php for the visitor and business data
 * needed to build the chat address. When the page opens a file chooser, its callback is kept in
 * mValueCallback, permissions are checked and the image picker is launched. onActivityResult hands
 * the picked file, or null on cancel, back to that callback, and a denial releases the callback
 * and shows a dialog that leads to settings.
 */
package com.mi.shoppingmall.ui.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiPremissionDialog;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.MiJsonUtil;
import com.caltanor.baselib.utils.SelectImgUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.ChatDataBean;
import com.mi.shoppingmall.bean.ServiceGoodsBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.http.MyUrl;
import com.mi.shoppingmall.util.ImageViewer;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import pub.devrel.easypermissions.EasyPermissions;

public class ServiceActivity extends ShopBaseActivity implements BaseView, EasyPermissions.PermissionCallbacks {
    private LinearLayout mLoadLy;
    private WebView mWebView;
    private String url = "";
    private String mGoodsId = "";
    /**
     * Page type sent to chat.php. Product data is attached to the chat address only when it is 1,
     * which is also the default when the extra is missing.
     */
    private int mType = 1;
    /**
     * Picker selection buffer that is passed to ImageViewer and refilled from the picker result.
     * It is cleared after a file is handed to the page.
     */
    private ArrayList<LocalMedia> mPicList = new ArrayList<>();


    @Override
    protected Object setLayout() {
        return R.layout.activity_service;
    }

    @Override
    protected void initData() {
        mGoodsId = getIntent().getStringExtra("ID");
        mType = getIntent().getIntExtra("PAGE_TYPE", 1);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mLoadLy = findViewById(R.id.load_ly);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        mWebView.getSettings().setJavaScriptEnabled(true);   //如果访问的页面中有Javascript，则WebView必须设置支持Javascript
        // Loading the address in this same view and returning true keeps link navigation inside
        // the activity.
        mWebView.setWebViewClient(new WebViewClient() {

            //在当前WebView内加载链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }


        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) { //載入進度改變而觸發

                super.onProgressChanged(view, newProgress);
                // The loading layout is hidden only once progress reaches 100, so it stays up for
                // the whole first page load.
                if (newProgress == 100) {
                    mLoadLy.setVisibility(View.GONE);
                    LogUtils.logd("i:" + newProgress);
                }
            }


            //Android >=5
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePath,
                                             FileChooserParams fileChooserParams) {
                LogUtils.loge("For Android > 5.0");
                // The callback is kept until a picked file, a cancel or a denial answers it.
                // Returning true tells the WebView that the chooser is handled here.
                mValueCallback = filePath;
                checkPermission();


                return true;
            }
        });
        getWebUrl();
    }




    /**
     * 获取外链地址
     */
    private void getWebUrl() {
        // The chat address starts with SERVICE_URL followed directly by visiter_id=, so
        // SERVICE_URL must already end where query parameters can follow. The user, business and
        // group values are appended as they arrive in the reply.
        showLoading();
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("id", mGoodsId);
        params.put("type", mType);
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), params,
                "chat.php",
                0, new MyOkHttpCallBack<ChatDataBean>(ServiceActivity.this, ChatDataBean.class) {
                    @Override
                    protected void onSuccess(ChatDataBean chatDataBean) {
                        stopLoading();
                        ChatDataBean.DataBean data = chatDataBean.getData();
                        StringBuffer sb = new StringBuffer();
                        sb.append(MyUrl.SERVICE_URL);
                        //用户id
                        sb.append("visiter_id=");
                        sb.append(data.getUser().getUser_id());
                        //用户昵称
                        sb.append("&visiter_name=");
                        sb.append(data.getUser().getUser_name());
                        //用户头像
                        sb.append("&avatar=");
                        sb.append(data.getUser().getHeadimg());
                        //商家id
                        sb.append("&business_id=");
                        sb.append(data.getBusiness_id());
                        //组id
                        sb.append("&groupid=");
                        sb.append(data.getGroupid());

                        ChatDataBean.DataBean.GoodsBean goods = data.getGoods();
                        // Goods data is added only for page type 1 and only when the reply carries
                        // goods. It is serialised to JSON and URI-encoded so that it fits in one
                        // query parameter.
                        if (goods != null && mType == 1) {
                            //商品数据
                            ServiceGoodsBean serviceGoodsBean = new ServiceGoodsBean();
                            serviceGoodsBean.setPid(goods.getGoods_id());
                            serviceGoodsBean.setImg(goods.getGoods_thumb());
                            serviceGoodsBean.setTitle(goods.getGoods_name());
                            serviceGoodsBean.setInfo(goods.getGoods_brief());
                            serviceGoodsBean.setPrice(goods.getShop_price());
                            serviceGoodsBean.setUrl(goods.getUrl());
                            sb.append("&product=");
                            sb.append(Uri.encode(MiJsonUtil.getJson(serviceGoodsBean)));
                        }

                        // The finished address is kept in the url field and loaded, after which
                        // progress updates hide the loading layout.
                        url = sb.toString();
                        LogUtils.loge("webUrl:" + url);
                        mWebView.loadUrl(url);
                    }

                });

    }

    private void hasPermission() {
        // Opens the image picker for a single image, passing mPicList as the current selection;
        // the result comes back through onActivityResult.
        ImageViewer.instance().selectImage(this, mPicList, 1);

    }



    //获取权限
    int PERMISSION_CODE = 21;
    /**
     * These request codes keep the runtime permission request apart from the return from the
     * settings screen opened by the permission dialog.
     */
    int PERMISSION_SETTING_CODE = 22;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After returning from settings with a chooser still pending, check again: this either
        // opens the picker or shows the dialog once more.
        if (requestCode == PERMISSION_SETTING_CODE && mValueCallback != null) {
            //权限重新设置
            checkPermission();
        }
        //188：选择图片库请求码
        if (resultCode == RESULT_OK && requestCode == 188) {

            // Only the first picked item is used. Its path becomes a file Uri that is passed to
            // the page as a one-element array, and the buffer is then cleared for the next
            // chooser.
            List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
            mPicList.clear();
            mPicList.addAll(obtainMultipleResult);
            if (mPicList.size()>0){
                String path = SelectImgUtil.getPath(mPicList.get(0));
                Uri uri[] = new Uri[]{Uri.fromFile(new File(path))};
                mValueCallback.onReceiveValue(uri);
                mPicList.clear();
            }
        }
        // On cancel the page receives null, so its file input ends without a file. The callback is
        // dropped so that a later chooser stores a fresh one.
        if (resultCode == RESULT_CANCELED && requestCode == 188) {
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, ServiceActivity.this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_CODE) {
            if (perms != null && perms.size() != 0) {
                // All three permissions must be granted; for a partial grant onPermissionsDenied
                // shows the settings dialog instead of the picker.
                if (perms.contains(permission[0]) && perms.contains(permission[1]) && perms.contains(permission[2])) {
                    hasPermission();
                }
            }

        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == PERMISSION_CODE) {
            // The pending chooser is answered with null before the dialog appears, so the page is
            // not left waiting while the user goes to settings.
            if (mValueCallback != null) {
                mValueCallback.onReceiveValue(null);
                mValueCallback = null;
            }
            MiPremissionDialog.showPermissionDialog(ServiceActivity.this, getResources().getString(R.string.public_camera_file), PERMISSION_SETTING_CODE);
        }
    }



    private ValueCallback<Uri[]> mValueCallback = null;
    /**
     * Order matters, because onPermissionsGranted checks indexes 0 to 2. All three permissions are
     * requested and checked together.
     */
    String[] permission = {
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //请求权限
    private void checkPermission() {
        // From Android 6.0 runtime permissions apply. If all are held the picker opens; if the
        // library reports some denied, the settings dialog is shown; otherwise a system request is
        // made under PERMISSION_CODE. Older versions open the picker directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (EasyPermissions.hasPermissions(this, permission)) {
                hasPermission();

            } else {
                if (EasyPermissions.somePermissionDenied(this, permission)) {
                    //权限不足弹出dialog提示用户手动打开
                    MiPremissionDialog.showPermissionDialog(ServiceActivity.this, getResources().getString(R.string.public_camera_file), PERMISSION_SETTING_CODE);
                } else
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.public_camera_file_details),
                            PERMISSION_CODE, permission);
            }
        } else {
            //兼容23版本以下

            hasPermission();
        }

    }

    /**
     * No presenter is used; the loading and toast callbacks forward to the base activity.
     */
    @Override
    protected BasePresenter createPersenter() {
        return null;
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
    public void showToast(String msg) {
        showShortToast(msg);
    }
}
