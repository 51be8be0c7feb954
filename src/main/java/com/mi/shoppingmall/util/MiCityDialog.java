/*
 * Lets the user pick a province, city and county from nested CityBean data on three linked wheels
 * in a full-width dialog at the bottom of the screen, then reports the wheel positions through
 * CityDialogCallBack. The expected order is the constructor, then builder(), then setData and the
 * optional setters, then show(), which wires up the wheels and listeners. All fields are static,
 * so every instance shares one dialog, one set of views and one set of lists. Choosing a province
 * rebuilds the city wheel, and that resets the county wheel to the first city.
 */
package com.mi.shoppingmall.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatButton;

import com.caltanor.baselib.utils.ScreenUtils;
import com.mi.shoppingmall.R;
import com.mi.shoppingmall.bean.CityBean;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;

public class MiCityDialog {
    /**
     * 对话框的Context
     */
    private static Context mContext;
    /**
     * 对话框
     */
    private static Dialog mDialog;
    /**
     * 选择城市弹窗的回调方法：
     */
    private static CityDialogCallBack mTimeDialogCallBack;
    /**
     * 确定按钮
     */
    private static AppCompatButton mSubmitTitle;
    /**
     * 取消按钮
     */
    private static AppCompatButton mCannleTitle;
    /**
     * 省份的滚轮
     */
    private static WheelView mProvinceWheel;
    /**
     * 城市的滚轮
     */
    private static WheelView mCityWheel;
    /**
     * 区县的滚轮
     */
    private static WheelView mCountyWheel;
    /**
     * 弹窗对应省份数据的集合
     */
    private static ArrayList<CityBean.DataBean> mProvinceList = new ArrayList<>();
    /**
     * 弹窗对应城市数据的集合
     */
    private static ArrayList<CityBean.DataBean.CitylistBean> mCityList = new ArrayList<>();
    /**
     * 弹窗对应区县数据的集合
     */
    private static ArrayList<CityBean.DataBean.CitylistBean.ArealistBean> mCountyList = new ArrayList<>();

    /**
     * These name lists match the bean lists above by position, because the wheels show strings;
     * position i on a wheel is entry i of its bean list.
     */
    private static ArrayList<String> mProvinceShowList = new ArrayList<>();
    private static ArrayList<String> mCityShowList = new ArrayList<>();
    private static ArrayList<String> mCountyShowList = new ArrayList<>();
    /**
     * This is a colour resource id and is resolved only in initData, so a colour set after show()
     * takes effect from the next show().
     */
    private static int mTvColor = R.color.default_color;
    /**
     * All three wheels share this one style, and initData overwrites its selected colour on every
     * show.
     */
    private static WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();


    public MiCityDialog(Context context) {
        mContext = context;
    }

