/*
 * Lets the signed-in user view and edit a name, a birthday and a three-way sex choice. initView
 * binds the widgets and at once calls getData, which posts act=jbinfo, type=show to shezhi.php and
 * fills the fields from the reply. Tapping the birthday field opens a date picker that writes the
 * chosen date back into that field. Tapping submit calls setData, which reads the same widgets,
 * posts them with type=submit, stores the name locally and closes the screen on success. Both
 * requests are sent directly from the activity with HttpUtil's header map.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.chooseDateUtils.MiDayTime;
import com.caltanor.baselib.utils.PreferenceUtils;
import com.caltanor.baselib.utils.T;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.UserDataSettingBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.mine.UpdateDataActivityPersenterImpl;

import java.util.Date;
import java.util.WeakHashMap;

public class UpdateDataActivityImpl extends ShopBaseActivity<UpdateDataActivity, UpdateDataActivityPersenterImpl> implements UpdateDataActivity, View.OnClickListener {

    /**
     * These fields are bound in initView and read again inside the getData and setData callbacks,
     * so initView must run before either request.
     */
    private EditText mUpdateDataUserName;
    private TextView mUpdateDataUserBirthday;
    private RadioGroup mScreenOtherConditionsGroup;
    /**
     * The three radios map to the server's sex codes: mScreenShowAllRadio is "0" and
     * mScreenSelfSupportRadio is "1". mScreenJoinInBusinessRadio is sent as "2" on submit and is
     * checked for any code other than "0" or "1" on load.
     */
    private RadioButton mScreenShowAllRadio;
    private RadioButton mScreenSelfSupportRadio;
    private RadioButton mScreenJoinInBusinessRadio;
    private TextView mUpdateSubmit;

    @Override
    protected Object setLayout() {
        return R.layout.activity_update_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTopTitle(getResources().getString(R.string.setting_update_data));
        mUpdateDataUserName = findViewById(R.id.update_data_user_name);
        mUpdateDataUserBirthday = findViewById(R.id.update_data_user_birthday);
        mScreenOtherConditionsGroup = findViewById(R.id.screen_other_conditions_group);
        mScreenShowAllRadio = findViewById(R.id.screen_show_all_radio);
        mScreenSelfSupportRadio = findViewById(R.id.screen_self_support_radio);
        mScreenJoinInBusinessRadio = findViewById(R.id.screen_join_in_business_radio);
        mUpdateSubmit = findViewById(R.id.bottom_submit);
        mUpdateSubmit.setOnClickListener(this);
        mUpdateDataUserBirthday.setOnClickListener(this);
        // Loading starts as soon as the views are bound, so the form opens showing the server's
        // current values rather than empty fields.
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_submit:
                setData();
                break;
            case R.id.update_data_user_birthday:
                // The picker is capped at today through setEndDate and opens on today; setType
                // receives 34 as given.
                new MiDayTime(this).builder().setTvColor(R.color.default_color).setEndDate(new Date())
                        .setType(34).setSelectDate(new Date())
                        .setCallBack(new MiDayTime.TimeDialogCallBack() {
                            @Override
                            public void callback(String year, String moth, String day) {
                                // Joins the three parts with hyphens, so "1990", "05" and "03"
                                // give "1990-05-03". setData later sends this text as birthday
                                // without changing it.
                                mUpdateDataUserBirthday.setText(year + "-" + moth + "-" + day);
                            }
                        }
                ).show();
                break;
        }
    }


    public void getData() {
        WeakHashMap<String, String> mapParams = new WeakHashMap<>();
        mapParams.put("act", "jbinfo");
        mapParams.put("type", "show");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), mapParams, "shezhi.php", 0, new MyOkHttpCallBack<UserDataSettingBean>(this, UserDataSettingBean.class) {
            @Override
            protected void onSuccess(UserDataSettingBean bean) {
                // When the reply carries no data object, the form keeps whatever the views already
                // hold.
                UserDataSettingBean.DataBean data = bean.getData();
                if (data != null) {
                    mUpdateDataUserName.setText(data.getUser_name());
                    mUpdateDataUserBirthday.setText(data.getBirthday());
                    mUpdateDataUserBirthday.setText(data.getBirthday());
                    // Code "0" checks the first radio and "1" the second. Any other value, such as
                    // "2", falls through to the third.
                    if (data.getSex().equals("0")) {
                        mScreenShowAllRadio.setChecked(true);
                    } else if (data.getSex().equals("1")) {
                        mScreenSelfSupportRadio.setChecked(true);
                    } else {
                        mScreenJoinInBusinessRadio.setChecked(true);
                    }
                }
            }
        });
    }

    public void setData() {
        // This stays empty if no radio is checked, so the request then sends sex as an empty
        // string.
        String sex = "";
        if (mScreenShowAllRadio.isChecked()) {
            sex = "0";
        } else if (mScreenSelfSupportRadio.isChecked()) {
            sex = "1";
        } else if (mScreenJoinInBusinessRadio.isChecked()) {
            sex = "2";
        }
        WeakHashMap<String, String> mapParams = new WeakHashMap<>();
        mapParams.put("act", "jbinfo");
        mapParams.put("type", "submit");
        // Name and birthday are trimmed before sending. The birthday is whatever text the load or
        // the picker last wrote into the field.
        mapParams.put("user_name", mUpdateDataUserName.getText().toString().trim());
        mapParams.put("birthday", mUpdateDataUserBirthday.getText().toString().trim());
        mapParams.put("sex", sex);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), mapParams, "shezhi.php", 0, new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            protected void onSuccess(BaseBean bean) {
                // Stores the name under USER_NAME so that code reading that key sees the new
                // value. It rereads the field when the callback runs rather than reusing the value
                // that was sent.
                PreferenceUtils.setString("USER_NAME", mUpdateDataUserName.getText().toString().trim());
                showShortToast(bean.getMsg());
                finish();
            }
        });
    }

    @Override
    protected int setStatusBarColor() {
        return R.color.default_color;
    }

    @Override
    protected UpdateDataActivityPersenterImpl createPersenter() {
        return new UpdateDataActivityPersenterImpl();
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
        T.shortToast(this, msg);
    }
}
