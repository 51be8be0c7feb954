/*
 * Shows a bottom-anchored dialog with year, month and day NumberPickers. builder() creates the
 * views, so it must run before setTvColor and show. The end and selected dates sit in two
 * Calendars until show() loads them into the pickers, replacing a selection past the end date with
 * the end date. After that, each year or month change reruns updateRanges, which narrows the month
 * and day maxima to the end date and the real length of the month. OK dismisses and passes the
 * three values; setType ignores its argument.
 */
package com.caltanor.baselib.ui.chooseDateUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.caltanor.mvplib.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Year / month / day picker at the bottom of the screen, from 1900 to the end date.
 * The callback gets the numbers as text without leading zeros, e.g. "1990", "5", "12".
 */
public class MiDayTime {

    /**
     * Lowest year the year picker offers.
     */
    private static final int START_YEAR = 1900;

    private final Context mContext;
    private Dialog mDialog;
    private NumberPicker mYearPicker;
    private NumberPicker mMonthPicker;
    private NumberPicker mDayPicker;
    private TextView mOkTv;
    /**
     * Defaults to the current time at construction, so without setEndDate the latest pickable day
     * is that day.
     */
    private final Calendar mEnd = Calendar.getInstance();
    /**
     * Also defaults to construction time; adjusted against mEnd only inside show().
     */
    private final Calendar mSelect = Calendar.getInstance();
    private TimeDialogCallBack mCallBack;

    public interface TimeDialogCallBack {
        /**
         * moth is the 1-based month number.
         */
        void callback(String year, String moth, String day);
    }

    public MiDayTime(Context context) {
        mContext = context;
    }

    public MiDayTime builder() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.baselib_dialog_day_time, null);
        mYearPicker = view.findViewById(R.id.baselib_day_time_year);
        mMonthPicker = view.findViewById(R.id.baselib_day_time_month);
        mDayPicker = view.findViewById(R.id.baselib_day_time_day);
        mOkTv = view.findViewById(R.id.baselib_day_time_ok);
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(view);
        view.findViewById(R.id.baselib_day_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mOkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs.
                mDialog.dismiss();
                if (mCallBack != null) {
                    // Values are read at tap time; month is already 1-based and no zero padding is
                    // added.
                    mCallBack.callback(String.valueOf(mYearPicker.getValue()),
                            String.valueOf(mMonthPicker.getValue()), String.valueOf(mDayPicker.getValue()));
                }
            }
        });
        // Only the year and month pickers get this listener, since a day change never alters any
        // range.
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        mYearPicker.setOnValueChangedListener(listener);
        mMonthPicker.setOnValueChangedListener(listener);
        return this;
    }

    public MiDayTime setTvColor(int colorRes) {
        mOkTv.setTextColor(ContextCompat.getColor(mContext, colorRes));
        return this;
    }

    /**
     * Takes effect at the next show(); an open dialog keeps its ranges.
     */
    public MiDayTime setEndDate(Date date) {
        mEnd.setTime(date);
        return this;
    }

    /**
     * @param type 34: year-month-day (the only type)
     */
    public MiDayTime setType(int type) {
        // Returns without storing the type, so the picker looks the same for any value.
        return this;
    }

    public MiDayTime setSelectDate(Date date) {
        mSelect.setTime(date);
        return this;
    }

    public MiDayTime setCallBack(TimeDialogCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    public void show() {
        // A selected date after the end date is replaced by the end date itself.
        Calendar select = mSelect.after(mEnd) ? mEnd : mSelect;
        mYearPicker.setMinValue(START_YEAR);
        // Math.max keeps max at least the minimum, even for an end year before 1900.
        mYearPicker.setMaxValue(Math.max(START_YEAR, mEnd.get(Calendar.YEAR)));
        mYearPicker.setValue(select.get(Calendar.YEAR));
        mMonthPicker.setMinValue(1);
        mMonthPicker.setMaxValue(12);
        // Calendar.MONTH is 0-based, so January 0 becomes 1.
        mMonthPicker.setValue(select.get(Calendar.MONTH) + 1);
        mDayPicker.setMinValue(1);
        // Max is reset to 31 first, so a smaller day max left from an earlier show cannot clamp
        // the day being set.
        mDayPicker.setMaxValue(31);
        mDayPicker.setValue(select.get(Calendar.DAY_OF_MONTH));
        // Runs after all values are set, so the maxima fit the chosen year and month.
        updateRanges();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        mDialog.show();
    }

    /**
     * Month and day limits follow the chosen year / month and the end date.
     */
    private void updateRanges() {
        int year = mYearPicker.getValue();
        boolean endYear = year == mEnd.get(Calendar.YEAR);
        // In the end year the month max is the end month, e.g. an end in March gives 3.
        // NumberPicker lowers its value to a smaller new max, which is why the month is read only
        // after this line.
        mMonthPicker.setMaxValue(endYear ? mEnd.get(Calendar.MONTH) + 1 : 12);
        int month = mMonthPicker.getValue();
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields so set() builds the first of the chosen month;
        // getActualMaximum then counts leap years, a leap-year February giving 29 and a common one
        // 28.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // In the end month the day cap is the end day instead of the month length.
        if (endYear && month == mEnd.get(Calendar.MONTH) + 1) {
            maxDay = mEnd.get(Calendar.DAY_OF_MONTH);
        }
        // A current day above the new max drops to it, e.g. 31 becomes 30 on moving to April.
        mDayPicker.setMaxValue(maxDay);
    }
}