    /**
     * This must run before show(), because initData uses the views looked up here.
     */
    public MiCityDialog builder() {
        mDialog = new Dialog(mContext, R.style.LoadingDialog);
        //获取弹窗的xml视图
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_choose_time, null);
        //获取xml中对应的控件
        mSubmitTitle = view.findViewById(R.id.dialog_choose_time_submit);
        mCannleTitle = view.findViewById(R.id.dialog_choose_time_cancel);
        mProvinceWheel = view.findViewById(R.id.dialog_choose_time_year);
        mCityWheel = view.findViewById(R.id.dialog_choose_time_month);
        mCountyWheel = view.findViewById(R.id.dialog_choose_time_day);
        //根据屏幕高度计算按钮字体的大小
        int textSize = ScreenUtils.getScreenHeight(mContext) / 200 * 2;
        //设置按钮字体的大小
        mSubmitTitle.setTextSize(textSize);
        // The size is the screen height in pixels divided by 200 with integer division, then
        // doubled: 1920 gives 9, then 18, in sp.
        mCannleTitle.setTextSize(textSize);
        //获取弹窗的Window
        Window window = mDialog.getWindow();
        //获取布局属性
        WindowManager.LayoutParams params = window.getAttributes();
        //将弹窗的宽度设置为屏幕宽度
        params.width = ScreenUtils.getScreenWidth(mContext);
        //将窗口设置为底部
        window.setGravity(Gravity.BOTTOM);
        //将屏幕属性设置的当前弹窗Window
        window.setAttributes(params);
        //将视图的最小宽度设置为屏幕的宽度
        view.setMinimumWidth(ScreenUtils.getScreenWidth(mContext));
        //将自定义布局视图加载到弹窗中
        mDialog.setContentView(view);
        return this;
    }

    /**
     * 设置选择城市对话框中的省份数据
     *
     * @return
     */
    public MiCityDialog setData(ArrayList<CityBean.DataBean> provinceList) {
        // Clearing the lists first means repeated calls replace the provinces instead of appending
        // to them.
        mProvinceList.clear();
        mProvinceShowList.clear();
        mProvinceList.addAll(provinceList);
        for (CityBean.DataBean dataBean : mProvinceList) {
            mProvinceShowList.add(dataBean.getName());
        }
        return this;
    }

    /**
     * 设置回调方法，当点击确认按键时候将对应选中的省市区的索引传递过去：
     * 索引比需要获取的位置少一；也就是说返回的0，代表当选中的是第一个
     *
     * @param callBack
     * @return
     */
    public MiCityDialog setCallBack(CityDialogCallBack callBack) {
        mTimeDialogCallBack = callBack;
        return this;
    }

    /**
     * 设置选中时候的字体颜色
     *
     * @param color,对应一个color.xml文件中的color值
     * @return
     */
    public MiCityDialog setTvColor(int color) {
        mTvColor = color;
        return this;
    }

    /**
     * 显示弹窗：
     *
     * @return
     */
    public MiCityDialog show() {
        // initData runs on each show, so the wheels start again from the first province with the
        // latest data.
        initData();
        mDialog.show();
        return this;
    }

    /**
     * 为对话框中的内容设置数据：
     */
    private void initData() {
        mCityList.clear();
        mCountyList.clear();
        // Fills the city and county lists from province 0 before the wheels are set up.
        setCityListData(0);
        mProvinceWheel.setWheelAdapter(new ArrayWheelAdapter(mContext)); // 文本数据源
        mProvinceWheel.setWheelSize(5); // 显示数目
        mProvinceWheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mProvinceWheel.setWheelData(mProvinceShowList);  // 数据集合
        mProvinceWheel.setVisibility(View.VISIBLE);
        mCityWheel.setWheelAdapter(new ArrayWheelAdapter(mContext)); // 文本数据源
        mCityWheel.setWheelSize(5); // 显示数目
        mCityWheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mCityWheel.setVisibility(View.VISIBLE);
        mCountyWheel.setWheelAdapter(new ArrayWheelAdapter(mContext)); // 文本数据源
        mCountyWheel.setWheelSize(5); // 显示数目
        mCountyWheel.setSkin(WheelView.Skin.Holo); // Holo皮肤
        mCountyWheel.setVisibility(View.VISIBLE);

        style.selectedTextColor = mContext.getResources().getColor(mTvColor);
        mProvinceWheel.setStyle(style);
        mCityWheel.setStyle(style);
        mCountyWheel.setStyle(style);
        //设置滚动的监听事件
        mProvinceWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object o) {
                // A new province rebuilds the city list and resets the counties to that province's
                // first city.
                setCityListData(index);
            }
        });
        mCityWheel.setOnWheelItemSelectedListener(new WheelView.OnWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int index, Object o) {
                setCountyListData(index);
            }
        });
        //设置按钮的监听事件：
        mSubmitTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are raw 0-based positions; the receiver maps them through its province
                // list, then that province's city list, then that city's area list.
                mTimeDialogCallBack.callback(
                        mProvinceWheel.getCurrentPosition(),
                        mCityWheel.getCurrentPosition(),
                        mCountyWheel.getCurrentPosition()
                );
                mDialog.dismiss();
            }
        });
        mCannleTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });    }


    //根据省份确定当前城市集合数据
    private void setCityListData(int index) {
        mCityList.clear();
        mCityShowList.clear();
        // The size check stops an out-of-range index from throwing: with 3 provinces, index 5
        // leaves the city wheel empty, and so does a null city list.
        if (mProvinceList.size() > index) {
            if (mProvinceList.get(index).getCitylist() != null) {
                mCityList.addAll(mProvinceList.get(index).getCitylist());
                for (CityBean.DataBean.CitylistBean citylistBean : mCityList) {
                    mCityShowList.add(citylistBean.getName());
                }
            }
        }
        mCityWheel.setWheelData(mCityShowList);
        // This also runs when the city list is empty, and then the size check gives the county
        // wheel an empty list as well.
        setCountyListData(0);
    }

    // 根据城市数据，确定当前区县集合数据
    private void setCountyListData(int index) {
        mCountyList.clear();
        mCountyShowList.clear();
        // Same guard as for cities: an out-of-range index or a null area list gives an empty
        // county wheel.
        if (mCityList.size() > index) {
            if (mCityList.get(index).getArealist() != null) {
                mCountyList.addAll(mCityList.get(index).getArealist());
                for (CityBean.DataBean.CitylistBean.ArealistBean arealistBean : mCountyList) {
                    mCountyShowList.add(arealistBean.getName());
                }
            }
        }
        mCountyWheel.setWheelData(mCountyShowList);
    }

    /**
     * 设置一个回调方法，当点击确认按钮的时候将选中的省市区通过索引的形式传递到启动该对话框的activity中
     * 启动该对话框的方法可以通过获取每个集合对象的get方法获取相应的省市区
     */
    public interface CityDialogCallBack {
        /**
         * Each argument is that wheel's position when confirm is pressed, with 0 for the first
         * item.
         */
        void callback(int provinceIndex, int cityIndex, int countyIndex);
    }
}
