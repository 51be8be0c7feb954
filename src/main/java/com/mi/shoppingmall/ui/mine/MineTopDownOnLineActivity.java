/*
 * Withdrawal application form: the user enters an amount and a target account and picks a payment
 * channel, and submit sends them to user.php with act=apply. The click handler checks that the
 * trimmed amount and account are non-empty before calling submit. It shows a toast and stops at
 * the first one that is missing. A successful response shows the server's message and closes the
 * screen.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.mvplib.base.BasePresenter;
import com.caltanor.mvplib.base.BaseView;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;

import java.util.WeakHashMap;

public class MineTopDownOnLineActivity extends ShopBaseActivity implements BaseView {

    private EditText mTopUpMoneyEd;
    private EditText mTopUpUserNoteEd;
    private RadioGroup mPayTypeRadiogroup;
    private RadioButton mPayTypeAlipayRadio;
    private RadioButton mPayTypeWechatRadio;
    private EditText mTopDownAccountEd;
    private TextView mBottomSubmit;

    @Override
    protected void initData() {

    }

    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_topdown_online;
    }

    /**
     * No presenter; the request is built and sent in this activity.
     */
    @Override
    protected BasePresenter createPersenter() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.withdrawal);
        mTopUpMoneyEd = findViewById(R.id.top_up_money_ed);
        mTopUpUserNoteEd = findViewById(R.id.top_up_user_note_ed);
        mPayTypeRadiogroup = findViewById(R.id.pay_type_radiogroup);
        mPayTypeAlipayRadio = findViewById(R.id.pay_type_alipay_radio);
        mPayTypeWechatRadio = findViewById(R.id.pay_type_wechat_radio);
        mTopDownAccountEd = findViewById(R.id.top_down_account_ed);
        mBottomSubmit = findViewById(R.id.bottom_submit);
        mBottomSubmit.setText(R.string.submit_apply);
        mBottomSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check order decides the message: with both fields blank, only the amount
                // prompt appears.
                if (CheckStringEmptyUtils.isEmpty(mTopUpMoneyEd.getText().toString().trim())) {
                    showShortToast(R.string.please_input_withdrawal_money);
                    return;
                }
                if (CheckStringEmptyUtils.isEmpty(mTopDownAccountEd.getText().toString().trim())) {
                    showShortToast(R.string.please_input_withdrawal_account);
                    return;
                }
                submit();
            }
        });
    }

    /**
     * Builds the GET parameters from the current form state; it is only reached after the checks
     * in the click handler pass.
     */
    private void submit() {
        showLoading();
        WeakHashMap<String, Object> tempParams=new WeakHashMap<>();
        tempParams.put("act","apply");
        tempParams.put("amount",mTopUpMoneyEd.getText().toString().trim());
        // payment carries the text of a string resource: the Alipay one when that radio is
        // checked, and the WeChat one otherwise, including when neither radio is checked.
        tempParams.put("payment",getResources().getString(mPayTypeAlipayRadio.isChecked()?R.string.please_input_withdrawal_type_ali: R.string.please_input_withdrawal_type_wx));
        // user_note is filled from the withdrawal account field.
        tempParams.put("user_note",mTopDownAccountEd.getText().toString().trim());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), tempParams, "user.php?", 0,
                new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean t) {
                        // On success the server message is toasted and the activity finishes,
                        // returning to the previous screen.
                        hineLoading();
                        showShortToast(t.getMsg());
                        finish();
                    }
                });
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
        return R.color.default_color;
    }
}
