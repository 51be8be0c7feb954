/*
 * Handles two-step password recovery. A valid phone number entered via the next button or the
 * resend button hides step one, shows step two and posts "send_code" to user.php. When that
 * succeeds, the resend button is disabled and a countdown shows the remaining seconds until
 * onFinish re-enables it. Submit checks the phone again, checks that the code is 0 to 100
 * characters and the new password 6 to 13, then posts "findpwd" and closes on success. onDestroy
 * cancels and nulls the timer, and the send-code callback checks for null so a late response
 * cannot restart it.
 */
package com.mi.shoppingmall.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.T;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.PhoneCodeBean;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.util.RegularUtil;

import java.util.WeakHashMap;

/**
 * 忘记密码
 */
public class ForGotPasswordActivity extends ShopBaseActivity implements View.OnClickListener, BaseView {


    private LinearLayout mForgotPwdOneLy;
    private EditText mPhoneEd;
    private TextView mNextTv;
    private LinearLayout mForgotPwdTwoLy;
    private EditText mLoginPhoneCodeEd;
    private TextView mLoginGetPhoneCodeTv;
    private EditText mNewPwdEd;
    private TextView mSubmitTv;
    /**
     * 59 seconds with one-second ticks; integer division floors the remaining time, so 41500 ms
     * shows "41s".
     */
    CountDownTimer timer = new CountDownTimer(59000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mLoginGetPhoneCodeTv.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Ending the countdown is the only place the code button becomes clickable again after
            // a successful send.
            mLoginGetPhoneCodeTv.setText(getResources().getString(R.string.public_send_again));
            mLoginGetPhoneCodeTv.setClickable(true);
        }
    };

    @Override
    protected Object setLayout() {
        return R.layout.activity_forgot_pwd;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.retrieve_password);
        mForgotPwdOneLy = (LinearLayout) findViewById(R.id.forgot_pwd_one_ly);
        mPhoneEd = (EditText) findViewById(R.id.phone_ed);
        mNextTv = (TextView) findViewById(R.id.next_tv);
        mForgotPwdTwoLy = (LinearLayout) findViewById(R.id.forgot_pwd_two_ly);
        mLoginPhoneCodeEd = (EditText) findViewById(R.id.login_phone_code_ed);
        mLoginGetPhoneCodeTv = (TextView) findViewById(R.id.login_get_phone_code_tv);
        mNewPwdEd = (EditText) findViewById(R.id.new_pwd_ed);
        mSubmitTv = (TextView) findViewById(R.id.submit_tv);

        mLoginGetPhoneCodeTv.setOnClickListener(this);
        mNextTv.setOnClickListener(this);
        mSubmitTv.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both buttons share sendPhoneCode, so resending also checks the phone again and
            // repeats the layout swap.
            case R.id.login_get_phone_code_tv:
            case R.id.next_tv:
                sendPhoneCode();
                break;

            case R.id.submit_tv:
                submit();
                break;

        }
    }

    /**
     * 发送验证码
     */
    private void sendPhoneCode() {
        String phone = mPhoneEd.getText().toString().trim();
        // The layouts switch before the request is sent, so step two stays visible even if sending
        // the code fails.
        if (RegularUtil.isPhoneNum(phone)) {
            mForgotPwdOneLy.setVisibility(View.GONE);
            mForgotPwdTwoLy.setVisibility(View.VISIBLE);
        } else {
            T.shortToast(this, getResources().getString(R.string.public_phone_error));
            return;
        }
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("act", "send_code");
        params.put("mobile_phone", phone);
        MiSendRequestOkHttp.sendPost(null, params, "user.php?", 0, new MyOkHttpCallBack<PhoneCodeBean>(this, PhoneCodeBean.class) {
            @Override
            protected void onSuccess(PhoneCodeBean bean) {
                // timer is null only after onDestroy, so a response arriving after the screen has
                // closed does nothing.
                if (timer == null) {
                    return;
                }
                //开始计时
                mLoginGetPhoneCodeTv.setClickable(false);
                timer.start();
                showShortToast(getResources().getString(R.string.public_phone_code_success));
            }
        });

    }


    /**
     * 提交
     */
    private void submit() {
        String phone = mPhoneEd.getText().toString().trim();
        // The phone is checked again because submit sends it as the account key; an invalid number
        // shows the error and stops.
        if (RegularUtil.isPhoneNum(phone)) {
        } else {
            T.shortToast(this, getResources().getString(R.string.public_phone_error));
            return;
        }
        String phoneCode = mLoginPhoneCodeEd.getText().toString().trim();
        String newPwd = mNewPwdEd.getText().toString().trim();

        //长度校验
        String cheakString = CheckStringEmptyUtils.checkStringLengList(
                new CheckStringEmptyUtils.CheckStringLengBean(phoneCode, getResources().getString(R.string.public_phone_code_error), 0, 100),
                new CheckStringEmptyUtils.CheckStringLengBean(newPwd, getResources().getString(R.string.public_password_error), 6, 13));
        // The checker returns "NOHAVEEMPTY" when both lengths are in range; any other value is an
        // error message shown as a toast before returning.
        if (CheckStringEmptyUtils.isEqual(cheakString, "NOHAVEEMPTY")) {
        } else {
            T.shortToast(this, cheakString);
            return;
        }

        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("act", "findpwd");
        params.put("mobile_phone", phone);
        params.put("mobile_code", phoneCode);
        params.put("password", newPwd);
        MiSendRequestOkHttp.sendPost(null, params, "user.php?", 0, new MyOkHttpCallBack<PhoneCodeBean>(this, PhoneCodeBean.class) {
            @Override
            protected void onSuccess(PhoneCodeBean bean) {
                showShortToast(getResources().getString(R.string.public_find_password_success));
                // The activity closes only after the server confirms; on failure the user stays on
                // step two with the fields intact.
                finish();
            }

        });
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
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from writing to the button after destroy; setting timer
        // to null is what the send-code callback checks.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }
}
