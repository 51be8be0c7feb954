/*
 * Decides the first screen. Until the user accepts the privacy dialog, the IS_AGREE_DEAL
 * preference stays false and the dialog appears on every launch. Once accepted, later launches
 * wait two seconds and then open the main screen. Accepting stores the flag and initialises the
 * application before the main screen opens, while declining ends the process.
 */
package com.mi.shoppingmall.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.mvplib.base.BasePresenter;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.application.MyApplication;
import com.mi.shoppingmall.ui.PrivacyDialog;

public class SplashActivity extends ShopBaseActivity {

    /**
     * Runs the delayed launch. onDestroy clears it so the main screen is not opened after the
     * splash has already closed.
     */
    private final Handler mHandler = new Handler();


    @Override
    protected void initData() {

    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (!PreferenceUtils.getBoolean("IS_AGREE_DEAL", false)) {

            new PrivacyDialog(SplashActivity.this)
                    .builder().setCallBack(new PrivacyDialog.OnPrivacyDialogCallback() {
                @Override
                public void agreeCallback() {
                    PreferenceUtils.setBoolean("IS_AGREE_DEAL", true);
                    // The application is initialised only after consent, using the context held by
                    // AppConfigInIt.
                    MyApplication.init(AppConfigInIt.getApplicationContext());
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                }

                @Override
                public void unAgreeCallback() {//不同意则退出

                    System.exit(0);
                }

                @Override
                public void agreementCallback() {
                    // The splash is not finished here, so returning from the agreement page comes
                    // back to this screen.
                    Intent intent = new Intent(SplashActivity.this, AgreementActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.privacy_agreement_str));
                    intent.putExtra("url", "https://www.mall.example/mobile/article.php?id=149");
                    startActivity(intent);
                }
            }).show();


        } else {
            // Users who have already agreed get a 2000 ms pause before the main screen.
            mHandler.postDelayed(() -> {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }, 2000);
        }


    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }


}
