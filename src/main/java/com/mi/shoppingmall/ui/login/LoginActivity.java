/*
 * Runs a login screen with two modes: phone number plus SMS code, and account plus password. Every
 * edit, checkbox change and mode switch leads into setLoginTv, which only recolours the login
 * button. On tap, login() re-checks all input and sends one of three POSTs to user.php: send_code,
 * login or register. The send_code reply sets mIsNewUser, which decides whether a phone login
 * becomes a registration and whether the set-password row is required. Both the login and register
 * replies end in loginSuccess, which stores the returned key in preferences and closes the screen.
 */
package com.mi.shoppingmall.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.baselib.utils.T;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.LoginBean;
import com.mi.shoppingmall.bean.PhoneCodeBean;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.ui.main.AgreementActivity;
import com.mi.shoppingmall.util.RegularUtil;

import java.util.WeakHashMap;

/**
 * Acts as its own BaseView and click listener. createPersenter returns null, so there is no
 * presenter and requests are sent straight from this class.
 */
public class LoginActivity extends ShopBaseActivity implements View.OnClickListener, BaseView {

    private ImageView mTopBackImg;

    /**
     * Views of the phone-code panel, shown only while mLoginType is 0.
     */
    private LinearLayout mPhoneLoginLy;
    private EditText mLoginPhoneEd;
    private EditText mLoginPhoneCodeEd;
    private TextView mLoginGetPhoneCodeTv;
    private EditText mLoginSettingPasswordEd;
    /**
     * Views of the account panel, shown only while mLoginType is 1.
     */
    private LinearLayout mPasswordLoginLy;
    private EditText mLoginAccountEd;
    private EditText mLoginPasswordEd;
    private ImageView mLoginPasswordSeeImg;
    private CheckBox mAgreeDealCheck;
    private TextView mAgreeDealTv;
    private TextView mLoginForgetPasswordTv;
    private TextView mLoginTv;
    /**
     * Row that holds mLoginSettingPasswordEd. It becomes visible only after a code reply marks the
     * number as new.
     */
    private LinearLayout mSettingPasswordLy;

    //0:手机号登录 1:密码登录
    private int mLoginType = 0;
    //0:老客户  1:新客户
    private int mIsNewUser = 0;
    private TextView mPhoneLoginTv;
    private TextView mPasswordLoginTv;

    @Override
    protected Object setLayout() {
        return R.layout.activity_login;
    }

    /**
     * Binds views and wires listeners. setLoginView must come after all the findViewById calls,
     * because it reads the mode views and, through setLoginTv, the edit texts.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        mPhoneLoginLy = findViewById(R.id.phone_login_ly);
        mLoginPhoneEd = findViewById(R.id.login_phone_ed);
        mLoginPhoneCodeEd = findViewById(R.id.login_phone_code_ed);
        mLoginGetPhoneCodeTv = findViewById(R.id.login_get_phone_code_tv);
        mLoginSettingPasswordEd = findViewById(R.id.login_setting_password_ed);

        mPasswordLoginLy = findViewById(R.id.password_login_ly);
        mLoginAccountEd = findViewById(R.id.login_account_ed);
        mLoginPasswordEd = findViewById(R.id.login_password_ed);
        mLoginPasswordSeeImg = findViewById(R.id.login_password_see_img);

        mAgreeDealCheck = findViewById(R.id.agree_deal_check);
        mTopBackImg = findViewById(R.id.top_back_img);
        mLoginForgetPasswordTv = findViewById(R.id.login_forget_password_tv);
        mLoginTv = findViewById(R.id.login_tv);
        mSettingPasswordLy = findViewById(R.id.setting_password_ly);
        mPhoneLoginTv = findViewById(R.id.phone_login_tv);
        mPasswordLoginTv = findViewById(R.id.password_login_tv);

        mTopBackImg.setOnClickListener(this);
        mPhoneLoginTv.setOnClickListener(this);
        mLoginGetPhoneCodeTv.setOnClickListener(this);
        mPasswordLoginTv.setOnClickListener(this);
        mLoginTv.setOnClickListener(this);
        mLoginForgetPasswordTv.setOnClickListener(this);
        mLoginPasswordSeeImg.setOnClickListener(this);

        setLoginView();

        // Ticking or unticking the agreement only refreshes the button look; login() checks the
        // box itself.
        mAgreeDealCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setLoginTv();
            }
        });

        // Each of the five watchers recomputes the button state after any edit, including edits to
        // the panel that is currently hidden.
        mLoginPhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginTv();
            }
        });

        mLoginPhoneCodeEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginTv();
            }
        });

        mLoginSettingPasswordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginTv();
            }
        });

        mLoginAccountEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginTv();
            }
        });

        mLoginPasswordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setLoginTv();
            }
        });

        // The agreement link is bound last but goes through the same onClick dispatch.
        mAgreeDealTv = findViewById(R.id.agree_deal_tv);
        mAgreeDealTv.setOnClickListener(this);
    }


    /**
     * Left empty: all state here comes from user input and server replies.
     */
    @Override
    protected void initData() {

    }

