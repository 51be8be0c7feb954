/*
 * Sets a new password that the user types twice. initView wires a hand-built top bar (a back
 * container and a title) plus the two inputs and the submit button. onClick routes back to finish
 * and submit to check. check validates both inputs locally, and only when every test passes does
 * it post act=password to shezhi.php with the header map, then show a success toast and close.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.T;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.mine.UpdatePasswordActivityPersenterImpl;

import java.util.WeakHashMap;

public class UpdatePasswordActivityImpl extends ShopBaseActivity<UpdatePasswordActivity, UpdatePasswordActivityPersenterImpl> implements UpdatePasswordActivity, View.OnClickListener {

    /**
     * The top bar is wired by hand here, so tapping the back container reaches finish through this
     * class's onClick.
     */
    private LinearLayoutCompat mTopBackLy;
    private AppCompatTextView mTopTitleTv;
    private TextView mUpdateSubmit;

    private EditText mUpdatePwdNew;
    private EditText mUpdatePwdRepeatNew;

    @Override
    protected Object setLayout() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTopBackLy =  findViewById(R.id.top_back_ly);
        mTopTitleTv =  findViewById(R.id.top_title_tv);
        mTopTitleTv.setText(getResources().getString(R.string.setting_update_data));
        mTopBackLy.setOnClickListener(this);
        mUpdateSubmit = findViewById(R.id.bottom_submit);
        mUpdateSubmit.setOnClickListener(this);
        mUpdatePwdNew = findViewById(R.id.update_pwd_new);
        mUpdatePwdRepeatNew = findViewById(R.id.update_pwd_repeat_new);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected UpdatePasswordActivityPersenterImpl createPersenter() {
        return  new UpdatePasswordActivityPersenterImpl();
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
        T.shortToast(this,msg);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_back_ly:
                finish();
                break;
            case R.id.bottom_submit:
                    check();
                break;
        }

    }

    private void check() {
        String newPassword = mUpdatePwdNew.getText().toString().trim();
        String rpNewPassword = mUpdatePwdRepeatNew.getText().toString().trim();
        // Both entries are checked against the length bounds 6 and 13 with the same toast text.
        // The code below treats the exact string NOHAVEEMPTY as a pass and shows any other result
        // as the toast.
        String s = CheckStringEmptyUtils.checkStringList(
                new CheckStringEmptyUtils.CheckStringLengBean(rpNewPassword, getResources().getString(R.string.new_password_toast), 6, 13),
                new CheckStringEmptyUtils.CheckStringLengBean(newPassword, getResources().getString(R.string.new_password_toast), 6, 13)
        );
        if (!CheckStringEmptyUtils.isEqual(s,"NOHAVEEMPTY")){
            T.shortToast(this,s);
            return;
        }
        // The mismatch check runs only after both length checks pass. For example, "abcdef"
        // against "abcdeg" passes the length test but stops here with the differing-passwords
        // toast.
        if (!CheckStringEmptyUtils.isEqual(newPassword,rpNewPassword)){
            T.shortToast(this,getResources().getString(R.string.two_password_dif_toast));
            return;
        }

        // Loading is shown only after validation has passed, so a rejected form never opens it.
        showLoading();
        WeakHashMap<String, String> mapParams = new WeakHashMap<>();
        mapParams.put("act", "password");
        mapParams.put("new_password", newPassword);
        // Both fields carry newPassword. The equality check above guarantees it matches the
        // trimmed repeated entry.
        mapParams.put("qr_password", newPassword);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), mapParams, "shezhi.php", 0, new MyOkHttpCallBack<BaseBean>(this,BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean bean) {
                showShortToast(R.string.public_update_password_success);
                finish();
            }
        });
    }
}
