/*
 * Binds a phone number to the account in two steps. getPhoneCode validates the number and asks
 * user.php to send a verification code, then submit posts the number together with the typed code.
 * A successful code request disables the send button and starts a countdown that shows the
 * remaining seconds and re-enables the button when it ends; onDestroy cancels and clears that
 * timer. The class extends ShopBaseActivity without type arguments, implements BaseView itself and
 * supplies no presenter.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.T;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.PhoneCodeBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.util.RegularUtil;

import java.util.WeakHashMap;

public class UpdatePhoneActivity extends ShopBaseActivity implements View.OnClickListener, BaseView {

    private EditText mPhoneEd;
    private TextView mLoginGetPhoneCodeTv;
    private EditText mPhoneCodeEd;
    private TextView mBottomSubmit;

    @Override
    protected Object setLayout() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.setting_bind_phone_describe);
        mPhoneEd = (EditText) findViewById(R.id.phone_ed);
        mPhoneCodeEd = (EditText) findViewById(R.id.phone_code_ed);
        mLoginGetPhoneCodeTv = (TextView) findViewById(R.id.login_get_phone_code_tv);
        mBottomSubmit = (TextView) findViewById(R.id.bottom_submit);
        mLoginGetPhoneCodeTv.setOnClickListener(this);
        mBottomSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_get_phone_code_tv:
                getPhoneCode();
                break;
            case R.id.bottom_submit:
                submit();
                break;
        }
    }

    private void getPhoneCode() {
        String s = mPhoneEd.getText().toString().trim();
        // RegularUtil.isPhoneNum gates both requests, so an empty or malformed number stops here
        // with a toast and no network call.
        if (!RegularUtil.isPhoneNum(s)) {
            T.shortToast(this, getResources().getString(R.string.public_phone_error));
            return;
        }

        showLoading();
        WeakHashMap<String, String> mapParams = new WeakHashMap<>();
        mapParams.put("act", "send_code");
        mapParams.put("mobile_phone", s);

        // Unlike submit, the code request passes null instead of HttpUtil.getHeadMap(). The path
        // keeps its trailing "?" as written.
        MiSendRequestOkHttp.sendPost(null, mapParams, "user.php?", 0,
                new MyOkHttpCallBack<PhoneCodeBean>(this, PhoneCodeBean.class) {
                    @Override
                    protected void onSuccess(PhoneCodeBean bean) {
                        // The button is disabled only after the server replies with success, so a
                        // failed request leaves it tappable. The null check skips the countdown if
                        // onDestroy has already cleared the timer.
                        mLoginGetPhoneCodeTv.setClickable(false);
                        if (timer != null) {
                            timer.start();
                        }
                        showShortToast(getResources().getString(R.string.public_phone_code_success));
                    }
                });
    }


    private void submit() {
        String s = mPhoneEd.getText().toString().trim();
        if (!RegularUtil.isPhoneNum(s)) {
            T.shortToast(this, getResources().getString(R.string.public_phone_error));
            return;
        }
        String phone_code = mPhoneCodeEd.getText().toString().trim();
        // Only emptiness is tested here; no length or format check is made on the code.
        if (CheckStringEmptyUtils.isEmpty(phone_code)) {
            T.shortToast(this, getResources().getString(R.string.public_phone_code_error));
            return;
        }

        WeakHashMap<String, String> mapParams = new WeakHashMap<>();
        mapParams.put("act", "mobile");
        mapParams.put("mobile_phone", s);
        mapParams.put("mobile_code", phone_code);

        // Binding sends the header map, and unlike getPhoneCode it does not call showLoading
        // first.
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), mapParams, "user.php?", 0,
                new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean bean) {
                        showShortToast(getResources().getString(R.string.public_bing_phone_success));
                        finish();
                    }
                });

    }


    /**
     * Counts down 59 seconds in 1-second ticks and is created along with the activity. Each tick
     * shows whole seconds by integer division, so 42700 ms left shows "42s".
     */
    CountDownTimer timer = new CountDownTimer(59000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mLoginGetPhoneCodeTv.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // At the end the label shows the send-again text, and the button becomes clickable
            // again, undoing setClickable(false) from getPhoneCode.
            mLoginGetPhoneCodeTv.setText(getResources().getString(R.string.public_send_again));
            mLoginGetPhoneCodeTv.setClickable(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise update views of a destroyed screen.
        // Setting the field to null lets a late code reply see null and skip starting the timer.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected BasePresenter createPersenter() {
        // No presenter is supplied, because this screen sends its requests directly from its own
        // methods.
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