    /**
     * Mode switches only change mLoginType and redraw. Text typed in either panel is kept, so
     * switching back restores it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.top_back_img:
                finish();
                break;
            case R.id.phone_login_tv:
                mLoginType = 0;
                setLoginView();
                break;
            case R.id.password_login_tv:
                mLoginType = 1;
                setLoginView();
                break;
            case R.id.login_get_phone_code_tv:
                getPhoneCode();
                break;
            case R.id.login_tv:
                login();
                break;
            case R.id.login_forget_password_tv:
                Intent intent = new Intent(this,ForGotPasswordActivity.class);
                startActivity(intent);
                break;
            // The tag on the password field serves as the visibility flag, where null means
            // hidden. A tap swaps the eye icon and the input type, and the tag value matters only
            // for being non-null.
            case R.id.login_password_see_img:
                if(mLoginPasswordEd.getTag()==null){
                    mLoginPasswordSeeImg.setImageResource(R.drawable.my_login_password_open);
                    mLoginPasswordEd.setTag("111");
                    mLoginPasswordEd.setInputType(0x90);
                }else{
                    mLoginPasswordSeeImg.setImageResource(R.drawable.my_login_password_close);
                    mLoginPasswordEd.setTag(null);
                    mLoginPasswordEd.setInputType(0x81);
                }
                break;
            // Opens the in-app agreement page, passing the title and the page address as extras.
            case R.id.agree_deal_tv:
                Intent intent1 = new Intent(this, AgreementActivity.class);
                intent1.putExtra("title",getResources().getString(R.string.privacy_agreement_str));
                intent1.putExtra("url","https://shop.example/mobile/article.php?id=149");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Countdown for the resend button, 59000 ms in 1000 ms steps. onTick shows whole seconds by
     * integer division, so 58600 ms left shows "58s". onFinish restores the resend text and
     * re-enables the button that onSuccess disabled. The field is created with the activity and
     * nulled in onDestroy.
     */
    CountDownTimer timer = new CountDownTimer(59000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mLoginGetPhoneCodeTv.setText(millisUntilFinished / 1000+"s");
        }

