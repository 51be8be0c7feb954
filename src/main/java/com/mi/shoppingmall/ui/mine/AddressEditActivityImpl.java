/*
 * Adds, edits or deletes one shipping address through a form. The page type from the intent picks
 * the mode. In add mode the form starts empty. In edit mode the address arrives as JSON, its id is
 * extracted, and getAddress fills the form from the server. getCityList loads the region tree that
 * the location picker reads. The picker or getAddress sets the three region codes, which
 * addAddress or saveAddress then send along with the trimmed form text once saveCheck passes. Each
 * successful write or delete closes the screen and shows the server's message.
 */
package com.mi.shoppingmall.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.gson.Gson;
import com.caltanor.baselib.net.okhttp.MiSendRequestOkHttp;
import com.caltanor.baselib.ui.dialog.MiDialog;
import com.caltanor.baselib.utils.CheckStringEmptyUtils;
import com.caltanor.baselib.utils.T;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.ShopBaseActivity;
import com.mi.shoppingmall.bean.AddressBean;
import com.mi.shoppingmall.bean.BaseBean;
import com.mi.shoppingmall.bean.CityBean;
import com.mi.shoppingmall.bean.EditAddressBean;
import com.mi.shoppingmall.http.HttpUtil;
import com.mi.shoppingmall.http.MyOkHttpCallBack;
import com.mi.shoppingmall.persenter.mine.AddressEditActivityPersenterImpl;
import com.mi.shoppingmall.util.MiCityDialog;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class AddressEditActivityImpl extends ShopBaseActivity<AddressEditActivity, AddressEditActivityPersenterImpl> implements AddressEditActivity, View.OnClickListener {

    private TextView mDeleteAddressTv;
    private TextView mBottomSubmit;
    // 36882: add a new address, 36881: edit an existing one
    private int mPageType = 36882;
    /**
     * Server address id used as address_id by getAddress, saveAddress and deleteAddress; empty in
     * add mode.
     */
    private String mAddressId = "";
    private EditText mAddressUserEd;
    private EditText mAddressPhoneEd;
    private TextView mAddressLocationTv;
    private EditText mAddressDescribeEd;
    private SwitchCompat mDefaultAddressSwitch;

    @Override
    protected Object setLayout() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initData() {
        // A missing extra falls back to add mode.
        mPageType = getIntent().getIntExtra("PAGE_TYPE", 36882);
        if (mPageType == 36881) {
            // The ID extra carries the whole address serialized as JSON by the list screen, so it
            // is stored raw here and parsed on the next line.
            mAddressId = getIntent().getStringExtra("ID");
            mAddress = new Gson().fromJson(mAddressId, AddressBean.DataBean.class);
            // Only when parsing yields an object is mAddressId replaced by its address_id.
            if (null != mAddress) {
                mAddressId = mAddress.getAddress_id();
            }
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mAddressUserEd = findViewById(R.id.address_user_ed);
        mAddressPhoneEd = findViewById(R.id.address_phone_ed);
        mAddressLocationTv = findViewById(R.id.address_location_tv);
        mAddressDescribeEd = findViewById(R.id.address_describe_ed);
        mDefaultAddressSwitch = findViewById(R.id.default_address_switch);
        mDeleteAddressTv = findViewById(R.id.delete_address_tv);
        mBottomSubmit = findViewById(R.id.bottom_submit);
        // Add mode hides delete and uses the add label and title. Edit mode shows delete and
        // fetches the stored address to fill the form.
        if (mPageType == 36882) {
            mDeleteAddressTv.setVisibility(View.GONE);
            mBottomSubmit.setText(R.string.submit_add_address);
            setTopTitle(R.string.new_address);
        } else {
            mBottomSubmit.setText(R.string.submit_save_address);
            mDeleteAddressTv.setVisibility(View.VISIBLE);
            setTopTitle(R.string.edit_address);
            getAddress();
        }
        mDeleteAddressTv.setOnClickListener(this);
        mBottomSubmit.setOnClickListener(this);
        mAddressLocationTv.setOnClickListener(this);

        // The region tree is fetched in both modes; until it arrives cityBeans is empty and the
        // picker has nothing to show.
        getCityList();

    }

    /**
     * Requests the stored address with act edit_address and type show, then fills every form
     * field, the three region codes and the default switch from the reply.
     */
    private void getAddress() {
        showLoading();
        WeakHashMap<String, String> params = new WeakHashMap();
        params.put("act", "edit_address");
        params.put("address_id", mAddressId);
        params.put("type", "show");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "shezhi.php",
                0, new MyOkHttpCallBack<EditAddressBean>(this, EditAddressBean.class) {
                    @Override
                    protected void onSuccess(EditAddressBean data) {
                        EditAddressBean.DataBean.ConsigneeBean consigneeBean = data.getData().getConsignee();
                        mAddressUserEd.setText(consigneeBean.getConsignee());
                        mAddressPhoneEd.setText(consigneeBean.getMobile());
                        // The location text is the province, city and district names joined with
                        // no separator, the same form the picker writes.
                        mAddressLocationTv.setText(consigneeBean.getProvince_address() + consigneeBean.getCity_address() + consigneeBean.getDistrict_address());
                        mAddressDescribeEd.setText(consigneeBean.getAddress());
                        // Appending "" turns whatever the getters return into the String codes
                        // that saveAddress later sends.
                        cityCode1 = consigneeBean.getProvince() + "";
                        cityCode2 = consigneeBean.getCity() + "";
                        cityCode3 = consigneeBean.getDistrict() + "";
                        // The default flag is read from the data object, not the consignee; only
                        // the value 1 turns the switch on.
                        mDefaultAddressSwitch.setChecked(data.getData().getDefaultX() == 1);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_address_tv:
                // deleteAddress runs only from the OK callback; the cancel button passes null and
                // just closes the dialog.
                new MiDialog(this, 2).builder()
                        .setMsg(getResources().getString(R.string.delete_dialog_str))
                        .setOkButton(getResources().getString(R.string.determine), new MiDialog.DialogCallBack() {
                            @Override
                            public void dialogCallBack(String content) {
                                deleteAddress();
                            }
                        }).setTitle(getResources().getString(R.string.prompt))
                        .setCannleButton(getResources().getString(R.string.cancel), null).show();
                break;
            case R.id.bottom_submit:
                // Nothing is sent unless saveCheck passes; the same submit button adds or saves
                // depending on mPageType.
                if (saveCheck()) {
                    if (mPageType == 36882) {
                        addAddress();
                    } else {
                        saveAddress();
                    }
                }
                break;
            case R.id.address_location_tv:
                // The picker reports three indices into the cityBeans tree: the province, the city
                // within it, and the district within that city. For example (0, 2, 1) reads
                // cityBeans[0], its citylist[2] and that city's arealist[1], storing each level's
                // code and showing the three names joined.
                new MiCityDialog(this).builder().setData(cityBeans).setCallBack(new MiCityDialog.CityDialogCallBack() {
                    @Override
                    public void callback(int groupPosition, int childPosition, int arealistBeanPosition) {
                        String s = "";
                        String provinceStr = cityBeans.get(groupPosition).getName();
                        cityCode1 = cityBeans.get(groupPosition).getCodeX();
                        String cityStr = cityBeans.get(groupPosition).getCitylist().get(childPosition).getName();
                        cityCode2 = cityBeans.get(groupPosition).getCitylist().get(childPosition).getCodeX();
                        String districtStr = cityBeans.get(groupPosition).getCitylist().get(childPosition).getArealist().get(arealistBeanPosition).getName();
                        cityCode3 = cityBeans.get(groupPosition).getCitylist().get(childPosition).getArealist().get(arealistBeanPosition).getCodeX();
                        s = provinceStr + cityStr + districtStr;
                        mAddressLocationTv.setText(s);
                    }
                }).show();
                break;
        }
    }

    /**
     * Trims the four inputs and passes them, each with its toast text, in the order name, phone,
     * location, detail. A result other than the NOHAVEEMPTY marker is a message to show, and
     * submission is refused. Location is checked by its displayed text, not by the region codes.
     */
    private boolean saveCheck() {
        String consignee = mAddressUserEd.getText().toString().trim();
        String consigneePhone = mAddressPhoneEd.getText().toString().trim();
        String consigneeDescribe = mAddressDescribeEd.getText().toString().trim();
        String consigneeAddress = mAddressLocationTv.getText().toString().trim();
        String isEqual = CheckStringEmptyUtils.checkStringList
                (new CheckStringEmptyUtils.CheckStringBean(consignee, getResources().getString(R.string.consignee_toast)),
                        new CheckStringEmptyUtils.CheckStringBean(consigneePhone, getResources().getString(R.string.phone_toast)),
                        new CheckStringEmptyUtils.CheckStringBean(consigneeAddress, getResources().getString(R.string.address_location_toast)),
                        new CheckStringEmptyUtils.CheckStringBean(consigneeDescribe, getResources().getString(R.string.address_describe_toast))
                );
        if (!CheckStringEmptyUtils.isEqual(isEqual, "NOHAVEEMPTY")) {
            showToast(isEqual);
            return false;
        }
        return true;
    }

    @Override
    protected AddressEditActivityPersenterImpl createPersenter() {
        return new AddressEditActivityPersenterImpl();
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
    public void showToast(String str) {
        T.shortToast(this, str);
    }

    /**
     * Province tree for the location picker, owned by this activity and refilled by getCityList.
     */
    private ArrayList<CityBean.DataBean> cityBeans = new ArrayList<>();

    private void getCityList() {
        showLoading();
        WeakHashMap<String, String> params = new WeakHashMap();
        params.put("act", "cz_list");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params, "shezhi.php",
                0, new MyOkHttpCallBack<CityBean>(this, CityBean.class) {
                    @Override
                    protected void onSuccess(CityBean data) {
                        // Clearing first means a repeat call replaces the tree rather than
                        // appending to it.
                        cityBeans.clear();
                        cityBeans.addAll(data.getData());
                    }
                });
    }

    /**
     * Sends the edited form with act edit_address and type submit for mAddressId. Country is
     * always 1, and default is 1 only when the switch is on. On success the screen finishes, then
     * shows the server's message.
     */
    private void saveAddress() {
        showLoading();
        WeakHashMap<String, String> params = new WeakHashMap();
        params.put("act", "edit_address");
        params.put("address_id", mAddressId);
        params.put("country", "1");
        params.put("type", "submit");
        params.put("province", cityCode1);
        params.put("city", cityCode2);
        params.put("district", cityCode3);
        params.put("address", mAddressDescribeEd.getText().toString().trim());
        params.put("mobile", mAddressPhoneEd.getText().toString().trim());
        params.put("consignee", mAddressUserEd.getText().toString().trim());
        params.put("default",!mDefaultAddressSwitch.isChecked()?"0":"1");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params,
                "shezhi.php", 0,
                new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        finish();
                        showShortToast(data.getMsg());
                    }
                });
    }

    /**
     * Builds the same request as saveAddress but with act add_address and no address_id.
     */
    private void addAddress() {
        showLoading();
        WeakHashMap<String, String> params = new WeakHashMap();
        params.put("act", "add_address");
        params.put("country", "1");
        params.put("type", "submit");
        params.put("province", cityCode1);
        params.put("city", cityCode2);
        params.put("district", cityCode3);
        params.put("address", mAddressDescribeEd.getText().toString().trim());
        params.put("mobile", mAddressPhoneEd.getText().toString().trim());
        params.put("consignee", mAddressUserEd.getText().toString().trim());
        params.put("default",!mDefaultAddressSwitch.isChecked()?"0":"1");
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params,
                "shezhi.php", 0,
                new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        finish();
                        showShortToast(data.getMsg());
                    }
                });
    }

    /**
     * Parsed from the ID extra in edit mode; only its address_id is read.
     */
    AddressBean.DataBean mAddress = null;
    /**
     * Province, city and district codes. getAddress or the picker sets them, and addAddress and
     * saveAddress send them as they are; they stay empty until one of those setters runs.
     */
    String cityCode1 = "";
    String cityCode2 = "";
    String cityCode3 = "";

    /**
     * Deletes mAddressId with act del_address and finishes on success; the list screen refetches
     * in its onResume when it comes back.
     */
    private void deleteAddress() {
        showLoading();
        WeakHashMap<String, String> params = new WeakHashMap();
        params.put("act", "del_address");
        params.put("address_id", mAddressId);
        MiSendRequestOkHttp.sendPost(HttpUtil.getHeadMap(), params,
                "shezhi.php", 0,
                new MyOkHttpCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    protected void onSuccess(BaseBean data) {
                        finish();
                        showShortToast(data.getMsg());
                    }
                });
    }
}
