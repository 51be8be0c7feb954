/*
 * Form for sending the user a message of one of four types, with a subject and body text. A submit
 * click trims the subject and, if it is empty, shows a toast instead of sending. sendMessage turns
 * the checked radio button into msg_type 0 to 3, shows the loading dialog and sends a GET to
 * "user.php?" with act "add_message" plus the trimmed subject and content. On success it shows the
 * server's message and closes the screen.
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

public class MineCreateMessageActivity extends ShopBaseActivity implements BaseView {

    private RadioGroup mMessageTypeGroup;
    private RadioButton mMessageTypeBtuLeave;
    private RadioButton mMessageTypeBtuComplaints;
    private RadioButton mMessageTypeBtuAsk;
    private RadioButton mMessageTypeBtuAfterSales;
    private EditText mMessageSubjectEd;
    private EditText mMessageContentEd;
    private TextView mBottomSubmit;

    @Override
    protected Object setLayout() {
        return R.layout.activity_mine_message_create;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(R.string.my_leave_message);
        mMessageTypeGroup = (RadioGroup) findViewById(R.id.message_type_group);
        mMessageTypeBtuLeave = (RadioButton) findViewById(R.id.message_type_btu_leave);
        mMessageTypeBtuComplaints = (RadioButton) findViewById(R.id.message_type_btu_complaints);
        mMessageTypeBtuAsk = (RadioButton) findViewById(R.id.message_type_btu_ask);
        mMessageTypeBtuAfterSales = (RadioButton) findViewById(R.id.message_type_btu_after_sales);
        mMessageSubjectEd = (EditText) findViewById(R.id.message_subject_ed);
        mMessageContentEd = (EditText) findViewById(R.id.message_content_ed);
        mBottomSubmit = (TextView) findViewById(R.id.bottom_submit);
        // Only the subject is checked before sending; an empty content field is still submitted.
        mBottomSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = mMessageSubjectEd.getText().toString().trim();
                //标题判空
                if (CheckStringEmptyUtils.isEmpty(title)) {
                    showShortToast(R.string.public_please_input_subject);
                } else {
                    sendMessage();
                }
            }
        });
    }

    private void sendMessage() {
        // Stays 0 if no button is checked. The checks run in order, so if more than one reported
        // checked the last one (after-sales, 3) would win.
        int type = 0;
        if (mMessageTypeBtuLeave.isChecked()) {
            type = 0;
        }
        if (mMessageTypeBtuComplaints.isChecked()) {
            type = 1;

        }
        if (mMessageTypeBtuAsk.isChecked()) {
            type = 2;

        }
        if (mMessageTypeBtuAfterSales.isChecked()) {
            type = 3;
        }
        // onSuccess does not hide this dialog; the activity is finished right after the toast.
        showLoading();

        WeakHashMap<String, Object> weakHashMap = new WeakHashMap<>();
        weakHashMap.put("act", "add_message");
        weakHashMap.put("msg_type", type);
        // Reads and trims the subject again, giving the same value the click handler just checked.
        weakHashMap.put("msg_title", mMessageSubjectEd.getText().toString().trim());
        // Content is trimmed too and may be an empty string.
        weakHashMap.put("msg_content", mMessageContentEd.getText().toString().trim());
        MiSendRequestOkHttp.sendGet(HttpUtil.getHeadMap(), weakHashMap, "user.php?", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean baseBean) {
                // Shows the server's message text before closing.
                showShortToast(baseBean.getMsg());
                // Closes the form after a successful send, returning to the previous screen.
                finish();
            }
        });

    }

    @Override
    protected int setStatusBarColor() {
        return R.color.color_main;
    }

    @Override
    protected BasePresenter createPersenter() {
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