        @Override
        public void onFinish() {
            mLoginGetPhoneCodeTv.setText(getResources().getString(R.string.public_send_again));
            mLoginGetPhoneCodeTv.setClickable(true);
        }
    };

    /**
     * 获取验证码
     */
    private void getPhoneCode() {
        // The number is checked locally before any request is made. An invalid number shows a
        // toast and no loading indicator.
        String phone = mLoginPhoneEd.getText().toString().trim();
        if(!RegularUtil.isPhoneNum(phone)){
            T.shortToast(this,getResources().getString(R.string.public_phone_error));
            return;
        }
        showLoading();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act","send_code");
        map.put("mobile_phone",phone);
        MiSendRequestOkHttp.sendPost(null, map, "user.php?",0,new MyOkHttpCallBack<PhoneCodeBean>(this,PhoneCodeBean.class) {
            @Override
            protected void onSuccess(PhoneCodeBean phoneCodeBean) {
                // onDestroy nulls the timer, so a reply that arrives after the screen is closed
                // stops here without touching any views.
                if (timer == null) {
                    return;
                }
                mLoginGetPhoneCodeTv.setClickable(false);
                timer.start();
                showShortToast(getResources().getString(R.string.public_phone_code_success));
                // A data value of 0 marks a number with no account. The flag is recomputed on each
                // code request, so it follows the number the code was last sent to.
                mIsNewUser = phoneCodeBean.getData()==0?1:0;
                // Showing the set-password row makes setLoginTv and login() require a password
                // while the flag is set.
                mSettingPasswordLy.setVisibility(mIsNewUser==1?View.VISIBLE:View.GONE);
                // Refresh the button, because the password requirement may have just changed.
                setLoginTv();
            }
        });
    }

    /**
     * 登录
     */
    private void login() {
        // Tapping login always reaches here, even when the button is drawn as inactive, so every
        // rule is checked again.
        if(!mAgreeDealCheck.isChecked()){
            showToast(getResources().getString(R.string.public_input_agree_deal));
            return;
        }
        if(mLoginType == 0){
            String phone = mLoginPhoneEd.getText().toString().trim();
            if(!RegularUtil.isPhoneNum(phone)){
                T.shortToast(this,getResources().getString(R.string.public_phone_error));
                return;
            }
            String phoneCode = mLoginPhoneCodeEd.getText().toString().trim();
            if(CheckStringEmptyUtils.isEmpty(phoneCode)){
                T.shortToast(this,getResources().getString(R.string.public_phone_code_error));
                return;
            }

            // New numbers register instead of logging in, and they need a password that passes the
            // length check with bounds 6 and 13. checkStringLengList returns the sentinel
            // "NOHAVEEMPTY" when its checks pass; any other return value is the message to show.
            if(mIsNewUser==1){
                String password = mLoginSettingPasswordEd.getText().toString().trim();
                String checkPasswordStr = CheckStringEmptyUtils.checkStringLengList(new CheckStringEmptyUtils.CheckStringLengBean(password
                        ,getResources().getString(R.string.public_password_error),6,13));
                if(!CheckStringEmptyUtils.isEqual(checkPasswordStr,"NOHAVEEMPTY")){
                    T.shortToast(this,checkPasswordStr);
                    return;
                }
                registered(phone,phoneCode,password);
            }else{
                // Known number: login type 1 with the SMS code and an empty password.
                phoneLogin(1,phone,phoneCode,"");
            }
        }else{
            String account = mLoginAccountEd.getText().toString().trim();
            String password = mLoginPasswordEd.getText().toString().trim();
            // Password and account are checked in one call, with bounds 6–13 and 1–100
            // respectively. A result other than the sentinel is shown as a toast and stops the
            // login.
            String checkStr = CheckStringEmptyUtils.checkStringLengList(new CheckStringEmptyUtils.CheckStringLengBean(password
                    ,getResources().getString(R.string.public_password_error),6,13),new CheckStringEmptyUtils.CheckStringLengBean(account,
                    getResources().getString(R.string.public_account_error),1,100));
            if(!CheckStringEmptyUtils.isEqual(checkStr,"NOHAVEEMPTY")){
                T.shortToast(this,checkStr);
                return;
            }
            // Type 2 sends the account in the mobile_phone field, with an empty code.
            phoneLogin(2,account,"",password);
        }
    }

    /**
     * 登录接口
     */
    private void phoneLogin(int type, String phoneOrAccount, String phoneCode, String password) {
        // Sends all five fields for both modes, with empty strings for the unused ones, so the
        // type value is what separates code login (1) from password login (2).
        showLoading();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act","login");
        map.put("type",type+"");
        map.put("mobile_phone",phoneOrAccount);
        map.put("password", password);
        map.put("mobile_code", phoneCode);
        MiSendRequestOkHttp.sendPost(null, map, "user.php?",0,new MyOkHttpCallBack<LoginBean>(this,LoginBean.class) {
            @Override
            protected void onSuccess(LoginBean loginBean) {
                // A non-empty data value is the success case. loginSuccess deals with the empty
                // case by showing the server message.
                if(!CheckStringEmptyUtils.isEmpty(loginBean.getData())){
                    showShortToast(getResources().getString(R.string.public_login_success));
                }
                loginSuccess(loginBean);
            }
        });
    }

    /**
     * 注册
     */
    private void registered(String phone, String phoneCode, String password) {
        // Registration reuses LoginBean and loginSuccess, so a successful register also logs the
        // user in with the returned key.
        showLoading();
        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("act","register");
        map.put("mobile_phone",phone);
        map.put("mobile_code",phoneCode);
        map.put("password",password);
        MiSendRequestOkHttp.sendPost(null, map, "user.php?",0,new MyOkHttpCallBack<LoginBean>(this,LoginBean.class) {
            @Override
            protected void onSuccess(LoginBean loginBean) {
                loginSuccess(loginBean);
            }
        });
    }

    /**
     * 登录成功处理
     */
    private void loginSuccess(LoginBean loginBean) {
        // An empty data value means failure: the server's msg is shown and the screen stays open
        // for another try.
        if(CheckStringEmptyUtils.isEmpty(loginBean.getData())){
            showToast(loginBean.getMsg());
            return;
        }
        showToast("登录成功");
        // The login flag and the data string saved under "key" are written before finish() closes
        // the screen.
        PreferenceUtils.setBoolean("IS_LOGIN",true);
        PreferenceUtils.setString("key",loginBean.getData());
        finish();
    }

    /**
     * 设置登录方式界面显示
     */
    private void setLoginView() {
        // Highlights the active tab and shows only its panel, then refreshes the button for that
        // panel's fields.
        mPhoneLoginTv.setTextColor(getResources().getColor(mLoginType==0?R.color.color_main:R.color.color_333));
        mPasswordLoginTv.setTextColor(getResources().getColor(mLoginType==1?R.color.color_main:R.color.color_333));
        mPhoneLoginLy.setVisibility(mLoginType==0?View.VISIBLE:View.GONE);
        mPasswordLoginLy.setVisibility(mLoginType==1?View.VISIBLE:View.GONE);
        setLoginTv();
    }

    /**
     * 设置登录按钮背景
     */
    private void setLoginTv() {
        // Phone mode needs phone and code to be non-empty, plus the set-password field when
        // mIsNewUser is 1. Account mode needs both of its fields. Only emptiness is tested here;
        // format and length are left to login(). For example, with phone and code filled but a new
        // user's password empty, the result is false and the grey bg_e5 background is used.
        boolean isHaveContent = false;
        if(mLoginType == 0){
            String phone = mLoginPhoneEd.getText().toString().trim();
            String phoneCode = mLoginPhoneCodeEd.getText().toString().trim();
            String settingPassword = mLoginSettingPasswordEd.getText().toString().trim();
            isHaveContent = !CheckStringEmptyUtils.isEmpty(phone)&&!CheckStringEmptyUtils.isEmpty(phoneCode);
            if(mIsNewUser==1&&CheckStringEmptyUtils.isEmpty(settingPassword)){
                isHaveContent = false;
            }
        }else{
            String account = mLoginAccountEd.getText().toString().trim();
            String password = mLoginPasswordEd.getText().toString().trim();
            isHaveContent = !CheckStringEmptyUtils.isEmpty(account)&&!CheckStringEmptyUtils.isEmpty(password);
        }
        // Only the background changes; the button stays clickable either way.
        if(mAgreeDealCheck.isChecked()&&isHaveContent){
            mLoginTv.setBackground(getResources().getDrawable(R.drawable.bg_main_corners_20));
        }else{
            mLoginTv.setBackground(getResources().getDrawable(R.drawable.bg_e5_corners_20));
        }
    }

    /**
     * The BaseView callbacks map onto the base activity's loading and toast helpers.
     */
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
    protected int setStatusBarColor() {
        return R.color.color_white;
    }

    /**
     * Cancelling stops ticks that would otherwise write to the destroyed view. Nulling the field
     * lets a late code reply see that the screen is closed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer = null;
    }

    @Override
    protected BasePresenter createPersenter() {
        return null;
    }
}
