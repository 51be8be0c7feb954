// Stand-in for WheelView: a list showing wheelSize rows; a tapped row becomes the selected one (no wheel scrolling).
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    public enum Skin {Common, Holo, None}

    public static class WheelViewStyle {
        public int selectedTextColor = -1;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private ArrayWheelAdapter<T> mWheelAdapter;
    private List<T> mList;
    private int mWheelSize = 3;
    private int mCurrentPosition;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemClickListener((parent, view, position, id) -> {
            select(position);
            if (mOnWheelItemSelectedListener != null) {
                mOnWheelItemSelectedListener.onItemSelected(position, mList.get(position));
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(adapter);
        refresh();
    }

    public void setWheelSize(int wheelSize) {
        // Any size is accepted here, even ones included, while the library throws for an even
        // wheel size.
        mWheelSize = wheelSize;
        requestLayout();
    }

    public void setSkin(Skin skin) {
    }

    /**
     * Kept until an adapter is set; the selection goes back to the first row.
     */
    public void setWheelData(List<T> list) {
        mList = list;
        mCurrentPosition = 0;
        refresh();
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        refresh();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mOnWheelItemSelectedListener = listener;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    private void select(int position) {
        mCurrentPosition = position;
        if (mWheelAdapter != null) {
            // The style's default of -1 reaches the adapter here as a real colour, opaque white,
            // while the library reads -1 as unset and keeps its own colour for the selected row.
            mWheelAdapter.setSelection(position, mStyle.selectedTextColor);
        }
    }

    private void refresh() {
        if (mWheelAdapter != null) {
            mWheelAdapter.setData(mList, rowHeight());
            select(mCurrentPosition);
        }
    }

    private int rowHeight() {
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(rowHeight() * mWheelSize, MeasureSpec.EXACTLY));
    }
}
