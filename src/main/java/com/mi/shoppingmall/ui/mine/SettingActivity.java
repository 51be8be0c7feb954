/*
 * Settings screen that shows the stored user name and avatar, opens sub-screens, confirms logout,
 * toggles the app language and uploads a new avatar. For the avatar, a tap runs checkPermission,
 * which opens the picker, asks EasyPermissions for camera and storage access, or shows a dialog
 * that leads to the settings page. The picker result with request code 188 fills mPicList in
 * onActivityResult, and sendEvaluation uploads it. The "multi_language" preference is read by the
 * label in initView and flipped by the language dialog. Logout and the language switch both end by
 * starting MainActivity with an extra.
 */
package com.mi.shoppingmall.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiDialog;
import com.caltanor.baselib.ui.dialog.MiPremissionDialog;
import com.caltanor.baselib.utils.LogUtils;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.baselib.utils.SelectImgUtil;
import com.caltanor.baselib.utils.loadImageUtils.MiLoadImageUtil;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.main.AgreementActivity;
import com.mi.shoppingmall.ui.main.MainActivity;
import com.mi.shoppingmall.util.AppLanguage;
import com.mi.shoppingmall.util.FinalData;
import com.mi.shoppingmall.util.ImageViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends ShopBaseActivity implements View.OnClickListener,
        BaseView, EasyPermissions.PermissionCallbacks {
    private ImageView mSettingUserPic;
    private TextView mSettingUserName;
    private LinearLayout mSettingUpdateData;
    private LinearLayout mSettingPhone;
    private LinearLayout mSettingPassword;
    private LinearLayout mSettingAddress;
    private TextView mBottomLogout;
    /**
     * Request code for the runtime permission request; EasyPermissions hands it back to
     * onPermissionsGranted and onPermissionsDenied.
     */
    int PERMISSION_CODE = 21;
    /**
     * Request code given to the settings-page dialog; when the user returns, onActivityResult sees
     * it and runs checkPermission again.
     */
    int PERMISSION_SETTING_CODE = 22;
    /**
     * Current picker selection: passed to ImageViewer as the starting selection, replaced by each
     * picker result and read at index 0 for the upload.
     */
    private ArrayList<LocalMedia> mPicList = new ArrayList<>();
    private TextView mLanguageSettingTv;
    /**
     * Index order matters, because onPermissionsGranted checks entries 0, 1 and 2 one by one.
     */
    String[] permission = new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private LinearLayout mAgreementLy;

    @Override
    protected Object setLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.setting_set_str);
        mSettingUserPic = (ImageView) findViewById(R.id.setting_user_pic);
        mSettingUserName = (TextView) findViewById(R.id.setting_user_name);
        mSettingUpdateData = (LinearLayout) findViewById(R.id.setting_update_data);
        mSettingPhone = (LinearLayout) findViewById(R.id.setting_phone);
        mSettingPassword = (LinearLayout) findViewById(R.id.setting_password);
        mSettingAddress = (LinearLayout) findViewById(R.id.setting_address);
        mAgreementLy = (LinearLayout) findViewById(R.id.agreement_ly);

        mSettingUserPic.setOnClickListener(this);
        mSettingUpdateData.setOnClickListener(this);
        mSettingPhone.setOnClickListener(this);
        mSettingPassword.setOnClickListener(this);
        mSettingAddress.setOnClickListener(this);
        mAgreementLy.setOnClickListener(this);

        mBottomLogout = (TextView) findViewById(R.id.bottom_logout);
        mBottomLogout.setOnClickListener(this);

        mLanguageSettingTv = (TextView) findViewById(R.id.language_setting_tv);
        mLanguageSettingTv.setOnClickListener(this);
        // The label names the language the toggle would switch to: if the stored value equals
        // CHINESE, or nothing is stored and the default applies, it shows
        // language_setting_uighurs; otherwise it shows language_setting_ch.
        if (PreferenceUtils.getString("multi_language", AppLanguage.CHINESE.getShowLanguageText()).equals(AppLanguage.CHINESE.getShowLanguageText())) {
            mLanguageSettingTv.setText(getResources().getString(R.string.language_setting_uighurs));
        } else {
            mLanguageSettingTv.setText(getResources().getString(R.string.language_setting_ch));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Name and avatar are reread from preferences on every resume, not just once in initView,
        // so values stored while another screen was on top appear on return; an empty avatar URL
        // leaves the image view unchanged.
        mSettingUserName.setText(PreferenceUtils.getString("USER_NAME", ""));
        String loadImageUrl = PreferenceUtils.getString("USER_IMG", "");
        if (!loadImageUrl.isEmpty()) {
            MiLoadImageUtil.loadImageCircle(this, loadImageUrl, mSettingUserPic);
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Stays null for the picture, logout and language cases, which act inside the switch, so
        // only the navigation cases reach startActivity after it.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.setting_user_pic:
                checkPermission();
                break;
            case R.id.setting_update_data:
                intent = new Intent(this, UpdateDataActivityImpl.class);
                break;
            case R.id.setting_phone:
                intent = new Intent(this, UpdatePhoneActivity.class);
                break;
            case R.id.setting_password:
                intent = new Intent(this, UpdatePasswordActivityImpl.class);
                break;
            case R.id.setting_address:
                intent = new Intent(this, AddressListActivityImpl.class);
                intent.putExtra("PAGE_TYPE", 36866);
                break;
            case R.id.bottom_logout:
                new MiDialog(this, 2).builder()
                        .setTitle(getResources().getString(R.string.prompt))
                        .setMsg(getResources().getString(R.string.logout_dialog_title))
                        .setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                            @Override
                            public void dialogCallBack(String button) {
                                // Logout runs only from the OK button; the cancel button is given
                                // no callback.
                                logout();
                            }
                        })
                        .setCannleButton(getResources().getString(R.string.cancel), null)
                        .show();
                break;
            case R.id.language_setting_tv:
                new MiDialog(this, 2).builder()
                        .setMsg(getResources().getString(R.string.exit_app))
                        .setCanceable(false)
                        .setTitle(getResources().getString(R.string.prompt))
                        .setCannleButton(getResources().getString(R.string.cancel), null)
                        .setOkButton(getResources().getString(R.string.determine_str), new MiDialog.DialogCallBack() {
                            @Override
                            public void dialogCallBack(String button) {
                                final String lan;
                                // With nothing stored, this check defaults to CHINESE, so the
                                // first switch goes to CHINA_UG.
                                if (PreferenceUtils.getString("multi_language", AppLanguage.CHINESE.getShowLanguageText()).equals(AppLanguage.CHINESE.getShowLanguageText())) {
                                    PreferenceUtils.setString("multi_language", AppLanguage.CHINA_UG.getShowLanguageText());
                                    // The locale code follows the value just stored, so the
                                    // preference and the applied locale flip together: CHINESE
                                    // becomes CHINA_UG with "ar", and anything else becomes
                                    // CHINESE with "zh".
                                    lan = "ar";
                                } else {
                                    PreferenceUtils.setString("multi_language", AppLanguage.CHINESE.getShowLanguageText());
                                    lan = "zh";
                                }
                                Resources resources = getResources();
                                DisplayMetrics dm = resources.getDisplayMetrics();
                                // Sets the process default locale, then pushes a new Configuration
                                // that carries only this locale into the app resources, keeping
                                // the current display metrics.
                                Locale locale = new Locale(lan);
                                Locale.setDefault(locale);
                                Configuration configuration = new Configuration();
                                configuration.locale = locale;
                                resources.updateConfiguration(configuration, dm);
                                final Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                                // MainActivity is started with EXIT_APP set to true; this activity
                                // does not finish itself here.
                                intent.putExtra("EXIT_APP", true);
                                startActivity(intent);
                            }
                        }).show();
                break;
            case R.id.agreement_ly:
                intent = new Intent(this, AgreementActivity.class);
                intent.putExtra("title", getResources().getString(R.string.privacy_agreement_str));
                // Title and page address reach the agreement screen as the "title" and "url"
                // extras.
                intent.putExtra("url", "https://shop.example/mobile/article.php?id=149");
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }

    }

    private void logout() {
        showLoading();
        WeakHashMap<String, Object> stringObjectWeakHashMap = new WeakHashMap<>();
        stringObjectWeakHashMap.put("act", "logout");
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), stringObjectWeakHashMap, "user.php?", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean s) {
                // The response is only logged; once onSuccess is reached, the local session is
                // cleared whatever the body says.
                LogUtils.loge("shop:" + new Gson().toJson(s));
                // Clears the login flag, the stored key and the cached avatar and name, then opens
                // MainActivity on the home page.
                PreferenceUtils.setBoolean("IS_LOGIN", false);
                PreferenceUtils.setString("key", "");
                PreferenceUtils.setString("USER_IMG", "");
                PreferenceUtils.setString("USER_NAME", "");
                Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                intent.putExtra("PAGE_INDEX", FinalData.PAGE_HOME);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts mainActivityClass with NEW_TASK and CLEAR_TASK, which drops the existing activities
     * of the task, replaces the default transition with a fade pair and finishes the caller; a
     * null activity or class returns without doing anything.
     */
    public static void recreateBySwitchLanguage(Activity activity, Class mainActivityClass) {
        if (activity == null || mainActivityClass == null) {
            // null check
            return;
        }
        Intent intent = new Intent(activity, mainActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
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
    public void showToast(String toast) {
        showShortToast(toast);
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the resultCode is, since the only way to learn whether access was granted
        // on the settings page is to check again.
        if (requestCode == PERMISSION_SETTING_CODE) {
            checkPermission();
        }
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // image picker result
                    case 188:
                        List<LocalMedia> photoList = PictureSelector.obtainMultipleResult(data);
                        // Clearing first makes each pick replace the earlier selection instead of
                        // adding to it.
                        mPicList.clear();
                        mPicList.addAll(photoList);
                        sendEvaluation();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private void sendEvaluation() {
        WeakHashMap<String, String> stringStringWeakHashMap = new WeakHashMap<>();
        stringStringWeakHashMap.put("act", "headimg_sc");
        WeakHashMap<String, File> mapWeakHashMap = new WeakHashMap<>();
        // Only the first picked item is uploaded, under the part name "name.jpg", with its path
        // resolved by SelectImgUtil; the picker is opened with a limit of one.
        mapWeakHashMap.put("name.jpg", new File(SelectImgUtil.getPath(mPicList.get(0))));
        MiSendRequestOkHttp.sendPost1(HttpUtil.getHeadMap(), stringStringWeakHashMap,
                mapWeakHashMap, "shezhi.php", new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        showShortToast(baseBean.getMsg());
                        // After any onSuccess the server message is shown and the screen closes;
                        // the stored avatar URL is not updated here.
                        finish();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions matches the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_CODE) {
            // A grant may cover only some permissions. Unless all three are in the list,
            // onPermissionsDenied sends the user to the permission dialog.
            if (perms != null && perms.size() != 0) {
                if (perms.contains(permission[0]) && perms.contains(permission[1]) && perms.contains(permission[2])) {
                    hasPermission();
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_CODE) {
            // Any denial of this request opens the dialog with PERMISSION_SETTING_CODE, and
            // onActivityResult handles the return from it.
            MiPremissionDialog.showPermissionDialog(this, getResources().getString(R.string.public_camera_file), PERMISSION_SETTING_CODE);
        }
    }

    private void checkPermission() {
        /**
         * permission 检测是否有相机、写sd卡和读取sd卡权限
         */

        if (Build.VERSION.SDK_INT >= 23) {
            // With all three already granted, the picker opens at once.
            if (EasyPermissions.hasPermissions(this, permission)) {
                hasPermission();
            } else if (EasyPermissions.somePermissionDenied(this, permission)) {
                // When EasyPermissions reports a permission as denied, the settings dialog is
                // shown instead of a new request.
                MiPremissionDialog.showPermissionDialog(this, getResources().getString(R.string.public_camera_file), PERMISSION_SETTING_CODE);
            } else {
                // First request; public_camera_file_details supplies the rationale text.
                EasyPermissions.requestPermissions(this, getResources().getString(R.string.public_camera_file_details),
                        PERMISSION_CODE, permission);
            }
        } else {
            // Below API 23, permissions are granted at install, so the picker opens without a
            // check.
            hasPermission();
        }
    }

    /**
     * Opens the picker with mPicList as the current selection and a limit of one image.
     */
    private void hasPermission() {
        /**
         *
         * 从相册中选择一个照片
         *
         *
         */
        ImageViewer.instance().selectImage(this, mPicList, 1);
    }
}
